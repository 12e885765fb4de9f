/*
 * Renders each AppExchangeModle as a single title cell in item_exchange. The item's own isSel flag
 * picks the look: the selected state uses the exchange_s background with white text, and the
 * normal state uses exchange_n with dark text. Selection lives in the model objects, so callers
 * change it there and then refresh the adapter.
 */
package com.welrinia.make.money.adapter;

import android.content.Context;
import android.widget.TextView;

import com.welrinia.make.money.R;
import com.welrinia.make.money.modle.AppExchangeModle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AppExchangeAdapter extends BaseQuickAdapter<AppExchangeModle, BaseViewHolder> {


    public AppExchangeAdapter(Context mContext) {
        super(R.layout.item_exchange);
        // mContext is the base adapter's field; convert reads colours and drawables through it, so
        // it must be set here.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppExchangeModle item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        helper.setText(R.id.tv_title, item.getName());
        if (item.isSel()) {
            tv_title.setBackground(mContext.getResources().getDrawable(R.drawable.exchange_s));
            tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tv_title.setBackground(mContext.getResources().getDrawable(R.drawable.exchange_n));
            tv_title.setTextColor(mContext.getResources().getColor(R.color.color_262626));
        }
    }
}
