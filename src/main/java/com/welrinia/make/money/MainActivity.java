/*
 * Hosts the four main pages in a ViewPager and keeps the bottom tab labels in step with it.
 * Swiping reports the new page through onPageSelected, while tapping a label goes through
 * setPageIndex; both paths end in selectTab, which colours the chosen label. Permission results
 * that reach the activity are also passed on to every attached fragment.
 */
package com.welrinia.make.money;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welrinia.make.money.adapter.BaseViewPagerAdapter;
import com.welrinia.make.money.base.BaseActivity;
import com.welrinia.make.money.base.BaseFragment;
import com.welrinia.make.money.fragment.AwardMoneyFragment;
import com.welrinia.make.money.fragment.InviteFragment;
import com.welrinia.make.money.fragment.MainFragment;
import com.welrinia.make.money.fragment.MeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页: 首页, 邀请, 奖金池, 我的, switched by the bottom tab bar.
 */
public class MainActivity extends BaseActivity {
    private ViewPager viewPager;
    private TextView[] tabs;

    @Override
    protected int provideContentViewId() {
        return R.layout.act_main;
    }

    @Override
    public void initMyView() {
        super.initMyView();
        viewPager = findViewById(R.id.view_pager);
        // The tab order must match the fragment list below, since each tab's array index is used
        // as its page index.
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_invite),
                findViewById(R.id.tab_award), findViewById(R.id.tab_me)};

        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new MainFragment());
        fragments.add(new InviteFragment());
        fragments.add(new AwardMoneyFragment());
        fragments.add(new MeFragment());
        viewPager.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), fragments, null));
        // A limit of 3 with four pages keeps every page alive once created, so switching tabs
        // never destroys a page's view.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        for (int i = 0; i < tabs.length; i++) {
            // Copied to a final local so each anonymous listener keeps its own index instead of
            // the changing loop variable.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPageIndex(index);
                }
            });
        }
        // Colours the first tab at start, since no page change has been reported yet.
        selectTab(0);
    }

    // 页面用 ActivityCompat 以本 Activity 申请权限（如 InviteFragment 保存图片），结果转给各页面
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every fragment the manager currently holds gets the result, so each one must check
        // requestCode itself.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            f.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void setPageIndex(int index) {
        // setCurrentItem also fires onPageSelected when the page changes, so selectTab may run
        // twice; the second run only repaints the same colours.
        viewPager.setCurrentItem(index);
        selectTab(index);
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            // Every label is repainted each time, so the previous selection never needs to be
            // remembered.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.main_color : R.color.color_262626));
        }
    }
}
