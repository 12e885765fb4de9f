/*
 * Checks the ranking screen opened from the main page's rank entry. Four users get answer counts
 * 11 to 14 and award totals 4 to 1, so the two tabs must list them in opposite orders. list takes
 * a tab's RecyclerView from the activity's fragments by index, and assertMedal checks a row's rank
 * image against a drawable resource through its Robolectric shadow. Rows are read only after
 * waiting for four children, because they fill in after the backend replies.
 */
package com.welrinia.make.money.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welrinia.make.money.AppTestCase;
import com.welrinia.make.money.MainActivity;
import com.welrinia.make.money.R;
import com.welrinia.make.money.fragment.MainFragment;
import com.welrinia.make.money.fragment.MainFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import backend.User;

public class RankListActivityTest extends AppTestCase {

    /**
     * Assumes the fragment manager lists the tab pages in tab order and that the page's view
     * already exists; the test selects tab 1 before asking for its list.
     */
    static RecyclerView list(RankListActivity a, int tab) {
        return a.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rcv_list);
    }

    /**
     * Compares the resource id the drawable was created from, so it checks which image was set,
     * not how it looks.
     */
    static void assertMedal(RecyclerView rcv, int row, int medal) {
        ImageView img = rcv.getChildAt(row).findViewById(R.id.img_rank);
        assertEquals(View.VISIBLE, img.getVisibility());
        assertEquals(medal, shadowOf(img.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void ranksByAnswersAndAwards() {
        // Trace: i = 1..4 gives phones ending 11 to 14, askTotal 11 to 14 and award totals "4"
        // down to "1". Phone ...14 therefore leads the answer tab with 14, and phone ...11 leads
        // the award tab with 4.
        for (int i = 1; i <= 4; i++) {
            User u = signIn("1380000001" + i);
            u.askTotal = 10 + i;
            u.getAwardTotal = String.valueOf(5 - i);
        }
        // Only the user ending 11 gets a nickname, so rows show that name for it and a masked
        // phone for the others.
        server.userByPhone("13800000011").nikename = "小明";
        MainActivity main = MainFragmentTest.open();
        click(MainFragmentTest.page(main, MainFragment.class).findViewById(R.id.rl_rank));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RankListActivity.class.getName(), intent.getComponent().getClassName());
        RankListActivity a = Robolectric.buildActivity(RankListActivity.class, intent).setup().get();
        TabLayout tabs = a.findViewById(R.id.head_table);
        assertEquals("答题排行", tabs.getTabAt(0).getText().toString());
        assertEquals("奖励排行", tabs.getTabAt(1).getText().toString());
        RecyclerView answers = list(a, 0);
        waitFor("answer ranks", () -> answers.getChildCount() == 4);
        // The first row has no rank-number text while the fourth shows "4", matching the medal
        // images asserted for the top three rows.
        assertEquals(Arrays.asList("***00000014", "14题"), texts(answers.getChildAt(0)));
        assertEquals(Arrays.asList("4", "小明", "11题"), texts(answers.getChildAt(3)));
        assertMedal(answers, 0, R.drawable.jinpai);
        assertMedal(answers, 1, R.drawable.yinpai);
        assertMedal(answers, 2, R.drawable.tongpai);
        tabs.getTabAt(1).select();
        RecyclerView awards = list(a, 1);
        waitFor("award ranks", () -> awards.getChildCount() == 4);
        assertEquals(Arrays.asList("小明", "领取4元"), texts(awards.getChildAt(0)));
        assertEquals(Arrays.asList("4", "***00000014", "领取1元"), texts(awards.getChildAt(3)));
    }
}
