/*
 * Runs the sign-up screen. The user enters a phone number, requests a verification code, types a
 * password twice and ticks the agreement box; registration is then sent, and on success the same
 * credentials are used to log in. Login stores the token and user details in MyConfig, starts the
 * YSB SDK for that user and opens MainActivity. A 60-second TimeCount locks the code button after
 * each successful code request, and onDestroy cancels it.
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrinia.make.money.MainActivity;
import com.welrinia.make.money.R;
import com.welrinia.make.money.base.BaseActivity;
import com.welrinia.make.money.http.CommonInterface;
import com.welrinia.make.money.http.MyModelRequestCallback;
import com.welrinia.make.money.modle.BaseModle;
import com.welrinia.make.money.modle.LoginCodeModle;
import com.welrinia.make.money.modle.UserInfoModle;
import com.welrinia.make.money.util.MyConfig;
import com.welrinia.make.money.util.RDZToast;
import com.welrinia.make.money.util.SystemUtil;
import com.welrinia.make.money.util.ViewUtils;
import com.cy.ysb.YSBConfig;
import com.cy.ysb.YSBSdk;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.title_bar)
    TextView titleBar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd1)
    EditText pwd1;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.et_pwd2)
    EditText pwd2;
    @BindView(R.id.btn_code)
    QMUIRoundButton btnCode;
    @BindView(R.id.iv_look1)
    ImageView iv_login_look1;
    @BindView(R.id.iv_look2)
    ImageView iv_login_look2;
    @BindView(R.id.img_check)
    ImageView imgCheck;
    /**
     * Each flag records whether its password field currently shows plain text; each eye icon flips
     * only its own flag.
     */
    private boolean isShowPassword1 = false;
    private boolean isShowPassword2 = false;
    private TimeCount time;
    /**
     * Agreement box state: 0 is unticked and 1 is ticked. Registration is refused while it is 0.
     */
    private int checkIndex = 0;

    @Override
    public void initMyView() {
        super.initMyView();
        setbar(viewTop);
        ViewUtils.setTextView(titleBar, "注册账号");
        // The sentence is 20 characters long, and the spans below index into it, so any change to
        // the wording must move them too.
        SpannableString spannableString = new SpannableString("我已阅读并同意《服务协议》及《隐私政策》");
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.main_color));
        ForegroundColorSpan agreeColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.main_color));
        // Opens the agreement page in MyWebActivity, passing the title and address through the
        // web_title and web_url extras.
        ClickableSpan clickableSpanAgree = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterActivity.this, MyWebActivity.class);
                intent.putExtra("web_title", "服务协议");
                intent.putExtra("web_url", "http://www.app.example/dt/h5/userAgreement.html");
                startActivity(intent);
            }
            // Removes the default link underline, leaving only the colour span to mark the link.
            public void updateDrawState(TextPaint tp) {
                tp.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterActivity.this, MyWebActivity.class);
                intent.putExtra("web_title", "隐私政策");
                intent.putExtra("web_url", "http://www.app.example/dt/h5/privacyPolicy.html");
                startActivity(intent);
            }
            public void updateDrawState(TextPaint tp) {
                tp.setUnderlineText(false);
            }
        };
        // End offsets are exclusive. 7..13 covers the six characters 《服务协议》 at indexes 7 to 12,
        // and 14..20 covers 《隐私政策》 at indexes 14 to 19, which leaves 及 at index 13 unstyled.
        spannableString.setSpan(clickableSpanAgree, 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(agreeColorSpan,7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpanPrivacy, 14, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyColorSpan,14, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAgree.setText(spannableString);
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        // Counts down 60000 ms in 1000 ms steps, so the code button stays locked for about a
        // minute.
        time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.act_register;
    }


    @OnClick({R.id.img_back, R.id.btn_code, R.id.img_check, R.id.iv_look1, R.id.iv_look2, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_check:
                if (checkIndex == 0) {
                    checkIndex = 1;
                    imgCheck.setSelected(true);
                } else {
                    checkIndex = 0;
                    imgCheck.setSelected(false);
                }
                break;
            case R.id.btn_code:
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    RDZToast.showToastCenter("请输入手机号");
                } else {
                    getCode(phone);
                }
                break;
            case R.id.btn_register:
                // The checks run in order and stop at the first failure, so the user sees one
                // message at a time: agreement, phone, password, length, confirmation, match.
                if (checkIndex == 0) {
                    RDZToast.showToast("请认真阅读并勾选《用户协议》和《隐私政策》后登陆");
                    return;
                }
                String phonet = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phonet)) {
                    RDZToast.showToastCenter("请输入手机号!");
                    return;
                }
                String code = etCode.getText().toString().trim();
                String pwd1t = pwd1.getText().toString().trim();
                if (TextUtils.isEmpty(pwd1t)) {
                    RDZToast.showToastCenter("请输入密码!");
                    return;
                }
                // Length is counted after trimming, so outer spaces never count. A 5-character
                // password is rejected, 6 and 16 pass, and 17 is rejected.
                if (pwd1t.length() < 6 || pwd1t.length() > 16) {
                    RDZToast.showToastCenter("请输入6-16位密码!");
                    return;
                }
                String pwd2t = pwd2.getText().toString().trim();
                if (TextUtils.isEmpty(pwd2t)) {
                    RDZToast.showToastCenter("请再次输入密码!");
                    return;
                }
                if (!pwd1t.equals(pwd2t)) {
                    RDZToast.showToastCenter("两次输入的密码不一致!");
                    return;
                }
                // The code is sent as entered, and it may have been filled in by getCode.
                getRegister(phonet, pwd1t, code);
                break;
            case R.id.iv_look1:
                if (isShowPassword1) {
                    isShowPassword1 = false;
                    iv_login_look1.setImageResource(R.drawable.ic_pwd_close);
                    pwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShowPassword1 = true;
                    iv_login_look1.setImageResource(R.drawable.ic_pwd_open);
                    pwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation swap; this
                // is skipped when the field is empty.
                String textStr = pwd1.getText().toString();
                if (!TextUtils.isEmpty(textStr)) {
                    pwd1.setSelection(textStr.length());
                }
                break;
            case R.id.iv_look2:
                if (isShowPassword2) {
                    isShowPassword2 = false;
                    iv_login_look2.setImageResource(R.drawable.ic_pwd_close);
                    pwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShowPassword2 = true;
                    iv_login_look2.setImageResource(R.drawable.ic_pwd_open);
                    pwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                String textStr2 = pwd2.getText().toString();
                if (!TextUtils.isEmpty(textStr2)) {
                    pwd2.setSelection(textStr2.length());
                }
                break;
        }
    }


    /**
     * Sends the registration request. The loading indicator shown by onStart stays up on success,
     * because loginCode continues the flow and its onFinish hides it.
     */
    private void getRegister(String phone, String pwd, String code) {
        CommonInterface.toRegisterCode(phone, pwd, code, new MyModelRequestCallback<BaseModle>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onMySuccess(BaseModle obj) {
                super.onMySuccess(obj);
                // Skips all work once the activity is finishing, so no toast or second request
                // follows a closed screen.
                if (isFinishing())
                    return;
                if (obj != null) {
                    RDZToast.showToastCenter("注册成功，登录中...");
                    loginCode(phone, pwd, code);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (isFinishing())
                    return;
                // Only the error path hides the indicator here.
                dismissLoading();
            }
        });
    }

    /**
     * Logs in with the phone, password and code that were just registered, so the user passes
     * straight from sign-up into the app.
     */
    private void loginCode(String phone, String pwd, String code) {
        CommonInterface.toLoginCode(phone, pwd, code, new MyModelRequestCallback<UserInfoModle>() {

            @Override
            public void onMySuccess(UserInfoModle obj) {
                super.onMySuccess(obj);
                if (obj != null) {
                    RDZToast.showToast(obj.getMessage());
                    MyConfig.getInstance().setString("token_id", obj.getResult().getToken());
                    MyConfig.getInstance().setString("sp_user_id", obj.getResult().getAppUser().getId());
                    MyConfig.getInstance().setString("open_id", obj.getResult().getAppUser().getOpenId());
                    MyConfig.getInstance().setString("wx_name", obj.getResult().getAppUser().getWxName());
                    // The value from SystemUtil.getAndroidId is what the SDK receives through
                    // setOaid.
                    String oaid= SystemUtil.getAndroidId(RegisterActivity.this);
                    YSBConfig ysbConfig = new YSBConfig.Builder()
                            .setDebug(true)
                            .setNavigationTitle("完成任务获取精力值")
                            .setMediaId("YOUR_MEDIA_ID")
                            .setOaid(oaid)
                            .setNavigationMode(YSBConfig.FLOAT_NAVIGATION_MODE)
                            .build();
                    // The SDK user reuses the app user's id, nickname and avatar, so its id
                    // matches the one just stored under sp_user_id.
                    ysbConfig.refreshMediaUserId(obj.getResult().getAppUser().getId());
                    ysbConfig.refreshMediaUserNickName(obj.getResult().getAppUser().getNikename());
                    ysbConfig.refreshMediaUserHeadImageUrl(obj.getResult().getAppUser().getAvatar());
                    // The SDK is initialised before MainActivity opens, and finish removes this
                    // screen from the back stack.
                    YSBSdk.getInstance().init(RegisterActivity.this, ysbConfig);
                    startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void onMyErrorStatus(int code, String msg) {
                super.onMyErrorStatus(code, msg);
                if (isFinishing())
                    return;
                // A failed login after a successful registration closes the screen with a message
                // instead of retrying.
                RDZToast.showToastCenter("登录失败,请重新登录!");
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the indicator that getRegister's onStart showed, unless the activity is
                // already finishing.
                if (isFinishing())
                    return;
                dismissLoading();
            }
        });
    }


    /**
     * Requests a code for the phone with the fixed argument 2. On success, the returned code is
     * written straight into the code field and the countdown starts.
     */
    private void getCode(String phone) {
        CommonInterface.getLoginCode(phone, 2, new MyModelRequestCallback<LoginCodeModle>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onMySuccess(LoginCodeModle obj) {
                super.onMySuccess(obj);
                // Needs a live activity, a model and its result. If any of them is missing, the
                // failure toast is shown and the countdown does not start.
                if (!isFinishing() && obj != null && obj.getResult() != null) {
                    RDZToast.showToast("验证码发送成功");
                    etCode.setText(obj.getResult().getVerCode());
                    time.start();
                } else {
                    RDZToast.showToast("验证码发送失败!");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the loading indicator after both success and failure.
                dismissLoading();
            }
        });
    }

    /**
     * Locks the code button while counting down and restores it at the end. Being an inner class
     * lets it reach btnCode directly.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // 参数1：millisInFuture总计时长；参数2：countDownInterval时间间隔（一般为1000ms）
        }

        @Override
        public void onFinish() {// 计时完毕
            // When the time is up, the button offers a new request and accepts clicks again.
            btnCode.setText("重新获取");
            btnCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // The button becomes unclickable on the first tick. Integer division gives whole
            // seconds, so 42500 ms left shows as 42s.
            btnCode.setClickable(false);
            btnCode.setText(millisUntilFinished / 1000 + "s");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from writing to btnCode after the activity is destroyed.
        if (time != null) {
            time.cancel();
        }
    }
}
