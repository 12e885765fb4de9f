/*
 * Shows the result of a submitted withdrawal: the amount from the "money" extra with 元 appended,
 * and the destination named by the "payType" extra. Both the back button and the confirm button
 * close the screen.
 */
package com.welrinia.make.money.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrinia.make.money.R;
import com.welrinia.make.money.base.BaseActivity;
import com.welrinia.make.money.util.ViewUtils;

public class TakeMoneyOKActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TextView titleBar;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_money)
    TextView tv_money;

    private String money;
    private int payType;
    @Override
    protected int provideContentViewId() {
        return R.layout.act_take_money_ok;
    }

    @Override
    public void initMyView() {
        super.initMyView();
        setbar(viewTop);
        ViewUtils.setTextView(titleBar, "提现申请");

        money = getIntent().getStringExtra("money");
        // payType defaults to 1 when the extra is missing. Only 1 shows 支付宝; every other value,
        // including 0, shows 微信.
        payType = getIntent().getIntExtra("payType",1);
        String type;
        if (payType == 1){
            type = "支付宝";
        }else {
            type = "微信";
        }
        tv_pay_type.setText(type);
        tv_money.setText(money+"元");
    }

    @OnClick({R.id.img_back,R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            // Confirm does the same as back: it simply closes this screen.
            case R.id.tv_confirm:
                this.finish();
                break;
        }

    }
}
