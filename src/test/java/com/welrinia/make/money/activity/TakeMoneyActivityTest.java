/*
 * Exercises the withdrawal form, its success screen and the withdrawal record list. open builds
 * TakeMoneyActivity with extras for a balance of 12.5, a preset amount of 10 and an optional
 * stored account and name. The helpers read and type into whichever activity act currently holds.
 * commit clicks submit and expects the toast at once, and next pops the next started intent so
 * each check sees only what the last click launched. The backend user's balance shows whether a
 * request was really sent.
 */
package com.welrinia.make.money.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.androidkun.xtablayout.XTabLayout;
import com.welrinia.make.money.AppTestCase;
import com.welrinia.make.money.R;
import com.welrinia.make.money.http.CommonInterface;
import com.welrinia.make.money.modle.BaseModle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import backend.User;

public class TakeMoneyActivityTest extends AppTestCase {
    /**
     * Reassigned to TakeMoneyOKActivity partway through a test, after which text reads that
     * screen.
     */
    private Activity act;

    private void open(String num, String name) {
        act = Robolectric.buildActivity(TakeMoneyActivity.class, new Intent(RuntimeEnvironment.getApplication(), TakeMoneyActivity.class)
                .putExtra("money", "12.5").putExtra("sel_money", "10").putExtra("num", num).putExtra("name", name)).setup().get();
    }

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private void type(int id, String s) {
        ((EditText) act.findViewById(id)).setText(s);
    }

    private void commit(String toast) {
        click(act.findViewById(R.id.tv_commit));
        assertEquals(toast, latestToast());
    }

    /**
     * Returns null when nothing was started, which proves that a rejected form launched no screen.
     */
    private String next() {
        Intent i = shadowOf(act).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void withdrawToAlipayShowsResult() {
        User u = signIn("13700000001");
        u.balance = "12.5";
        open("pay@example.com", "张三");
        // The leading space and currency sign come from the screen's own formatting of the 12.5
        // extra.
        assertEquals(" ¥12.5", text(R.id.tv_money));
        assertEquals("10", text(R.id.edit_money));
        assertEquals("pay@example.com", text(R.id.edit_ali_title));
        click(act.findViewById(R.id.tv_tight));
        assertEquals(TakeMoneyRecordeActivity.class.getName(), next());
        click(act.findViewById(R.id.ll_sel1));
        assertEquals("提现至支付宝", text(R.id.tv_tag));
        // tv_all replaces the preset 10 with the full balance, so all 12.5 is withdrawn and the
        // backend balance drops to 0.
        click(act.findViewById(R.id.tv_all));
        assertEquals("12.5", text(R.id.edit_money));
        click(act.findViewById(R.id.tv_commit));
        waitFor("withdrawal sent", act::isFinishing);
        assertEquals("0", u.balance);
        act = Robolectric.buildActivity(TakeMoneyOKActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        assertEquals("支付宝", text(R.id.tv_pay_type));
        assertEquals("12.5元", text(R.id.tv_money));
    }

    @Test
    public void formChecksAndAmountFilter() {
        User u = signIn("13700000002");
        u.balance = "12.5";
        // With no stored account the form starts empty, so each missing field shows up in order:
        // amount, positive amount, method, account, real name, then the balance check.
        open(null, null);
        type(R.id.edit_money, "");
        commit("请输入提现金额");
        type(R.id.edit_money, "0.00");
        commit("金额需大于0元!");
        type(R.id.edit_money, "13");
        commit("请选择提现方式");
        click(act.findViewById(R.id.ll_sel2));
        assertEquals("微信账号", text(R.id.tv_tag2));
        commit("请输入账号");
        type(R.id.edit_ali_title, "wx_zhang");
        commit("请输入真实姓名!");
        type(R.id.edit_ali_name, "张三");
        // 13 is more than the 12.5 balance. It is rejected before any request is made: no screen
        // starts and the backend balance is unchanged.
        commit("提现金额不足!");
        assertNull(next());
        assertEquals("12.5", u.balance);
        EditText money = act.findViewById(R.id.edit_money);
        // The amount filter keeps at most two decimals and refuses a leading dot. Appending 4 to
        // 1.23 and inserting "." at index 0 both leave 1.23.
        money.setText("1.23");
        money.getText().append("4");
        money.getText().insert(0, ".");
        assertEquals("1.23", text(R.id.edit_money));
    }

    @Test
    public void recordsListedByStatus() {
        User u = signIn("13700000003");
        u.balance = "20";
        // Creates one withdrawal of 5 directly through the API so it shows as pending. The other
        // two tabs must then show the empty-state text and not this record.
        call(BaseModle.class, r -> CommonInterface.takeMoney("5", "pay@example.com", "张三", r));
        act = Robolectric.buildActivity(TakeMoneyRecordeActivity.class).setup().get();
        XTabLayout tabs = act.findViewById(R.id.head_table);
        assertEquals(Arrays.asList("申请中", "已通过", "未通过"), texts(tabs));
        List<Fragment> pages = ((TakeMoneyRecordeActivity) act).getSupportFragmentManager().getFragments();
        waitFor("pending record", () -> texts(pages.get(0).getView()).contains("申请提现：5 元"));
        for (int i = 1; i < 3; i++) {
            View page = pages.get(i).getView();
            // Each page's view is taken before its tab is clicked, which relies on the fragments
            // list following tab order.
            click(tabs.getTabAt(i).view);
            waitFor("empty page " + i, () -> texts(page).contains("暂无数据"));
            assertFalse(texts(page).contains("申请提现：5 元"));
        }
    }
}
