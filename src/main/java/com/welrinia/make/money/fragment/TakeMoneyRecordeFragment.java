/*
 * Withdrawal-record list page for one status type, built like the ranking list. newInstance stores
 * the type in the arguments, initView reads it and attaches a ToakeMoneyRecordAdapter to the
 * RecyclerView, and onLazyLoadOnce fetches the first 50 records of that type. Records fill the
 * adapter; an empty list or any failure shows a hint through the host activity instead.
 */
package com.welrinia.make.money.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.make.money.R;
import com.welrinia.make.money.adapter.ToakeMoneyRecordAdapter;
import com.welrinia.make.money.base.BaseFragment;
import com.welrinia.make.money.http.CommonInterface;
import com.welrinia.make.money.http.MyModelRequestCallback;
import com.welrinia.make.money.modle.TakeRecordModle;
import com.welrinia.make.money.modle.TakeRecordResult;

import java.util.List;

/**
 * 提现记录列表: type "0" 申请中, "1" 已通过, "2" 未通过.
 */
public class TakeMoneyRecordeFragment extends BaseFragment {
    private String type;
    private ToakeMoneyRecordAdapter adapter;

    /**
     * The type goes in the arguments rather than a constructor parameter, so the system can
     * recreate the fragment and still find it.
     */
    public static TakeMoneyRecordeFragment newInstance(String type) {
        TakeMoneyRecordeFragment fragment = new TakeMoneyRecordeFragment();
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
        // getArguments is null unless the fragment was created through newInstance.
        type = getArguments().getString("type");
        RecyclerView rcvList = view.findViewById(R.id.rcv_list);
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Unlike the ranking adapter, this one does not receive the type; the type only selects
        // which records the request asks for.
        adapter = new ToakeMoneyRecordAdapter(getContext());
        rcvList.setAdapter(adapter);
    }

    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        // type "0" becomes status 0. Only the first page of 50 is requested, so records beyond
        // those 50 never appear.
        CommonInterface.takeMoneyRecord(Integer.valueOf(type), 1, 50, new MyModelRequestCallback<TakeRecordResult>() {
            @Override
            public void onMySuccess(TakeRecordResult result) {
                super.onMySuccess(result);
                // Guards against a reply that arrives after the fragment has left its activity,
                // since the hint and the list both need it.
                if (getActivity() == null) return;
                // A success reply is taken to have a non-null result.
                List<TakeRecordModle> records = result.getResult().getRecords();
                if (records == null || records.isEmpty()) {
                    // true marks the no-data case for setAdapterHint; both failure paths below
                    // pass false.
                    mActivity.setAdapterHint(adapter, true, "暂无数据");
                } else {
                    adapter.setNewData(records);
                }
            }

            @Override
            public void onMyErrorStatus() {
                super.onMyErrorStatus();
                if (getActivity() == null) return;
                // A reply rejected by status shows the same failure hint as an exception does.
                mActivity.setAdapterHint(adapter, false, "获取数据失败");
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (getActivity() == null) return;
                // Same handling as the status error above, so the user cannot tell a network
                // failure from a rejected reply.
                mActivity.setAdapterHint(adapter, false, "获取数据失败");
            }
        });
    }
}
