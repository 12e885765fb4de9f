/*
 * Adapter for an endless scrolling list of users who opened the full version. It reports
 * Integer.MAX_VALUE items and maps each position onto the real list by modulo, so the same users
 * repeat. Each row shows the user's nickname in one line of congratulation text.
 */
package com.welrinia.make.money.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.make.money.R;
import com.welrinia.make.money.modle.RankModle;

import java.util.List;

/**
 * 首页开通正式版的用户轮播，条目无限循环
 */
public class HomeAutoPollAdapter extends RecyclerView.Adapter<HomeAutoPollAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * The list is kept by reference, so changes the caller makes to it appear at the next bind.
     */
    private final List<RankModle> mData;

    public HomeAutoPollAdapter(Context context, List<RankModle> list) {
        this.mContext = context;
        this.mData = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_auto_poll, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list must hold at least one user, because position is taken modulo its size; with 4
        // users, position 9 shows user 9 % 4 = 1.
        RankModle data = mData.get(position % mData.size());
        holder.tvContent.setText("恭喜 " + data.getNikename() + " 开通了正式版");
    }

    @Override
    public int getItemCount() {
        // A fixed huge count lets the list scroll for practical purposes without end, whatever the
        // number of users.
        return Integer.MAX_VALUE;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
