/*
 * Shows withdrawal records in three tabs. Each tab is a TakeMoneyRecordeFragment built with a type
 * code, and the code and the tab title are paired by array index. The pager adapter receives the
 * fragment list and titles, and the tab layout mirrors the pager's pages.
 */
package com.welrinia.make.money.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.welrinia.make.money.R;
import com.welrinia.make.money.adapter.BaseViewPagerAdapter;
import com.welrinia.make.money.base.BaseActivity;
import com.welrinia.make.money.base.BaseFragment;
import com.welrinia.make.money.fragment.TakeMoneyRecordeFragment;
import com.welrinia.make.money.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class TakeMoneyRecordeActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TextView titleBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.head_table)
    XTabLayout headTable;

    private List<BaseFragment> baseFragments;
    /**
     * Kept parallel to types: titles[i] labels the fragment built with types[i], so reordering one
     * array requires reordering the other.
     */
    private String[] titles = {"申请中" ,"已通过","未通过"};
    private String[] types = {"0", "1", "2"};

    @Override
    protected int provideContentViewId() {
        return R.layout.act_rank;
    }

    @Override
    public void initMyView() {
        super.initMyView();
        setbar(viewTop);
        ViewUtils.setTextView(titleBar, "提现记录");
        baseFragments = new ArrayList<>();
        baseFragments.add(TakeMoneyRecordeFragment.newInstance(types[0]));
        baseFragments.add(TakeMoneyRecordeFragment.newInstance(types[1]));
        baseFragments.add(TakeMoneyRecordeFragment.newInstance(types[2]));

        // The adapter takes the fragment list and the titles, so both must have three entries in
        // matching order.
        BaseViewPagerAdapter pagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), baseFragments, titles);
        viewPager.setAdapter(pagerAdapter);
        headTable.setupWithViewPager(viewPager);
        // The limit equals the page count (3), so once created, every page's fragment stays alive
        // while the user swipes between tabs.
        viewPager.setOffscreenPageLimit(baseFragments.size());
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
