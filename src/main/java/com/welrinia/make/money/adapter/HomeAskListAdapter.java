/*
 * Lists AskSelModle titles and highlights at most one row. The adapter keeps a selected position,
 * and convert compares it with each holder's adapter position. A match gets white text on
 * main_color_bg503, and every other row gets dark text on main_color_bg502. setSelInex stores a
 * new position and redraws every row.
 */
package com.welrinia.make.money.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrinia.make.money.R;
import com.welrinia.make.money.modle.AskSelModle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeAskListAdapter extends BaseQuickAdapter<AskSelModle, BaseViewHolder> {

    /**
     * Selected adapter position; the starting value of -1 matches no row, so nothing is
     * highlighted until setSelInex is called.
     */
    private int selInex;

    public HomeAskListAdapter(Context mContext) {
        super(R.layout.item_sel_title);
        selInex = -1;
        this.mContext = mContext;
    }

    public void setSelInex(int selInex) {
        this.selInex = selInex;
        // The whole list is refreshed so that the previously highlighted row is redrawn in the
        // normal style too.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AskSelModle item) {
        helper.setText(R.id.tv_title, item.getTitle());
        RelativeLayout rl_bg = helper.getView(R.id.rl_bg);
        TextView tv_title = helper.getView(R.id.tv_title);
        if (selInex == helper.getAdapterPosition()) {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
            rl_bg.setBackgroundResource(R.drawable.main_color_bg503);
        } else {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.color_262626));
            rl_bg.setBackgroundResource(R.drawable.main_color_bg502);
        }
    }
}
