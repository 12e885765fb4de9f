/*
 * Drives the password login and registration screens end to end. This covers ticking the agreement
 * box, requesting a six-digit code that the screen fills in by itself, the 60-second resend
 * countdown and the validation toasts. On success the screens save the token and user id in
 * MyConfig, set YSBSdk's context and media user id, and start MainActivity. Most tests call signIn
 * first so the phone already has an account, while the registration tests start without one. tap
 * is used where a toast appears at once; waitFor and waitForToast cover replies that arrive later.
 */
package com.welrinia.make.money.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.cy.ysb.YSBSdk;
import com.welrinia.make.money.AppTestCase;
import com.welrinia.make.money.MainActivity;
import com.welrinia.make.money.R;
import com.welrinia.make.money.util.MyConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import backend.User;

public class SignInTest extends AppTestCase {
    private static final String PHONE = "13800000001";
    /**
     * Both the code button and the login or register button show this while img_check is unticked,
     * and this check comes before the phone and password checks.
     */
    private static final String UNTICKED = "请认真阅读并勾选《用户协议》和《隐私政策》后登陆";

    private static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The screen finishes itself on success, so finishing is the signal; the started intent is
     * then checked to be MainActivity.
     */
    private static void waitForMain(Activity a) {
        waitFor("MainActivity", a::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginCodeIsFilledAndCountsDown() {
        signIn(PHONE);
        LoginPwdActivity a = launch(LoginPwdActivity.class);
        click(a.findViewById(R.id.img_check));
        type(a, R.id.et_phone, PHONE);
        click(a.findViewById(R.id.btn_code));
        // The code field is filled without typing, so the test waits until it holds exactly six
        // digits.
        waitFor("code", () -> text(a, R.id.et_code).matches("\\d{6}"));
        assertEquals("60s", text(a, R.id.btn_code));
        assertFalse(a.findViewById(R.id.btn_code).isClickable());
        // Advancing the main looper 61 s runs the whole 60-second countdown plus one more tick,
        // after which the button label resets.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", text(a, R.id.btn_code));
    }

    @Test
    public void loginStoresTokenSetsUpSdkAndOpensMain() {
        User user = signIn(PHONE);
        // The token is read before login so the assertion below proves a new one was stored, and
        // sp_user_id is cleared so its later equality shows it was written by this login.
        String oldToken = MyConfig.getInstance().getString("token_id", "");
        MyConfig.getInstance().setString("sp_user_id", "");
        LoginPwdActivity a = launch(LoginPwdActivity.class);
        click(a.findViewById(R.id.img_check));
        type(a, R.id.et_phone, PHONE);
        type(a, R.id.et_pwd1, "123456");
        click(a.findViewById(R.id.btn_login));
        waitForMain(a);
        assertNotEquals(oldToken, MyConfig.getInstance().getString("token_id", ""));
        assertEquals(user.id, MyConfig.getInstance().getString("sp_user_id", ""));
        // The SDK is set up with the login activity itself as its context, and the same holds for
        // the register activity.
        assertSame(a, YSBSdk.getInstance().getContext());
        assertEquals(user.id, YSBSdk.getInstance().getConfig().getMediaUserId());
    }

    @Test
    public void passwordToggleAndAgreementLinks() {
        LoginPwdActivity a = launch(LoginPwdActivity.class);
        EditText pwd = a.findViewById(R.id.et_pwd1);
        // The field starts with plain text (HideReturns), and each click on iv_look1 switches
        // between masked and plain.
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(a.findViewById(R.id.iv_look1));
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(a.findViewById(R.id.iv_look1));
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);

        TextView agree = a.findViewById(R.id.tv_agree);
        Spanned text = (Spanned) agree.getText();
        String[][] links = {{"服务协议", "userAgreement.html"}, {"隐私政策", "privacyPolicy.html"}};
        for (String[] link : links) {
            int at = text.toString().indexOf(link[0]);
            // Clicks the span on the first character of each label, which must open MyWebActivity
            // with that label as the title and a URL ending in the listed page name.
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(agree);
            Intent web = shadowOf(a).getNextStartedActivity();
            assertEquals(MyWebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(link[0], web.getStringExtra(MyWebActivity.WEB_TITLE));
            assertTrue(web.getStringExtra(MyWebActivity.WEB_URL).endsWith(link[1]));
        }
    }

    @Test
    public void loginChecks() {
        signIn(PHONE);
        LoginPwdActivity a = launch(LoginPwdActivity.class);
        type(a, R.id.et_phone, PHONE);
        type(a, R.id.et_pwd1, "123456");
        // With the box unticked, both buttons report UNTICKED even though the phone and password
        // are valid.
        assertEquals(UNTICKED, tap(a, R.id.btn_code));
        assertEquals(UNTICKED, tap(a, R.id.btn_login));
        click(a.findViewById(R.id.img_check));
        // A single space counts as no phone, so the input is trimmed before the check; the two
        // buttons word the toast differently.
        type(a, R.id.et_phone, " ");
        assertEquals("请输入手机号", tap(a, R.id.btn_code));
        assertEquals("请输入手机号!", tap(a, R.id.btn_login));
        type(a, R.id.et_phone, PHONE);
        type(a, R.id.et_pwd1, "");
        assertEquals("请输入密码!", tap(a, R.id.btn_login));
        type(a, R.id.et_pwd1, "12345");
        // Length bounds: 5 and 17 characters are rejected locally. The 16-character password
        // passes those checks and reaches the backend, which rejects it because the account's
        // password is 123456.
        assertEquals("请输入6-16位密码!", tap(a, R.id.btn_login));
        type(a, R.id.et_pwd1, "12345678901234567");
        assertEquals("请输入6-16位密码!", tap(a, R.id.btn_login));
        type(a, R.id.et_pwd1, "1234567890123456");
        click(a.findViewById(R.id.btn_login));
        waitForToast("账号或密码错误");
        // A failed login keeps the activity open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void registerThenLogsInAndOpensMain() {
        LoginPwdActivity login = launch(LoginPwdActivity.class);
        click(login.findViewById(R.id.tv_register));
        Intent intent = shadowOf(login).getNextStartedActivity();
        // RegisterActivity is built from the intent LoginPwdActivity started, so any extras it
        // passes reach the form.
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(a, R.id.et_phone, PHONE);
        click(a.findViewById(R.id.btn_code));
        waitFor("code", () -> text(a, R.id.et_code).matches("\\d{6}"));
        // Both password fields match and stay within 6 to 16 characters, so once the agreement is
        // ticked, registration succeeds and the new account logs straight in.
        type(a, R.id.et_pwd1, "654321");
        type(a, R.id.et_pwd2, "654321");
        click(a.findViewById(R.id.img_check));
        click(a.findViewById(R.id.btn_register));
        waitForMain(a);
        assertEquals(server.userByPhone(PHONE).id, MyConfig.getInstance().getString("sp_user_id", ""));
        assertSame(a, YSBSdk.getInstance().getContext());
    }

    @Test
    public void registerChecks() {
        RegisterActivity a = launch(RegisterActivity.class);
        // On an empty form the code button checks the phone. The register button checks the
        // agreement first, then the phone, the password length and finally whether the two
        // passwords match.
        assertEquals("请输入手机号", tap(a, R.id.btn_code));
        type(a, R.id.et_pwd1, "123456");
        type(a, R.id.et_pwd2, "123456");
        assertEquals(UNTICKED, tap(a, R.id.btn_register));
        click(a.findViewById(R.id.img_check));
        assertEquals("请输入手机号!", tap(a, R.id.btn_register));
        type(a, R.id.et_phone, PHONE);
        type(a, R.id.et_pwd1, "12345");
        assertEquals("请输入6-16位密码!", tap(a, R.id.btn_register));
        type(a, R.id.et_pwd1, "12345678901234567");
        assertEquals("请输入6-16位密码!", tap(a, R.id.btn_register));
        type(a, R.id.et_pwd1, "1234567");
        assertEquals("两次输入的密码不一致!", tap(a, R.id.btn_register));
        assertFalse(a.isFinishing());
    }
}
