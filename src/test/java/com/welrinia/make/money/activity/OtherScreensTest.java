/*
 * Robolectric tests for smaller screens: the about page, the feedback form, the server switch, and
 * two web pages (MyWebActivity with a plain WebView, WebViewActivity with an X5WebViewWrapper).
 * Each test launches an activity with string extras, acts through clicks or key events, and checks
 * texts, toasts, started intents or finishing. The change-server screen writes the static
 * HttpUrl.HOST, so its value is captured when the test instance is built and restored after each
 * test.
 */
package com.welrinia.make.money.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.welrinia.make.money.AppTestCase;
import com.welrinia.make.money.R;
import com.welrinia.make.money.http.HttpUrl;
import com.welrinia.make.money.widget.X5WebViewWrapper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class OtherScreensTest extends AppTestCase {
    /**
     * JUnit builds a fresh instance for each test, so this holds the host as it was before that
     * test.
     */
    private final String host = HttpUrl.HOST;

    @After
    public void restoreHost() {
        HttpUrl.HOST = host;
    }

    private static <T extends Activity> T launch(Class<T> type, String... extras) {
        Intent intent = new Intent();
        // The extras alternate key and value; an odd count throws on the missing value.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void pressBack(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void aboutShowsVersionContactsAndLinks() {
        AboutActivity a = launch(AboutActivity.class);
        assertEquals("1.0.0", text(a, R.id.tv_version));
        // The contact texts arrive from the backend after setup, so the test waits for the third
        // tag and then checks the other two.
        waitFor("contacts", () -> text(a, R.id.tv_tag3).equals("dati_kefu"));
        assertEquals("答题客服", text(a, R.id.tv_tag1));
        assertEquals("service@example.com", text(a, R.id.tv_tag2));
        int[] rows = {R.id.ll_fw, R.id.ll_ys};
        String[][] links = {{"服务协议", "userAgreement.html"}, {"隐私政策", "privacyPolicy.html"}};
        // Each row opens MyWebActivity, passing the row's title and a URL ending in its page name.
        for (int i = 0; i < 2; i++) {
            click(a.findViewById(rows[i]));
            Intent web = shadowOf(a).getNextStartedActivity();
            assertEquals(MyWebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(links[i][0], web.getStringExtra(MyWebActivity.WEB_TITLE));
            assertTrue(web.getStringExtra(MyWebActivity.WEB_URL).endsWith(links[i][1]));
        }
    }

    @Test
    public void feedbackCountsAndSubmits() {
        FaceBackActivity a = launch(FaceBackActivity.class);
        ((EditText) a.findViewById(R.id.edit_msg)).setText("意见".repeat(18) + "!");
        // Eighteen repeats of a two-character string plus "!" make 37 characters, so the counter
        // reads 37/140.
        assertEquals("37/140", text(a, R.id.tv_num));
        ((EditText) a.findViewById(R.id.edit_mobile)).setText("13800000001");
        click(a.findViewById(R.id.btn_submit));
        // The success toast is posted after the reply, so the test waits for it before checking
        // that the form finished.
        waitForToast("提交成功");
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackChecks() {
        FaceBackActivity a = launch(FaceBackActivity.class);
        EditText msg = a.findViewById(R.id.edit_msg);
        // 150 characters are cut to the 140-character limit, and the counter follows the cut text.
        msg.setText("字".repeat(150));
        assertEquals(140, msg.length());
        assertEquals("140/140", text(a, R.id.tv_num));
        // The phone number is checked before the message, so an empty phone is reported first.
        assertEquals("请输入你的手机号!", tap(a, R.id.btn_submit));
        ((EditText) a.findViewById(R.id.edit_mobile)).setText("13800000001");
        msg.setText("  ");
        // A message made only of spaces counts as empty.
        assertEquals("请输入您的反馈信息!", tap(a, R.id.btn_submit));
        assertFalse(a.isFinishing());
    }

    @Test
    public void changeServerTakesTypedHost() {
        ChangeActivity a = launch(ChangeActivity.class);
        ((EditText) a.findViewById(R.id.ed_host)).setText("http://other.example/dt/");
        // btn1 applies the typed host, shows the success toast and finishes.
        assertEquals("设置成功", tap(a, R.id.btn1));
        assertEquals("http://other.example/dt/", HttpUrl.HOST);
        assertTrue(a.isFinishing());
    }

    @Test
    public void changeServerChecks() {
        HttpUrl.HOST = "http://other.example/dt/";
        ChangeActivity a = launch(ChangeActivity.class);
        // With an empty field, btn1 only shows a toast: the activity stays open and the host is
        // unchanged.
        assertEquals("请输入文本", tap(a, R.id.btn1));
        assertFalse(a.isFinishing());
        assertEquals("http://other.example/dt/", HttpUrl.HOST);
        click(a.findViewById(R.id.btn2));
        // btn2 sets the host to the text shown in tv_host and finishes.
        assertEquals(text(a, R.id.tv_host), HttpUrl.HOST);
        assertTrue(a.isFinishing());
    }

    @Test
    public void myWebShowsTitleAndLoadsUrl() {
        MyWebActivity a = launch(MyWebActivity.class, MyWebActivity.WEB_TITLE, "服务协议",
                MyWebActivity.WEB_URL, "http://site.example/dt/h5/userAgreement.html");
        assertEquals("服务协议", text(a, R.id.title_bar));
        ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.webView));
        assertEquals("http://site.example/dt/h5/userAgreement.html", web.getLastLoadedUrl());
    }

    private static WebView innerWebView(WebViewActivity a) {
        // The wrapper's getWebView().getView() yields the Android WebView that the shadow can
        // inspect.
        return (WebView) ((X5WebViewWrapper) a.findViewById(R.id.webX5ViewWrapper)).getWebView().getView();
    }

    @Test
    public void webViewLoadsUrlAndStepsBack() {
        String url = "http://site.example/page.html";
        WebViewActivity a = launch(WebViewActivity.class, WebViewActivity.WEB_TITLE, "帮助", WebViewActivity.WEB_URL, url);
        WebView web = innerWebView(a);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The title extra shows first and is replaced by the page's title once one arrives.
        assertEquals("帮助", text(a, R.id.title_bar));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "页面标题");
        assertEquals("页面标题", text(a, R.id.title_bar));

        shadowOf(web).pushEntryToHistory("http://site.example/a.html");
        shadowOf(web).pushEntryToHistory("http://site.example/b.html");
        // With two entries, the first back press calls goBack and keeps the activity open. At the
        // first entry, the second press finishes it, so the goBack count stays at 1.
        pressBack(a);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(a.isFinishing());
        pressBack(a);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(a.isFinishing());
    }

    @Test
    public void webViewTitleRules() {
        String url = "http://site.example/page.html";
        WebViewActivity policy = launch(WebViewActivity.class, WebViewActivity.WEB_TITLE, "隐私政策", WebViewActivity.WEB_URL, url);
        WebView policyWeb = innerWebView(policy);
        shadowOf(policyWeb).getWebChromeClient().onReceivedTitle(policyWeb, "页面标题");
        // For this title extra, the page title does not replace the bar text.
        assertEquals("隐私政策", text(policy, R.id.title_bar));

        WebViewActivity service = launch(WebViewActivity.class, WebViewActivity.WEB_TITLE, "客服", WebViewActivity.WEB_URL, url);
        WebView serviceWeb = innerWebView(service);
        // For this title extra, the bar stays empty, the back icon is the close drawable, and
        // tapping it finishes the activity even though history exists.
        assertEquals("", text(service, R.id.title_bar));
        assertEquals(R.drawable.icon_close, shadowOf(((ImageView) service.findViewById(R.id.img_back)).getDrawable()).getCreatedFromResId());
        shadowOf(serviceWeb).getWebChromeClient().onReceivedTitle(serviceWeb, "页面标题");
        assertEquals("", text(service, R.id.title_bar));
        shadowOf(serviceWeb).pushEntryToHistory("http://site.example/a.html");
        shadowOf(serviceWeb).pushEntryToHistory("http://site.example/b.html");
        click(service.findViewById(R.id.img_back));
        assertTrue(service.isFinishing());
    }
}
