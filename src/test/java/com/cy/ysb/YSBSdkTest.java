/*
 * Tests the YSBSdk singleton under Robolectric: the config checks that decide whether openHomePage
 * starts YSBWebActivity, the permission check and request, the home-page fragment placed in a
 * plain FragmentActivity, and how LimitHorizontalScrollWebView claims touch gestures. Before each
 * test, resetSdk clears the static instances and builds a new host activity, so no config carries
 * over from one test to the next. The open and rejected helpers read the started intent from the
 * host's shadow. YSBWebTest reuses appConfig as the logged-in configuration.
 */
package com.cy.ysb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.cy.ysb.ui.activity.YSBWebActivity;
import com.cy.ysb.ui.fragment.YSBWebFragment;
import com.welrinia.make.money.AppTestCase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public class YSBSdkTest extends AppTestCase {
    /**
     * The Robolectric application; most tests pass it to init as the context instead of an
     * activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity host;

    @Before
    public void resetSdk() {
        // Without clearing these statics reflectively, getInstance and the fragment holder would
        // return what an earlier test configured.
        ReflectionHelpers.setStaticField(YSBSdk.class, "mYSBSdk", null);
        ReflectionHelpers.setStaticField(YSBWebFragment.class, "mWebFragment", null);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The config as LoginPwdActivity builds it after a login. */
    static YSBConfig appConfig() {
        // Media user id, nickname and head image are set on the built config through refresh
        // methods; getNativeParam later reports media_userid as u42 from here.
        YSBConfig c = new YSBConfig.Builder().setDebug(true).setNavigationTitle("完成任务获取精力值")
                .setMediaId("YOUR_MEDIA_ID").setOaid("oaid-7").setNavigationMode(2).build();
        c.refreshMediaUserId("u42");
        c.refreshMediaUserNickName("小明");
        c.refreshMediaUserHeadImageUrl("http://img.example/a.png");
        return c;
    }

    private Intent open() {
        // Returns the intent openHomePage started, or null when the SDK refused to open.
        YSBSdk.getInstance().openHomePage(host);
        return shadowOf(host).getNextStartedActivity();
    }

    private void rejected(YSBConfig config, String toast) {
        YSBSdk.getInstance().init(app, config);
        // The expected toast text also serves as the assertion message, so a failure names the
        // rule that was being checked.
        assertNull(toast, open());
        assertEquals(toast, latestToast());
    }

    @Test
    public void initWithConfigOpensHomePage() {
        // Here init gets the host activity itself rather than the application.
        YSBSdk.getInstance().init(host, appConfig());
        assertEquals(YSBWebActivity.class.getName(), open().getComponent().getClassName());
    }

    @Test
    public void checkInitRulesOpenNothing() {
        // Before any init, and after init with a null config, nothing is started.
        assertNull(open());
        YSBSdk.getInstance().init(app, null);
        assertNull(open());
        // The checks run in order: mediaId, then mediaUserId, then oaid, each as null and then as
        // empty. The builder is reused, so each step fixes the field the previous step broke and
        // exposes the next one.
        rejected(new YSBConfig.Builder().setDebug(true).setMediaId(null).build(), "mediaId不能为null");
        rejected(new YSBConfig.Builder().setDebug(true).build(), "mediaId不能为空");
        YSBConfig.Builder b = new YSBConfig.Builder().setDebug(true).setMediaId("m");
        rejected(b.setMediaUserId(null).build(), "mediaUserId不能为null");
        rejected(b.setMediaUserId("").build(), "mediaUserId不能为空");
        rejected(b.setMediaUserId("u").setOaid(null).build(), "oaid不能为null");
        YSBConfig c = b.setOaid("").build();
        rejected(c, "oaid不能为空");
        // A null nickname and a null head image URL do not block opening. With SDK_INT forced to P
        // (28), the same config opens even though its oaid is empty.
        c.refreshMediaUserNickName(null);
        c.refreshMediaUserHeadImageUrl(null);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            assertTrue(open() != null);
        } finally {
            // The finally block resets SDK_INT to 35 so a failed assertion cannot leave the forced
            // level behind.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        c.refreshOAID("o");
        assertTrue(open() != null);
        // With debug false, an empty mediaUserId still opens nothing, but the unchanged toast
        // count shows that no message is shown.
        YSBSdk.getInstance().init(app, b.setDebug(false).setMediaUserId("").build());
        int toasts = ShadowToast.shownToastCount();
        assertNull(open());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void checkAndRequestPermission() {
        // The result stays false until both READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are
        // granted; granting only one is not enough.
        assertFalse(YSBSdk.getInstance().checkPermission());
        YSBSdk.getInstance().init(app, appConfig());
        assertFalse(YSBSdk.getInstance().checkPermission());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertFalse(YSBSdk.getInstance().checkPermission());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(YSBSdk.getInstance().checkPermission());
        // The request goes through the given activity with code 101 and lists write storage before
        // phone state.
        YSBSdk.getInstance().requestPermission(host);
        ShadowActivity.PermissionsRequest r = shadowOf(host).getLastRequestedPermission();
        assertEquals(101, r.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(r.requestedPermissions));
    }

    @Test
    public void homePageFragmentInAnyActivity() throws Exception {
        YSBSdk.getInstance().init(app, appConfig());
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity a = c.get();
        // The 120 passed here becomes the web view's top margin.
        YSBWebFragment f = YSBSdk.getInstance().getHomePageFragment(120);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        LimitHorizontalScrollWebView w = f.getView().findViewById(R.id.ysb_fragment_web_view);
        assertEquals(120, ((ViewGroup.MarginLayoutParams) w.getLayoutParams()).topMargin);
        assertEquals("https://sdk.reward-task.example/", shadowOf(w).getLastLoadedUrl());
        // The fragment's web view exposes the same qxs bridge as the activity, filled from
        // appConfig.
        JSONObject p = new JSONObject((String) YSBWebTest.js(shadowOf(w).getJavascriptInterface("qxs"), "getNativeParam"));
        assertEquals("u42", p.getString("media_userid"));
        // onKeyBack returns false when there is no history, for keys other than back, and once the
        // first entry is reached. It returns true only when it actually stepped back, here from p2
        // to p1.
        assertFalse(f.onKeyBack(KeyEvent.KEYCODE_BACK));
        shadowOf(w).pushEntryToHistory("p1");
        shadowOf(w).pushEntryToHistory("p2");
        assertFalse(f.onKeyBack(KeyEvent.KEYCODE_MENU));
        assertTrue(f.onKeyBack(KeyEvent.KEYCODE_BACK));
        assertEquals("p1", w.getUrl());
        assertFalse(f.onKeyBack(KeyEvent.KEYCODE_BACK));
        // Links on the task centre's own host stay in the view (false); other hosts are taken over
        // (true).
        assertFalse(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "https://sdk.reward-task.example/task/3"));
        assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "https://example.com/offer"));
        // Recreated with its activity (a rotation), and a download that ends after the page left.
        c.recreate();
        // After recreate, the fragment is fetched from the new activity's manager, because the old
        // reference belongs to the destroyed one.
        f = (YSBWebFragment) c.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        Object qxs = shadowOf((WebView) f.getView().findViewById(R.id.ysb_fragment_web_view)).getJavascriptInterface("qxs");
        // Removing the fragment makes the download below finish after its page has gone.
        c.get().getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        // A crash on the download thread would not fail the test by itself, so the default handler
        // is swapped to record it.
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            YSBWebTest.saveImage(qxs, "http://127.0.0.1:" + server.getPort() + "/dt/sys/common/static/index.png", "已保存到相册");
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // No exception reached any thread, even though the page was gone when the save ended.
        assertNull(crash[0]);
    }

    @Test
    public void limitWebViewClaimsGestureUntilEdge() {
        // Holds the last value the parent received; it stays null until the first call.
        Boolean[] disallow = {null};
        FrameLayout parent = new FrameLayout(app) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean b) {
                disallow[0] = b;
                super.requestDisallowInterceptTouchEvent(b);
            }
        };
        LimitHorizontalScrollWebView w = new LimitHorizontalScrollWebView(app);
        parent.addView(w);
        // ACTION_DOWN makes the web view ask its parent not to intercept.
        w.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(true, disallow[0]);
        // A vertical clamp only (clampedY) keeps the claim. A horizontal clamp (clampedX) releases
        // it to the parent, and the next ACTION_DOWN claims it again.
        w.onOverScrolled(0, 30, false, true);
        assertEquals(true, disallow[0]);
        w.onOverScrolled(0, 0, true, false);
        assertEquals(false, disallow[0]);
        w.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(true, disallow[0]);
    }
}
