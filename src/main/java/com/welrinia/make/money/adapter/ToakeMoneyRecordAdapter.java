/*
 * Turns withdrawal records into two-line rows chosen by withdrawalType. A type of "0" shows an
 * application with its amount and creation time, and "1" shows a completed withdrawal with its
 * time. Any other value shows a failed application with the error reason in place of the time.
 */
package com.welrinia.make.money.adapter;

import android.content.Context;

import com.welrinia.make.money.R;
import com.welrinia.make.money.modle.TakeRecordModle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ToakeMoneyRecordAdapter extends BaseQuickAdapter<TakeRecordModle, BaseViewHolder> {
    public ToakeMoneyRecordAdapter(Context mContext) {
        super(R.layout.item_take_record);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeRecordModle item) {
        if (item.getWithdrawalType().equals("0")) {
            helper.setText(R.id.tv_title, "申请提现：" + item.getMoney() + " 元").setText(R.id.tv_desc, item.getCreateTime());
        } else if (item.getWithdrawalType().equals("1")) {
            helper.setText(R.id.tv_title, "已提现：" + item.getMoney() + " 元").setText(R.id.tv_desc, item.getCreateTime());
        } else {
            // Every type other than "0" and "1" ends up here, and the second line shows
            // getErrorReason instead of getCreateTime.
            helper.setText(R.id.tv_title, "申请提现 " + item.getMoney() + " 元,失败：").setText(R.id.tv_desc, item.getErrorReason());
        }

    }


}
