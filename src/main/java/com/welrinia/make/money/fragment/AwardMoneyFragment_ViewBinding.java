/*
 * Wires an AwardMoneyFragment to its layout. The constructor looks up each view by id and stores
 * it in the fragment's fields. It also puts a DebouncingOnClickListener on the claim button, the
 * task label and the withdraw label, each forwarding to onViewClicked. unbind reverses this and
 * may run only once per instance; after it, the fragment's view fields are null.
 */
package com.welrinia.make.money.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrinia.make.money.R;
import com.welrinia.make.money.widget.AutoPollRecyclerView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class AwardMoneyFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value means the bindings are gone, so a second unbind throws.
     */
    private AwardMoneyFragment target;

    /**
     * Click-target views are kept so unbind can remove their listeners. tv_take has no field in
     * the fragment, so viewTvTake is the only reference to it here.
     */
    private View viewBtnGetMoney;
    private View viewTvGetTask;
    private View viewTvTake;

    public AwardMoneyFragment_ViewBinding(final AwardMoneyFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequired helpers throw if the id is missing from source, and the
        // quoted description names the field in the error message.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.rv_auto_poll = Utils.findRequiredViewAsType(source, R.id.rv_auto_poll, "field 'rv_auto_poll'", AutoPollRecyclerView.class);
        // One lookup serves both as the field value and as the click target.
        View view = Utils.findRequiredView(source, R.id.btn_get_money, "field 'btn_get_money' and method 'onViewClicked'");
        target.btn_get_money = Utils.castView(view, R.id.btn_get_money, "field 'btn_get_money'", QMUIRoundButton.class);
        viewBtnGetMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_task, "field 'tv_get_task' and method 'onViewClicked'");
        target.tv_get_task = Utils.castView(view, R.id.tv_get_task, "field 'tv_get_task'", TextView.class);
        viewTvGetTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.tv_gold_num = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'tv_gold_num'", TextView.class);
        target.tv_right_num = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tv_right_num'", TextView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", ProgressBar.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        // tv_take is looked up only to attach its click listener.
        view = Utils.findRequiredView(source, R.id.tv_take, "method 'onViewClicked'");
        viewTvTake = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AwardMoneyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled first, then the listeners are removed from the saved views, so neither
        // the fragment nor this binding keeps the views.
        target.mSwipeRefreshLayout = null;
        target.viewTop = null;
        target.rv_auto_poll = null;
        target.btn_get_money = null;
        target.tv_get_task = null;
        target.tv_level = null;
        target.tv_gold_num = null;
        target.tv_right_num = null;
        target.tvProgress = null;
        target.tv_money = null;

        viewBtnGetMoney.setOnClickListener(null);
        viewBtnGetMoney = null;
        viewTvGetTask.setOnClickListener(null);
        viewTvGetTask = null;
        viewTvTake.setOnClickListener(null);
        viewTvTake = null;
    }
}
