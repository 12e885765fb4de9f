/*
 * Drives YSBWebActivity, the page YSBSdk.openHomePage starts, through its WebView shadow. The
 * tests cover the navigation title, back steps through history, the image file chooser, the qxs
 * JavaScript bridge, off-site links and saveImage downloads from the backend server set up by
 * AppTestCase. open rebuilds the SDK state from YSBSdkTest.appConfig and launches the activity
 * with the intent the host started. YSBSdkTest reuses the static helpers js and saveImage against
 * a fragment's web view.
 */
package com.cy.ysb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.cy.ysb.ui.activity.YSBWebActivity;
import com.cy.ysb.ui.fragment.YSBWebFragment;
import com.welrinia.make.money.AppTestCase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class YSBWebTest extends AppTestCase {
    private YSBWebActivity activity;
    private WebView web;
    private ShadowWebView sw;

    /** Calls a method of the JS bridge object as the page would; it must be exposed to JS. */
    static Object js(Object qxs, String name, Object... args) throws Exception {
        // Takes the first declared method with the given name and fails unless it carries
        // @JavascriptInterface, so only methods a page could reach are called. Arguments that do
        // not fit make invoke throw.
        for (Method m : qxs.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                assertNotNull(name, m.getAnnotation(JavascriptInterface.class));
                m.setAccessible(true);
                return m.invoke(qxs, args);
            }
        }
        // Reached only when no declared method has that name.
        throw new AssertionError("no " + name);
    }

    private void open(String title) {
        // open resets the same statics as YSBSdkTest.resetSdk, because one test may open the page
        // more than once.
        ReflectionHelpers.setStaticField(YSBSdk.class, "mYSBSdk", null);
        ReflectionHelpers.setStaticField(YSBWebFragment.class, "mWebFragment", null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        YSBConfig c = YSBSdkTest.appConfig();
        c.refreshNavigationTitle(title);
        YSBSdk.getInstance().init(host, c);
        YSBSdk.getInstance().openHomePage(host);
        // The activity is built from the exact intent the host started, so its extras reach
        // YSBWebActivity.
        activity = Robolectric.buildActivity(YSBWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(activity).getNextStartedActivityForResult(); // the host's start, recorded app-wide
        web = activity.findViewById(R.id.ysb_activity_web_view);
        sw = shadowOf(web);
    }

    private void backKey() {
        // Sends the back key as a down event followed by an up event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void homePageTitleAndBackThroughHistory() {
        open("完成任务获取精力值");
        assertEquals("https://sdk.reward-task.example/", sw.getLastLoadedUrl());
        TextView title = activity.findViewById(R.id.qxs_top_navigation_title_tv);
        // One page title is replaced by the configured navigation title while that title is
        // non-empty, and other titles are shown as received. Because getConfig is read live, the
        // title shows once the config title is refreshed to empty.
        sw.getWebChromeClient().onReceivedTitle(web, "任务中心");
        assertEquals("完成任务获取精力值", title.getText().toString());
        sw.getWebChromeClient().onReceivedTitle(web, "签到有礼");
        assertEquals("签到有礼", title.getText().toString());
        YSBSdk.getInstance().getConfig().refreshNavigationTitle("");
        sw.getWebChromeClient().onReceivedTitle(web, "任务中心");
        assertEquals("任务中心", title.getText().toString());
        // With three entries, the bar's back button steps to p2 and the back key to p1. At the
        // first entry the back key finishes the activity.
        sw.pushEntryToHistory("p1");
        sw.pushEntryToHistory("p2");
        sw.pushEntryToHistory("p3");
        click(activity.findViewById(R.id.qxs_top_navigation_back_layout));
        assertEquals("p2", web.getUrl());
        backKey();
        assertEquals("p1", web.getUrl());
        assertFalse(activity.isFinishing());
        backKey();
        assertTrue(activity.isFinishing());
        // With no navigation title and no history, the back button finishes the activity at once.
        open("");
        click(activity.findViewById(R.id.qxs_top_navigation_back_layout));
        assertTrue(activity.isFinishing());
    }

    /**
     * The accept types are an empty string followed by the given type, so the chooser has to look
     * past an empty first entry; only getAcceptTypes matters in these tests.
     */
    private static WebChromeClient.FileChooserParams accepting(String type) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"", type}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }

    @Test
    public void imageFileChooser() {
        open("");
        List<Uri[]> got = new ArrayList<>();
        ValueCallback<Uri[]> cb = got::add;
        WebChromeClient chrome = sw.getWebChromeClient();
        // For a non-image type, the chooser returns true, starts no picker and answers the
        // callback at once with null.
        assertTrue(chrome.onShowFileChooser(web, cb, accepting("text/plain")));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(1, got.size());
        assertNull(got.get(0));
        // An image type starts ACTION_PICK for a result; an OK result with data delivers an array
        // holding only that URI.
        chrome.onShowFileChooser(web, cb, accepting("image/*"));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, got.get(1));
        // A cancelled result also answers the callback, with null as the third delivery.
        chrome.onShowFileChooser(web, cb, accepting("image/*"));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(3, got.size());
        assertNull(got.get(2));
    }

    @Test
    public void jsBridgeParamsModeBrowserAndClose() throws Exception {
        open("完成任务获取精力值");
        Object qxs = sw.getJavascriptInterface("qxs");
        // getNativeParam returns a JSON string that combines config fields with device facts.
        JSONObject p = new JSONObject((String) js(qxs, "getNativeParam"));
        assertEquals("YOUR_MEDIA_ID", p.getString("media_id"));
        assertEquals("u42", p.getString("media_userid"));
        assertEquals("oaid-7", p.getString("oaid"));
        assertEquals("小明", p.getString("nickname"));
        assertEquals("http://img.example/a.png", p.getString("headimgurl"));
        assertEquals(Build.VERSION.SDK_INT, p.getInt("system_version_int"));
        assertEquals(Build.BRAND, p.getString("device_brand"));
        // Only the presence of these keys is checked, not their values.
        for (String k : "imei root emulator net device_type system_version".split(" ")) {
            assertTrue(k, p.has(k));
        }
        // The uuid is non-empty and identical on two calls.
        assertTrue(p.getString("uuid").length() > 0);
        assertEquals(p.getString("uuid"), new JSONObject((String) js(qxs, "getNativeParam")).getString("uuid"));
        // The mode is read from the live config: 2 from appConfig, then 1 after refreshing it to
        // BOTTOM_NAVIGATION_MODE.
        assertEquals(2, js(qxs, "getNavigationMode"));
        YSBSdk.getInstance().getConfig().refreshNavigationMode(YSBConfig.BOTTOM_NAVIGATION_MODE);
        assertEquals(1, js(qxs, "getNavigationMode"));
        Uri page = Uri.parse("https://example.com/offer");
        // When no activity resolves ACTION_VIEW for the URL, openSystemBrowser starts nothing.
        // Once one is registered, it starts an ACTION_CHOOSER that wraps the view intent.
        js(qxs, "openSystemBrowser", page.toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        js(qxs, "openSystemBrowser", page.toString());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(page, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData());
        // A link to another site leaves the bridged page for the browser; the task centre's own pages stay.
        assertFalse(sw.getWebViewClient().shouldOverrideUrlLoading(web, "https://sdk.reward-task.example/task/3"));
        // An off-site link is handed to the same chooser, carrying the same URL.
        assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(web, page.toString()));
        assertEquals(page, shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData());
        // closeCurrentUI finishes the hosting activity.
        js(qxs, "closeCurrentUI");
        assertTrue(activity.isFinishing());
    }

    /** Runs saveImage and waits until its download thread has ended and the main looper ran. */
    static void saveImage(Object qxs, String url, String toast) throws Exception {
        // Takes a snapshot of the live threads so that only those started by the call are joined
        // afterwards. An unnamed Thread gets a name with the Thread- prefix.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        js(qxs, "saveImage", url, toast);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                // Waits up to 10000 ms per thread and does not fail if a thread is still running
                // after that.
                t.join(10000);
            }
        }
        // Running the main looper delivers any toast the finished thread posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveImageDownloadsIntoGallery() throws Exception {
        open("");
        Object qxs = sw.getJavascriptInterface("qxs");
        // The local server serves index.png under this path; none.png is absent.
        String base = "http://127.0.0.1:" + server.getPort() + "/dt/sys/common/static/";
        // The saved file is expected in the public Pictures directory, named after the URL's last
        // segment.
        File pic = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "index.png");
        // Without WRITE_EXTERNAL_STORAGE, no file is written and no toast is shown, even though a
        // toast text was passed.
        saveImage(qxs, base + "index.png", "无权限");
        assertFalse(pic.exists());
        assertNull(latestToast());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A missing image also produces no toast.
        saveImage(qxs, base + "none.png", "不存在");
        assertNull(latestToast());
        // Only a successful download shows the passed text. The file is non-empty and its path is
        // handed to the media scanner.
        saveImage(qxs, base + "index.png", "已保存到相册");
        assertEquals("已保存到相册", latestToast());
        assertTrue(pic.length() > 0);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(pic.getAbsolutePath()));
        // Exactly one toast across the three calls confirms that the failed attempts stayed
        // silent.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
