package com.welrinia.make.money;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.sd.lib.http.RequestManager;

import com.welrinia.make.money.http.CommonInterface;
import com.welrinia.make.money.http.MyModelRequestCallback;
import com.welrinia.make.money.modle.BaseModle;
import com.welrinia.make.money.modle.LoginCodeModle;
import com.welrinia.make.money.modle.UserInfoModle;
import com.welrinia.make.money.util.MyConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.User;

/**
 * Shared set-up of the tests: the backend stand-in runs for each test and the app reaches it
 * through Java's proxy setting; helpers wait on the main looper for what worker threads post.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        // Replies an earlier test left undelivered stay in the singleton's list: forget them.
        pendingRequests().clear();
        server = BackendServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Taps a view and lets the main looper run (ButterKnife re-enables clicks by a post). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the toast it showed at once (null if none). */
    protected static String tap(Activity a, int id) {
        ShadowToast.reset();
        click(a.findViewById(id));
        return latestToast();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast is the given text. */
    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(latestToast()));
    }

    /** All visible texts below the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A callback that records the reply; subclass it anonymously so its model type is known. */
    protected abstract static class Reply<T> extends MyModelRequestCallback<T> {
        volatile boolean done;

        @Override
        protected Class<T> getModelClass() {
            return modelClass;
        }

        Class<T> modelClass;

        @Override
        public void onFinish() {
            super.onFinish();
            done = true;
        }
    }

    /**
     * Registers the phone with password "123456" and stores the login as LoginPwdActivity does
     * (token and user id in MyConfig); returns the server's live user.
     */
    protected User signIn(String phone) {
        LoginCodeModle code = call(LoginCodeModle.class, r -> CommonInterface.getLoginCode(phone, 2, r));
        call(BaseModle.class, r -> CommonInterface.toRegisterCode(phone, "123456", code.getResult().getVerCode(), r));
        UserInfoModle login = call(UserInfoModle.class, r -> CommonInterface.toLoginCode(phone, "123456", "", r));
        MyConfig.getInstance().setString("token_id", login.getResult().getToken());
        MyConfig.getInstance().setString("sp_user_id", login.getResult().getAppUser().getId());
        User user = server.userByPhone(phone);
        assertNotNull(user);
        return user;
    }

    protected static <T extends BaseModle> T call(Class<T> type, java.util.function.Consumer<MyModelRequestCallback<T>> request) {
        Reply<T> reply = new Reply<T>() { };
        reply.modelClass = type;
        request.accept(reply);
        waitFor("reply of " + type.getSimpleName(), () -> reply.done);
        return reply.getActModel();
    }

    /**
     * Pull to refresh: Robolectric never ends the pull's view animation, so start the listener as
     * its end does; then wait until every request has delivered its reply.
     */
    protected static void pull(View page) throws Exception {
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipeLayout);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        waitFor("refresh", () -> !swipe.isRefreshing());
        List<?> pending = pendingRequests();
        waitFor("all replies", () -> {
            synchronized (RequestManager.getInstance()) {
                return pending.isEmpty();
            }
        });
    }

    /** The HTTP stand-in's requests whose reply is not yet delivered. */
    private static List<?> pendingRequests() throws Exception {
        Field f = RequestManager.class.getDeclaredField("mRequests");
        f.setAccessible(true);
        return (List<?>) f.get(RequestManager.getInstance());
    }

    /** Sets a config entry of the backend stand-in (test code only). */
    @SuppressWarnings("unchecked")
    protected void setConfig(String name, String value) throws Exception {
        Field f = BackendServer.class.getDeclaredField("config");
        f.setAccessible(true);
        for (JsonObject o : (List<JsonObject>) f.get(server)) {
            if (o.get("name").getAsString().equals(name)) o.addProperty("configure", value);
        }
    }
}
