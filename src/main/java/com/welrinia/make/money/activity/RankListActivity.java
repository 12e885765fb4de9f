/*
 * Shows a ranking screen with two tabs, each backed by a RankFragment. initMyView builds the
 * fragments and hands them, with their tab titles, to a pager adapter. It then links the tab strip
 * to the pager, so tapping a tab and swiping pages stay in step.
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
import com.welrinia.make.money.fragment.RankFragment;
import com.welrinia.make.money.util.RDZToast;
import com.welrinia.make.money.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RankListActivity extends BaseActivity {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.title_bar)
    TextView titleBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.head_table)
    XTabLayout headTable;
    /**
     * titles and types are paired by index: tab 0 shows the fragment created with type "1", and
     * tab 1 the one created with "2".
     */
    private String[] titles = {"答题排行", "奖励排行"};
    private String[] types = {"1","2"};
    private List<BaseFragment> baseFragments;
    @Override
    public void initMyView() {
        super.initMyView();
        setbar(viewTop);
        ViewUtils.setTextView(titleBar, "排行榜");
        baseFragments = new ArrayList<>();
        baseFragments.add(RankFragment.newInstance(types[0]));
        baseFragments.add(RankFragment.newInstance(types[1]));

        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), baseFragments, titles);
        viewPager.setAdapter(adapter);
        headTable.setupWithViewPager(viewPager);
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs never
        // rebuilds either list.
        viewPager.setOffscreenPageLimit(baseFragments.size());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.act_rank;
    }

    @OnClick({R.id.img_back, R.id.img_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // The guide icon only shows a toast.
            case R.id.img_guide:
                RDZToast.showToast("点击了问题");
                break;
        }
    }
}
