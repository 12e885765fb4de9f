/*
 * Login screen that signs a user in with phone number and password, plus the verification-code
 * field. One click handler checks the agreement checkbox before both the code request and the
 * login, then calls getCode or loginCode. Each of these goes through CommonInterface with a
 * callback that shows the loading indicator in onStart and dismisses it in onFinish. A successful
 * code request starts the 60-second TimeCount, which locks the code button. A successful login
 * saves the returned token and user fields to MyConfig, starts the YSB SDK for that user and opens
 * MainActivity.
 */
package com.welrinia.make.money.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrinia.make.money.MainActivity;
import com.welrinia.make.money.R;
import com.welrinia.make.money.base.BaseActivity;
import com.welrinia.make.money.http.CommonInterface;
import com.welrinia.make.money.http.MyModelRequestCallback;
import com.welrinia.make.money.modle.LoginCodeModle;
import com.welrinia.make.money.modle.UserInfoModle;
import com.welrinia.make.money.util.MyConfig;
import com.welrinia.make.money.util.RDZToast;
import com.welrinia.make.money.util.SystemUtil;
import com.welrinia.make.money.util.ViewUtils;
import com.cy.ysb.YSBConfig;
import com.cy.ysb.YSBSdk;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * 登录页面
 */
public class LoginPwdActivity extends BaseActivity {
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.title_bar)
    TextView titleBar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    QMUIRoundButton btnCode;
    @BindView(R.id.btn_login)
    QMUIRoundButton btnLogin;

    @BindView(R.id.et_pwd1)
    EditText pwd1;

    @BindView(R.id.iv_look1)
    ImageView iv_login_look1;
    /**
     * True while the password is shown as plain text. initMyView sets it true to match the visible
     * starting mode, and the iv_look1 branch flips it.
     */
    private boolean isShowPassword1 = false;

    /**
     * Countdown for the code button. It is built once in initMyView and cancelled in onDestroy.
     */
    private TimeCount time;

    /**
     * Agreement checkbox state: 0 is unchecked and 1 is checked. The code and login branches
     * refuse to go on while it is 0.
     */
    private int checkIndex = 0;

    @Override
    protected int provideContentViewId() {
        return R.layout.act_login_pwd;
    }


    @Override
    public void initMyView() {
        super.initMyView();

        setbar(viewTop);

        ViewUtils.setTextView(titleBar, "登录");

        // INVISIBLE rather than GONE, so the back arrow keeps its space in the title bar but is
        // not shown.
        img_back.setVisibility(View.INVISIBLE);
        // 60 000 ms in total, with a tick every 1 000 ms.
        time = new TimeCount(1000 * 60, 1000);//构造CountDownTimer对象

        // The text is 20 characters long. Index 7 is the opening bracket of 《服务协议》 and index 13 is
        // 及, so with an exclusive end the agreement span covers 《服务协议》 including its brackets
        // (indices 7–12). Editing this text means recomputing both ranges.
        SpannableString spannableString = new SpannableString("我已阅读并同意《服务协议》及《隐私政策》");
        ForegroundColorSpan agreeColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.main_color));
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.main_color));
        //协议
        ClickableSpan clickableSpanAgree = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginPwdActivity.this, MyWebActivity.class);
                intent.putExtra(MyWebActivity.WEB_TITLE, "服务协议");
                intent.putExtra(MyWebActivity.WEB_URL, "http://h5.example/dt/h5/userAgreement.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Drops the default link underline, so the text is marked only by the main color.
                ds.setUnderlineText(false);
            }
        };
        //隐私协议
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginPwdActivity.this, MyWebActivity.class);
                intent.putExtra(MyWebActivity.WEB_TITLE, "隐私政策");
                intent.putExtra(MyWebActivity.WEB_URL, "http://h5.example/dt/h5/privacyPolicy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        //在这里设置点击事件的文字范围 这里的 7,13 指的是第7个字符到第13个字符
        spannableString.setSpan(clickableSpanAgree, 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //把字体设置成主题色
        spannableString.setSpan(agreeColorSpan, 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Indices 14 to 20 cover 《隐私政策》 through the last character of the string.
        spannableString.setSpan(clickableSpanPrivacy, 14, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyColorSpan, 14, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvAgree.setText(spannableString);
        //需要设置这个MovementMethod，不然没法点击，也没法进行超级链接的样式修改
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());

        isShowPassword1 = true;
        // Starts the password field in plain-text mode, matching isShowPassword1 = true.
        pwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    /**
     * One handler for all six bound views, chosen by view id.
     */
    @OnClick({R.id.img_back, R.id.btn_code, R.id.btn_login, R.id.tv_register, R.id.iv_look1, R.id.img_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_check:
                // Toggles between 0 and 1 and mirrors the value in the image's selected state.
                if (checkIndex == 0) {
                    checkIndex = 1;
                    imgCheck.setSelected(true);
                } else {
                    checkIndex = 0;
                    imgCheck.setSelected(false);
                }
                break;
            case R.id.img_back:
                finish();

                break;
            case R.id.btn_code:
                // Both the code request and the login stop here with a toast until the agreement
                // box is ticked.
                if (checkIndex == 0) {
                    RDZToast.showToast("请认真阅读并勾选《用户协议》和《隐私政策》后登陆");
                    return;
                }

                // The number is trimmed, so input made only of spaces counts as empty.
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    RDZToast.showToastCenter("请输入手机号");
                    return;
                }
                getCode(phone);

                break;

            case R.id.btn_login:
                if (checkIndex == 0) {
                    RDZToast.showToast("请认真阅读并勾选《用户协议》和《隐私政策》后登陆");
                    return;
                }

                String phone2 = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone2)) {
                    RDZToast.showToastCenter("请输入手机号!");
                    return;
                }

                // The code is not checked here. It is passed to loginCode as it is, even when
                // empty.
                String code = etCode.getText().toString().trim();

                String pwd = pwd1.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    RDZToast.showToastCenter("请输入密码!");
                    return;
                }
                // Length is counted after trimming. "  abc12 " trims to 5 characters and is
                // rejected, while a 6-character password passes.
                if (pwd.length() < 6 || pwd.length() > 16) {
                    RDZToast.showToastCenter("请输入6-16位密码!");
                    return;
                }
                loginCode(phone2, pwd, code);

                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));

                break;
            case R.id.iv_look1:
                // Switches between masked and plain text and swaps the eye icon to match.
                if (isShowPassword1) {
                    isShowPassword1 = false;
                    iv_login_look1.setImageResource(R.drawable.ic_pwd_close);
                    pwd1.setTransformationMethod(PasswordTransformationMethod.getInstance()); //隐藏
                } else {
                    isShowPassword1 = true;
                    iv_login_look1.setImageResource(R.drawable.ic_pwd_open);
                    pwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示

                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text. This step is skipped when the field is empty.
                String password = pwd1.getText().toString();
                if (!TextUtils.isEmpty(password)) {
                    pwd1.setSelection(password.length());              //定位光标位置
                }

                break;

        }
    }

    //验证码登录
    private void loginCode(String phone2, String pwd, final String code) {

        // Sends phone, password and code in one request.
        CommonInterface.toLoginCode(phone2, pwd, code,
                new MyModelRequestCallback<UserInfoModle>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();

                    }

                    @Override
                    public void onMySuccess(UserInfoModle results) {
                        super.onMySuccess(results);
                        // A null result does nothing here; only the dismissLoading in onFinish
                        // runs.
                        if (results != null) {
                            RDZToast.showToast(results.getMessage());

                            // The session token and user fields are stored under these keys in
                            // MyConfig before MainActivity starts.
                            MyConfig.getInstance().setString("token_id", results.getResult().getToken());
                            MyConfig.getInstance().setString("sp_user_id", results.getResult().getAppUser().getId());

                            MyConfig.getInstance().setString("open_id", results.getResult().getAppUser().getOpenId());
                            MyConfig.getInstance().setString("wx_name", results.getResult().getAppUser().getWxName());

                            // The device's Android ID is passed to the SDK as its oaid value.
                            String oaId = SystemUtil.getAndroidId(LoginPwdActivity.this);
                            YSBConfig ysbConfig = new YSBConfig.Builder()
                                    .setDebug(true)
                                    .setNavigationTitle("完成任务获取精力值")
                                    .setMediaId("YOUR_MEDIA_ID")
                                    .setOaid(oaId)
                                    .setNavigationMode(YSBConfig.FLOAT_NAVIGATION_MODE)
                                    .build();

                            // The SDK config gets the logged-in user's id, nickname and avatar
                            // before init is called.
                            ysbConfig.refreshMediaUserId(results.getResult().getAppUser().getId());
                            ysbConfig.refreshMediaUserNickName(results.getResult().getAppUser().getNikename());
                            ysbConfig.refreshMediaUserHeadImageUrl(results.getResult().getAppUser().getAvatar());
                            YSBSdk.getInstance().init(LoginPwdActivity.this, ysbConfig);

                            // finish() removes the login screen, so going back from MainActivity
                            // does not return here.
                            startActivity(new Intent(LoginPwdActivity.this, MainActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                    }
                });

    }


    //获取验证码
    private void getCode(String phone) {

        // Requests a code for the given phone number.
        CommonInterface.getLoginCode(phone, 1,
                new MyModelRequestCallback<LoginCodeModle>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();

                    }

                    @Override
                    public void onMySuccess(LoginCodeModle results) {
                        super.onMySuccess(results);

                        // Success needs an activity that is not finishing and a non-null result
                        // body. In every other case, including a closing screen, the failure toast
                        // is shown.
                        if (!LoginPwdActivity.this.isFinishing() && results != null && results.getResult() != null) {
                            RDZToast.showToast("验证码发送成功");
                            time.start();
                            // Fills the code field with the code returned in the response.
                            etCode.setText(results.getResult().getVerCode());
                        } else {
                            RDZToast.showToast("验证码发送失败!");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                    }
                });

    }

    /**
     * 定义一个倒计时的内部类
     */
    private class TimeCount extends CountDownTimer {
        /**
         * While running, the timer locks the code button and shows the seconds left; when done, it
         * restores the button for a retry.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程 用于点击发送验证码按钮后显示倒计时时间
            // Set on every tick, so the button stays unclickable for the whole countdown.
            btnCode.setClickable(false);
            // Integer division truncates, so 45 300 ms left shows as "45s".
            btnCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btnCode.setText("重新获取");
            // The button becomes clickable again only after the full 60 s.
            btnCode.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no tick or finish callback touches the button after the
        // activity is destroyed.
        if (time != null) {
            time.cancel();
        }
    }

}
