/*
 * Tests the award page of MainActivity, reusing the open, page and dialogTexts helpers from
 * MainFragmentTest. The page shows level, gold coins and today's correct answers with a progress
 * bar. 100 correct answers make the award claimable but 30 do not, and claiming also needs VIP
 * status. After a claim, the withdrawal link passes the new balance on to TakeMoneyActivity. pull
 * refreshes the page so that changes made to the backend user become visible.
 */
package com.welrinia.make.money.fragment;

import static com.welrinia.make.money.fragment.MainFragmentTest.PHONE;
import static com.welrinia.make.money.fragment.MainFragmentTest.dialogTexts;
import static com.welrinia.make.money.fragment.MainFragmentTest.open;
import static com.welrinia.make.money.fragment.MainFragmentTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welrinia.make.money.AppTestCase;
import com.welrinia.make.money.MainActivity;
import com.welrinia.make.money.R;
import com.welrinia.make.money.activity.TakeMoneyActivity;
import com.welrinia.make.money.http.CommonInterface;
import com.welrinia.make.money.modle.AppAwardUserResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.User;

public class AwardMoneyFragmentTest extends AppTestCase {

    /** Opens the award page by its tab and waits for the pool amount. */
    static View award(MainActivity a) {
        click(a.findViewById(R.id.tab_award));
        View p = page(a, AwardMoneyFragment.class);
        // The pool text is the sign that the page has loaded; later assertions assume its data is
        // already there.
        waitFor("pool", () -> text(p, R.id.tv_money).equals("1000元"));
        return p;
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static int currentPage(MainActivity a) {
        return ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem();
    }

    @Test
    public void showsLevelCoinsPoolAndClaims() {
        // Another user with 100 correct answers claims through the API first, so the ticker has a
        // 1000 claim to show.
        User other = signIn("13800000002");
        other.todayAskRightNum = 100;
        call(AppAwardUserResult.class, r -> CommonInterface.getAwardMoney(other.id, r));
        User u = signIn(PHONE);
        u.level = 3;
        u.goldCoin = "250";
        u.todayAskRightNum = 30;
        MainActivity a = open();
        View p = award(a);
        waitFor("user", () -> text(p, R.id.tv_level).equals("Lv3"));
        assertEquals("250", text(p, R.id.tv_gold_num));
        assertEquals("30", text(p, R.id.tv_right_num));
        // The progress bar shows the raw count of today's correct answers.
        assertEquals(30, ((ProgressBar) p.findViewById(R.id.tvProgress)).getProgress());
        waitFor("claims", () -> texts(p.findViewById(R.id.rv_auto_poll)).stream()
                .anyMatch(t -> t.startsWith("恭喜 20") && t.endsWith(" 领取奖金 ¥1000")));
        // With 30 correct answers the claim button shows the nothing-to-claim text and is
        // disabled, and tv_get_task then switches the pager to page 0.
        waitFor("nothing to claim", () -> text(p, R.id.btn_get_money).equals("暂无奖励"));
        assertFalse(p.findViewById(R.id.btn_get_money).isClickable());
        click(p.findViewById(R.id.tv_get_task));
        assertEquals(0, currentPage(a));
    }

    @Test
    public void claimsAwardOnlyAsVip() throws Exception {
        User u = signIn(PHONE);
        u.todayAskRightNum = 100;
        MainActivity a = open();
        View p = award(a);
        View button = p.findViewById(R.id.btn_get_money);
        // With 100 correct answers the award can be claimed, the task button shows as completed,
        // and clicking it switches the pager to page 2.
        waitFor("claimable", () -> text(p, R.id.btn_get_money).equals("领取奖励") && text(p, R.id.tv_level).equals("Lv1"));
        assertEquals("已完成", text(p, R.id.tv_get_task));
        click(p.findViewById(R.id.tv_get_task));
        assertEquals(2, currentPage(a));
        // For a non-VIP user, both claim and withdraw open a fresh not-opened dialog, and the
        // balance stays 0.
        click(button);
        assertTrue(dialogTexts().contains("您尚未开通正式版!"));
        Dialog first = ShadowDialog.getLatestDialog();
        click(p.findViewById(R.id.tv_take));
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(dialogTexts().contains("您尚未开通正式版!"));
        assertEquals("0", u.balance);
        // After the user is made VIP, pull reloads the status before the next click; the claim
        // then adds 1000 to the balance and disables the button.
        u.isVip = 1;
        pull(p);
        click(button);
        waitFor("claimed", () -> dialogTexts().contains("恭喜您，领取成功\n获得1000元奖励"));
        assertEquals("  已领取  ", text(p, R.id.btn_get_money));
        assertFalse(button.isClickable());
        assertEquals("1000", u.balance);
        pull(p);
        click(p.findViewById(R.id.tv_take));
        Intent take = shadowOf(a).getNextStartedActivity();
        assertEquals(TakeMoneyActivity.class.getName(), take.getComponent().getClassName());
        // The money extra comes out formatted as a double, 1000.0, whereas MainFragment's withdraw
        // link passes 0.5 unchanged.
        assertEquals("1000.0", take.getStringExtra("money"));
    }
}
