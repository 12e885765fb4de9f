/*
 * Adapter for an endless scrolling list of award records. It reports Integer.MAX_VALUE items and
 * maps each position back onto the real list by modulo, so the same records repeat for as long as
 * the list scrolls. Each row shows the record's time and amount in one line of text.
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
import com.welrinia.make.money.modle.AppGetAward;

import java.util.List;

/**
 * 奖金池领取记录轮播，条目无限循环
 */
public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * The list is kept by reference, so changes the caller makes to it appear at the next bind.
     */
    private final List<AppGetAward> mData;

    public AutoPollAdapter(Context context, List<AppGetAward> list) {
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
        // The list must hold at least one record, because position is taken modulo its size; with
        // 3 records, position 7 shows record 7 % 3 = 1.
        AppGetAward data = mData.get(position % mData.size());
        holder.tvContent.setText("恭喜 " + data.getGetTime() + " 领取奖金 ¥" + data.getGetNumber());
    }

    @Override
    public int getItemCount() {
        // A fixed huge count lets the list scroll for practical purposes without end, and it never
        // depends on how many records there are.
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
