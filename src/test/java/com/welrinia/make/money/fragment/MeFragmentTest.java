/*
 * Robolectric tests of the MeFragment screen inside MainActivity. Each test signs in a new number,
 * edits fields on the returned User, opens the tab with openMe, and then checks labels, dialogs,
 * toasts, started activities and log lines. All helpers below read the fields main and me, so
 * openMe must run before any of them. The assertions expect values edited on that User to appear
 * on screen, both on first load and after pull.
 */
package com.welrinia.make.money.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.ysb.ui.activity.YSBWebActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welrinia.make.money.AppTestCase;
import com.welrinia.make.money.MainActivity;
import com.welrinia.make.money.R;
import com.welrinia.make.money.activity.AboutActivity;
import com.welrinia.make.money.activity.FaceBackActivity;
import com.welrinia.make.money.activity.LoginPwdActivity;
import com.welrinia.make.money.activity.PayCodeActivity;
import com.welrinia.make.money.activity.TakeMoneyActivity;
import com.welrinia.make.money.event.WxAuthEvent;
import com.welrinia.make.money.http.HttpUrl;
import com.welrinia.make.money.util.MyConfig;
import com.welrinia.make.money.widget.X5WebViewWrapper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;


import backend.User;

public class MeFragmentTest extends AppTestCase {
    private MainActivity main;
    private View me;

