/*
 * Ranking list page created through newInstance with a type string and shown in a RecyclerView.
 * initView reads the type and builds the adapter. On the first lazy load, the page requests the
 * first 50 entries of that ranking and either fills the adapter or shows a hint through the host
 * activity. Every callback returns early once the fragment has no activity.
 */
package com.welrinia.make.money.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.make.money.R;
import com.welrinia.make.money.adapter.RankListAdapter;
import com.welrinia.make.money.base.BaseFragment;
import com.welrinia.make.money.http.CommonInterface;
import com.welrinia.make.money.http.MyModelRequestCallback;
import com.welrinia.make.money.modle.RankModle;
import com.welrinia.make.money.modle.RankResult;

import java.util.List;

/**
 * 排行榜列表: type "1" 答题排行, "2" 奖励排行.
 */
public class RankFragment extends BaseFragment {
    private String type;
    private RankListAdapter adapter;

    /**
     * Use this instead of the constructor: the type travels in the arguments bundle, so it
     * survives the fragment being recreated.
     */
    public static RankFragment newInstance(String type) {
        RankFragment fragment = new RankFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.frag_list;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // getArguments is only non-null when the fragment was created through newInstance.
        type = getArguments().getString("type");
        RecyclerView rcvList = view.findViewById(R.id.rcv_list);
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RankListAdapter(getContext(), type);
        rcvList.setAdapter(adapter);
    }

    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        // type "2" becomes 2 here. Only page 1 with up to 50 records is requested, with no further
        // paging, and a non-numeric type throws before any request is sent.
        CommonInterface.getAppRank(Integer.valueOf(type), 1, 50, new MyModelRequestCallback<RankResult>() {
            @Override
            public void onMySuccess(RankResult result) {
                super.onMySuccess(result);
                // The reply can arrive after the fragment has detached, and without an activity
                // there is nothing to update.
                if (getActivity() == null) return;
                // A success reply is taken to have a non-null result.
                List<RankModle> records = result.getResult().getRecords();
                // An empty or missing list shows "暂无数据"; this is the only place that passes true
                // to setAdapterHint, which separates no data from failure.
                if (records == null || records.isEmpty()) {
                    mActivity.setAdapterHint(adapter, true, "暂无数据");
                } else {
                    adapter.setNewData(records);
                }
            }

            @Override
            public void onMyErrorStatus() {
                super.onMyErrorStatus();
                if (getActivity() == null) return;
                // A status error and an exception end the same way, with the failure hint and
                // false.
                mActivity.setAdapterHint(adapter, false, "获取数据失败");
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (getActivity() == null) return;
                mActivity.setAdapterHint(adapter, false, "获取数据失败");
            }
        });
    }
}
