/*
 * Runs a withdrawal request form. Extras supply the balance, a preset amount and a prefilled
 * account and name. A destination tap sets payType and relabels the account field. The submit tap
 * runs checks in a fixed order and then passes the trimmed amount, account and name to
 * CommonInterface.takeMoney. A success response opens TakeMoneyOKActivity with the amount and
 * payType and closes this form, and payType goes only to that confirmation screen, not into the
 * request.
 */
package com.welrinia.make.money.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrinia.make.money.R;
import com.welrinia.make.money.base.BaseActivity;
import com.welrinia.make.money.http.CommonInterface;
import com.welrinia.make.money.http.MyModelRequestCallback;
import com.welrinia.make.money.modle.BaseModle;
import com.welrinia.make.money.util.RDZToast;
import com.welrinia.make.money.util.ViewUtils;
import com.welrinia.make.money.widget.CashierInputFilter;

public class TakeMoneyActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TextView titleBar;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_tight)
    TextView tv_tight;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.img_sel1)
    ImageView img_sel1;
    @BindView(R.id.img_sel2)
    ImageView img_sel2;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_tag2)//账号
    TextView tv_tag2;
    @BindView(R.id.edit_ali_title)
    EditText edit_ali_title;//阿里
    @BindView(R.id.edit_ali_name)
    EditText edit_ali_name;

    /**
     * Stays 0 until ll_sel1 (1) or ll_sel2 (2) is tapped, and a request is sent only after one
     * was. The confirmation screen shows 支付宝 only for 1.
     */
    private int payType;
    private String money;
    private String sel_money;
    private String num, name;

    @Override
    protected int provideContentViewId() {
        return R.layout.act_take_money;
    }

    @Override
    public void initMyView() {
        super.initMyView();
        setbar(viewTop);
        ViewUtils.setTextView(titleBar, "提现申请");

        tv_tight.setVisibility(View.VISIBLE);

        // money is the balance string: it is shown in tv_money, copied into the amount field by
        // tv_all and parsed for the balance check. sel_money is only the initial content of the
        // amount field.
        money = getIntent().getStringExtra("money");
        sel_money = getIntent().getStringExtra("sel_money");

        num = getIntent().getStringExtra("num");
        name = getIntent().getStringExtra("name");
        // The name is filled in only when an account number came along. A name sent without a
        // number is not shown.
        if (!TextUtils.isEmpty(num)){
            edit_ali_title.setText(num);
            edit_ali_name.setText(name);
        }

        tv_money.setText(" ¥"+money);
        editMoney.setText(sel_money);

        // The filter is installed after the prefill above, so it acts on later edits and on the
        // text that tv_all puts in.
        InputFilter[] filters = {new CashierInputFilter()};
        editMoney.setFilters(filters);

        // Moves the cursor to the end of the prefilled amount. This is skipped when sel_money is
        // null or empty, so no selection past the text length is set.
        if (!TextUtils.isEmpty(sel_money)){
            editMoney.setSelection(sel_money.length());
        }

    }



    /**
     * One handler serves six views. The generated binding class attaches a listener to each of
     * them that forwards here.
     */
    @OnClick({R.id.img_back,R.id.tv_all, R.id.tv_commit,R.id.tv_tight,R.id.ll_sel1,R.id.ll_sel2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            // The record screen opens on top without finishing this one, so back returns to the
            // filled-in form.
            case R.id.tv_tight://提现记录
                startActivity(new Intent(TakeMoneyActivity.this,TakeMoneyRecordeActivity.class));
                break;
            // Both destination cases set payType and swap the two check icons and labels. Text
            // already typed in the account field is kept; only the hint changes.
            case R.id.ll_sel1://提现至支付宝
                payType = 1;
                img_sel1.setImageResource(R.drawable.chosen);
                img_sel2.setImageResource(R.drawable.unchoose);
                tv_tag.setText("提现至支付宝");
                tv_tag2.setText("支付宝账号");
                edit_ali_title.setHint("请输入支付宝账号");
                break;
            case R.id.ll_sel2://提现至微信
                payType = 2;
                img_sel1.setImageResource(R.drawable.unchoose);
                img_sel2.setImageResource(R.drawable.chosen);
                tv_tag.setText("提现至微信");
                tv_tag2.setText("微信账号");
                edit_ali_title.setHint("请输入微信账号");
                break;
            // Replaces whatever was typed with the full balance string.
            case R.id.tv_all://全部
                editMoney.setText(money);
                break;
            // Each check shows a toast and returns on the first failure, so no request is sent
            // until every check passes.
            case R.id.tv_commit:
                if (TextUtils.isEmpty(editMoney.getText().toString().trim())){
                    RDZToast.showToast("请输入提现金额");
                    return;
                }

                // Every spelling of zero ("0", "0.", "00", "0.00") is rejected here. Any other value
                // goes on to the balance check.
                if (Double.valueOf(editMoney.getText().toString().trim()) == 0){
                    RDZToast.showToast("金额需大于0元!");
                    return;
                }

                if (payType == 0){
                    RDZToast.showToast("请选择提现方式");
                    return;
                }

                if (TextUtils.isEmpty(edit_ali_title.getText().toString().trim())){
                    RDZToast.showToast("请输入账号");
                    return;
                }

                if (TextUtils.isEmpty(edit_ali_name.getText().toString().trim())){
                    RDZToast.showToast("请输入真实姓名!");
                    return;
                }

                // For example, a balance of "10.5" and an input of "12" is refused.
                double balance = Double.valueOf(money);
                double amount = Double.valueOf(editMoney.getText().toString().trim());
                if (amount > balance){
                    RDZToast.showToast("提现金额不足!");
                    return;
                }

                // The values are read from the fields again and trimmed here, so the request
                // carries exactly the text that passed the checks.
                CommonInterface.takeMoney(editMoney.getText().toString().trim(),
                        edit_ali_title.getText().toString().trim(),
                        edit_ali_name.getText().toString().trim(),
                        new MyModelRequestCallback<BaseModle>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // A loading dialog is shown when the request starts, and onFinish removes
                        // it.
                        showMsgLoading("请求中...");
                    }

                    @Override
                    public void onMySuccess(BaseModle data) {
                        super.onMySuccess(data);
                        // If the screen is already finishing when the response arrives, no
                        // confirmation screen is opened.
                        if (!isFinishing()){
                            Intent intent = new Intent(TakeMoneyActivity.this,TakeMoneyOKActivity.class);
                            // The amount is read from the field at response time, so the
                            // confirmation shows the field's text as it is then.
                            intent.putExtra("money",editMoney.getText().toString().trim());
                            intent.putExtra("payType",payType);
                            startActivity(intent);
                            // The form is closed so that back from the confirmation does not
                            // return to it.
                            finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                    }
                });
                break;
        }

    }
}