    /**
     * Builds MainActivity through Robolectric's full setup, switches to the me tab, then takes the
     * view of whichever fragment in the manager is a MeFragment.
     */
    private void openMe() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_me));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MeFragment) me = f.getView();
        // The labels show "--" and an empty tag until the user and config data have loaded, so
        // asserting any earlier would read placeholders.
        waitFor("user shown", () -> !text(R.id.tv_money_total).equals("--") && text(R.id.tv_tag1).length() > 0);
    }

    private String text(int id) {
        return ((TextView) me.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        click(me.findViewById(id));
    }

    private Dialog dialogWith(String text) {
        // Only dialogs still showing count, so one dismissed earlier cannot match. Null means no
        // match, which lets tests assert that a dialog is absent.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) return d;
        return null;
    }

    private Intent next() {
        // Each call takes the next started intent off the shadow's queue, so two calls never
        // return the same intent; null means nothing new was started.
        return shadowOf(main).getNextStartedActivity();
    }

    private void pick(int position) {
        // The row must already be laid out, because RecyclerView returns null for an adapter
        // position that has no holder.
        click(((RecyclerView) me.findViewById(R.id.rcv_num)).findViewHolderForAdapterPosition(position).itemView);
    }

    private static long logged(String tag, String text) {
        // Counts log entries, not distinct messages: two identical lines under the tag give 2.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
    }

    @Test
    public void showsUserAndConfigAndRefreshes() throws Exception {
        User u = signIn("13800000001");
        u.balance = "0.5";
        u.goldCoin = "1500";
        u.energyValue = "30";
        u.level = 3;
        u.avatar = HttpUrl.HOST + "sys/common/static/index.png";
        openMe();
        assertEquals("13800000001", text(R.id.tv_name));
        assertEquals("Lv3", text(R.id.tv_level));
        assertEquals("0.5", text(R.id.tv_money_total));
        assertEquals("1500", text(R.id.tv_jinbi_total));
        assertEquals("精力值：30", text(R.id.tv_jl_num));
        assertEquals("1000金币可兑换1元", text(R.id.tv_tag1));
        // The energy-task button stays hidden when the energy config switch is not set to "是";
        // compare the energy test, which sets it.
        assertEquals(View.GONE, me.findViewById(R.id.tv_take_jinli).getVisibility());
        waitFor("avatar", () -> ((ImageView) me.findViewById(R.id.civ_user_avatar)).getDrawable() != null);
        u.balance = "120";
        // Balance was changed to 120 after the first load, so the label only reads "120" if pull
        // fetches the user again.
        pull(me);
        assertEquals("120", text(R.id.tv_money_total));
        assertEquals("已完成", text(R.id.tv_get_task));
    }

    @Test
    public void nonVipOpensFullVersionPayPage() throws Exception {
        User u = signIn("13800000002");
        openMe();
        tap(R.id.tv_change_money);
        // Exchanging coins and withdrawing both stop at the same not-VIP dialog; the first is
        // dismissed so the second lookup finds only the withdraw one.
        dialogWith("您尚未开通正式版!").dismiss();
        tap(R.id.btn_take_money);
        Dialog d = dialogWith("您尚未开通正式版!");
        assertTrue(texts(d.getWindow().getDecorView()).contains("去开通"));
        click(d.findViewById(R.id.tv_ok));
        PayCodeActivity pay = Robolectric.buildActivity(PayCodeActivity.class, next()).setup().get();
        waitFor("pay code", () -> pay.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        Bitmap b = ((BitmapDrawable) ((ImageView) pay.findViewById(R.id.img_qcode)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // Reads the QR bitmap's pixels and decodes them with ZXing, so the check covers the
        // encoded URL itself, not just the presence of an image.
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // Order 1 because this is the first pay order of the test.
        assertEquals(HttpUrl.HOST + "pay/order/1", url);
        assertEquals(url, ((X5WebViewWrapper) pay.findViewById(R.id.webX5ViewWrapper)).getWebView().getUrl());
        // Opening the pay page creates an unpaid order only; VIP status stays 0.
        assertEquals(0, u.isVip);
    }

    @Test
    public void withdrawPicksAmountWithinBalance() {
        User u = signIn("13800000003");
        u.isVip = 1;
        u.balance = "12.5";
        u.aliNum = "pay@example.com";
        u.aliName = "张三";
        openMe();
        // Position 5 must hold an amount above the 12.5 balance: it is refused with a toast and no
        // activity starts.
        pick(5);
        tap(R.id.btn_take_money);
        assertEquals("金额不足！", latestToast());
        assertNull(next());
        pick(4);
        tap(R.id.btn_take_money);
        Intent i = next();
        assertEquals(TakeMoneyActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("12.5", i.getStringExtra("money"));
        // Position 4 is the 10 option, which fits within 12.5; the balance and the saved Alipay
        // account and name travel as separate extras.
        assertEquals("10", i.getStringExtra("sel_money"));
        assertEquals("pay@example.com", i.getStringExtra("num"));
        assertEquals("张三", i.getStringExtra("name"));
    }

    @Test
    public void exchangeCoinsRedrawsBalances() {
        User u = signIn("13800000004");
        u.isVip = 1;
        u.balance = "2";
        u.goldCoin = "1500";
        openMe();
        tap(R.id.tv_change_money);
        // The dialog quotes the full coin total; its wording fixes the rate at 1500 coins to 1.5.
        click(dialogWith("是否将1500金币兑换为1.5元?").findViewById(R.id.tv_ok));
        waitFor("exchanged", () -> text(R.id.tv_jinbi_total).equals("0"));
        // Worked case: balance 2 plus the 1.5 from the exchange gives 3.5, and the coins drop to
        // 0.
        assertEquals("3.5", text(R.id.tv_money_total));
        assertEquals("3.5", u.balance);
        // With 0 coins the tap gives only a toast; no exchange dialog opens.
        tap(R.id.tv_change_money);
        assertEquals("您的金币不足！", latestToast());
        assertNull(dialogWith("金币兑换"));
    }

    @Test
    public void energyTasksOpenTaskCentreForVip() throws Exception {
        setConfig("是否开启精力值按钮", "是");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        User u = signIn("13800000005");
        openMe();
        View task = me.findViewById(R.id.tv_take_jinli);
        assertEquals(View.VISIBLE, task.getVisibility());
        click(task);
        // Even with the button shown, a non-VIP user gets the not-VIP dialog instead of the task
        // centre.
        dialogWith("您尚未开通正式版!").dismiss();
        u.isVip = 1;
        u.energyValue = "20";
        pull(me);
        // The refreshed energy label proves the VIP flag set on the User has reached the screen
        // before the second click.
        waitFor("refreshed", () -> text(R.id.tv_jl_num).equals("精力值：20"));
        click(task);
        assertEquals(YSBWebActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aboutHelpAndRewardNotice() {
        signIn("13800000006");
        openMe();
        tap(R.id.rl_about);
        assertEquals(AboutActivity.class.getName(), next().getComponent().getClassName());
        tap(R.id.rl_help);
        assertEquals(FaceBackActivity.class.getName(), next().getComponent().getClassName());
        tap(R.id.rl_change);
        // Waits until exactly one log line under tag "TAG" holds the notice reply, so a duplicated
        // notice would also fail.
        waitFor("reward notice", () -> logged("TAG", "通知成功") == 1);
    }

    @Test
    public void bindWechatFailsThenKeepsAuthCode() {
        signIn("13800000007");
        openMe();
        tap(R.id.ll_band);
        // Without a WeChat auth code, binding logs one auth error.
        assertEquals(1, logged("MakeMoney", "授权错误:"));
        EventBus.getDefault().post(new WxAuthEvent("wx-code"));
        tap(R.id.ll_band);
        // The count stays at 1 after the event delivers a code, so the second tap must not take
        // the error path again.
        assertEquals(1, logged("MakeMoney", "授权错误:"));
    }

    @Test
    public void logOutClearsTokenAndOpensLogin() {
        signIn("13800000008");
        openMe();
        tap(R.id.rl_out);
        click(dialogWith("确定退出登录?").findViewById(R.id.tv_ok));
        waitFor("quit", () -> main.isFinishing());
        // An empty token means the stored login token was cleared, not merely left unread.
        assertEquals("", MyConfig.getInstance().getString("token_id", ""));
        assertEquals(LoginPwdActivity.class.getName(), next().getComponent().getClassName());
    }
}
