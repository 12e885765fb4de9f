/*
 * Supplies a fixed list of BaseFragment pages, with optional titles, to a ViewPager.
 */
package com.welrinia.make.money.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welrinia.make.money.base.BaseFragment;

import java.util.List;

/**
 * Pages of BaseFragment. The pages get setUserVisibleHint, which BaseFragment's lazy load relies on.
 */
public class BaseViewPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private String[] titles;

    public BaseViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        // This behavior makes the adapter call setUserVisibleHint on pages, instead of capping
        // off-screen pages at STARTED.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Hands back the same instance each time; FragmentPagerAdapter only asks when it has no
        // fragment stored for this position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is null, no page has a title; when given, titles needs at least as many
        // entries as there are pages.
        return titles == null ? null : titles[position];
    }
}
