/*
 * Connects MeFragment to its layout. The constructor looks up each required view by id, stores it
 * in the fragment's fields, and gives nine clickable views a debounced listener that forwards the
 * clicked view to target.onViewClicked. unbind reverses this exactly once, nulling the fragment's
 * fields and removing those listeners. tv_get_task and tv_take_jinli are both a field and a click
 * source; the other seven clickable views are held only here.
 */
package com.welrinia.make.money.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrinia.make.money.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * ButterKnife binding: assigns the view fields of MeFragment and routes clicks to onViewClicked.
 */
public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what unbind checks to refuse a second call.
     */
    private MeFragment target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View viewTvGetTask;
    private View viewBtnTakeMoney;
    private View viewRlChange;
    private View viewRlAbout;
    private View viewRlHelp;
    private View viewLlBand;
    private View viewTvChangeMoney;
    private View viewRlOut;
    private View viewTvTakeJinli;

    /**
     * Must be called once the fragment's view exists, with source as its root. Every lookup is
     * required, so a layout missing any of these ids throws here instead of leaving a null field.
     */
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        // The field name differs from the id swipeLayout; the quoted text only appears in the
        // error message when the view is missing.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // Looked up once as a plain View, so the same object serves as both the field value and
        // the click source.
        View view = Utils.findRequiredView(source, R.id.tv_get_task, "field 'tv_get_task' and method 'onViewClicked'");
        // castView throws if the view is not a TextView, naming the field in the message.
        target.tv_get_task = Utils.castView(view, R.id.tv_get_task, "field 'tv_get_task'", TextView.class);
        viewTvGetTask = view;
        // The debouncing listener drops clicks that arrive before the main thread has handled the
        // previous one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // One handler serves all nine views, so onViewClicked must tell them apart by the
                // view passed in, for example by its id.
                target.onViewClicked(p0);
            }
        });
        // The view bound to tvProgress is cast to ProgressBar, so a different widget under this id
        // makes the cast throw.
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", ProgressBar.class);
        target.tv_money_total = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tv_money_total'", TextView.class);
        target.tv_jinbi_total = Utils.findRequiredViewAsType(source, R.id.tv_jinbi_total, "field 'tv_jinbi_total'", TextView.class);
        // The id civ_user_avatar maps to the field avatar, cast to QMUIRadiusImageView.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.civ_user_avatar, "field 'avatar'", QMUIRadiusImageView.class);
        target.tv_current_money = Utils.findRequiredViewAsType(source, R.id.tv_current_money, "field 'tv_current_money'", TextView.class);
        target.tv_tag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tv_tag1'", TextView.class);
        target.rcvNum = Utils.findRequiredViewAsType(source, R.id.rcv_num, "field 'rcvNum'", RecyclerView.class);
        target.tv_jl_num = Utils.findRequiredViewAsType(source, R.id.tv_jl_num, "field 'tv_jl_num'", TextView.class);
        // Reusing the local is harmless, because its earlier value is already kept in
        // viewTvGetTask.
        view = Utils.findRequiredView(source, R.id.tv_take_jinli, "field 'tv_take_jinli' and method 'onViewClicked'");
        target.tv_take_jinli = Utils.castView(view, R.id.tv_take_jinli, "field 'tv_take_jinli'", TextView.class);
        viewTvTakeJinli = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views have no field; they are bound only for their clicks.
        view = Utils.findRequiredView(source, R.id.btn_take_money, "method 'onViewClicked'");
        // Kept only so unbind can detach the listener; the fragment has no field for this view.
        viewBtnTakeMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_change, rl_about, rl_help, ll_band, tv_change_money and rl_out all follow the same
        // steps: a required lookup, a stored reference for unbind, and a debounced forward to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_change, "method 'onViewClicked'");
        viewRlChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
        viewRlAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_help, "method 'onViewClicked'");
        viewRlHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_band, "method 'onViewClicked'");
        viewLlBand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_money, "method 'onViewClicked'");
        viewTvChangeMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last binding. A new clickable view needs a stored field here, a lookup like this one,
        // and a matching clear in unbind.
        view = Utils.findRequiredView(source, R.id.rl_out, "method 'onViewClicked'");
        viewRlOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local first, so this.target can be nulled before the fragment's fields are
        // cleared.
        MeFragment target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before anything else, so a repeated call fails at the check above instead of
        // touching the views again.
        this.target = null;

        // Fields are nulled so the fragment no longer holds the destroyed views.
        target.mSwipeRefreshLayout = null;
        target.tv_level = null;
        target.tv_name = null;
        target.tv_get_task = null;
        target.tvProgress = null;
        target.tv_money_total = null;
        target.tv_jinbi_total = null;
        target.avatar = null;
        target.tv_current_money = null;
        target.tv_tag1 = null;
        target.rcvNum = null;
        target.tv_jl_num = null;
        target.tv_take_jinli = null;

        // Listeners are cleared so the views no longer reference the fragment.
        viewTvGetTask.setOnClickListener(null);
        // Each stored view loses its listener and then its reference. All nine must appear here,
        // or that view keeps calling a fragment whose views are gone.
        viewTvGetTask = null;
        viewBtnTakeMoney.setOnClickListener(null);
        viewBtnTakeMoney = null;
        viewRlChange.setOnClickListener(null);
        viewRlChange = null;
        viewRlAbout.setOnClickListener(null);
        viewRlAbout = null;
        viewRlHelp.setOnClickListener(null);
        viewRlHelp = null;
        viewLlBand.setOnClickListener(null);
        viewLlBand = null;
        viewTvChangeMoney.setOnClickListener(null);
        viewTvChangeMoney = null;
        viewRlOut.setOnClickListener(null);
        viewRlOut = null;
        // Cleared last although it was bound second; the order does not matter as long as none is
        // missed.
        viewTvTakeJinli.setOnClickListener(null);
        viewTvTakeJinli = null;
    }
}
