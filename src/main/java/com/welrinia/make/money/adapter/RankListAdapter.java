/*
 * Draws leaderboard rows from RankModle. Each row gets a possibly masked name, an avatar loaded
 * through GlideImgManager, a rank badge or number chosen by row position, and a metric chosen by
 * the type string given at construction. Positions 0, 1 and 2 get image badges, and later rows
 * show their 1-based rank as text. A type of "1" shows the ask total followed by "题"; any other
 * type shows the award total.
 */
package com.welrinia.make.money.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrinia.make.money.R;
import com.welrinia.make.money.modle.RankModle;
import com.welrinia.make.money.util.GlideImgManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RankListAdapter extends BaseQuickAdapter<RankModle, BaseViewHolder> {

    /**
     * Fixed at construction; only "1" is tested, and every other value takes the award branch.
     */
    private String type;

    public RankListAdapter(Context mContext, String type) {
        super(R.layout.item_rank);
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankModle item) {

        // An 11-character nickname has its first three characters replaced by "***" while
        // characters 3 to 10 are kept, so "abcdefghijk" becomes "***defghijk"; names of other
        // lengths are shown unchanged.
        if (item.getNikename().length() == 11) {
            helper.setText(R.id.tv_name, "***" + item.getNikename().substring(3, 11));
        } else {
            helper.setText(R.id.tv_name, item.getNikename());
        }
        ImageView img_rank = helper.getView(R.id.img_rank);
        TextView tv_pos = helper.getView(R.id.tv_pos);
        TextView tv_desc = helper.getView(R.id.tv_desc);


        // Both are hidden first because a recycled row may still carry the visibility from an
        // earlier item; the branches below then reveal exactly one of them.
        tv_pos.setVisibility(View.GONE);
        img_rank.setVisibility(View.GONE);

        ImageView img = helper.getView(R.id.civ_avatar);
        GlideImgManager.LoadHeadImage(mContext, item.getAvatar(), img);


        if (helper.getLayoutPosition() == 0) {
            img_rank.setVisibility(View.VISIBLE);
            img_rank.setImageResource(R.drawable.jinpai);
        } else if (helper.getLayoutPosition() == 1) {
            img_rank.setVisibility(View.VISIBLE);
            img_rank.setImageResource(R.drawable.yinpai);
        } else if (helper.getLayoutPosition() == 2) {
            img_rank.setVisibility(View.VISIBLE);
            img_rank.setImageResource(R.drawable.tongpai);
        } else {
            // Layout position is 0-based, so the row at position 3 shows "4".
            int pos = helper.getLayoutPosition() + 1;
            tv_pos.setVisibility(View.VISIBLE);
            tv_pos.setText(pos + "");
        }

        if (type.equals("1")) {
            tv_desc.setText(item.getAskTotal() + "题");
            tv_desc.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            tv_desc.setText("领取" + item.getGetAwardTotal() + "元");
            tv_desc.setTextColor(mContext.getResources().getColor(R.color.red2));
        }

    }


}
