/*
 * Lets the user replace the shared HttpUrl.HOST value with text typed into ed_host or with the
 * text shown in tv_host. It then shows a toast and closes. HOST is a static field, so the new
 * value stays in effect for the rest of the process wherever HOST is read.
 */
package com.welrinia.make.money.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrinia.make.money.R;
import com.welrinia.make.money.base.BaseActivity;
import com.welrinia.make.money.http.HttpUrl;
import com.welrinia.make.money.util.RDZToast;

public class ChangeActivity extends BaseActivity {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.ed_host)
    EditText ed_host;
    @BindView(R.id.tv_host)
    TextView tv_host;

    @Override
    public void initMyView() {
        super.initMyView();
        setbar(viewTop);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.act_change;
    }

    @OnClick({R.id.img_back, R.id.btn1, R.id.btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn1:
                // Empty input keeps the current host and only shows a prompt. Non-empty text is
                // stored exactly as typed, with no trimming or format check.
                if (!TextUtils.isEmpty(ed_host.getText().toString())){
                    HttpUrl.HOST=ed_host.getText().toString();
                    RDZToast.showToast("设置成功");
                    finish();
                }else{
                    RDZToast.showToast("请输入文本");
                }
                break;
            case R.id.btn2:
                // This case does no emptiness check; whatever tv_host currently displays becomes
                // the host.
                HttpUrl.HOST=tv_host.getText().toString();
                RDZToast.showToast("设置成功");
                finish();
                break;
        }
    }
}
