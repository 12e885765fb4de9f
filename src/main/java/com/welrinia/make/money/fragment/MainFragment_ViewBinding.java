/*
 * Binds views from a layout root into fields of a MainFragment, and sends clicks on five of those
 * views to its onViewClicked. The constructor looks up each required view by id, casting it where
 * a typed field needs one. It keeps each clickable view in a field of its own so that unbind can
 * detach the listener later. A single unbind call clears the fragment's view fields and all five
 * listeners, and a second call throws.
 */
package com.welrinia.make.money.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrinia.make.money.R;
import com.welrinia.make.money.widget.AutoPollRecyclerView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null value marks the binding as already cleared.
   */
  private MainFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the four view fields below serve
   * the same purpose.
   */
  private View viewSwitch1;

  private View viewTvTake;

  private View viewRlRank;

  private View viewRlJjc;

  private View viewLlNum;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // switch1 is both a field and a click target, so it is found once without a type and then cast
    // for the field, reusing the same view.
    View view = Utils.findRequiredView(source, R.id.switch1, "field 'switch1' and method 'onViewClicked'");
    target.switch1 = Utils.castView(view, R.id.switch1, "field 'switch1'", ImageView.class);
    viewSwitch1 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks from any such listener until
    // the current one has been handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five click targets share this one handler, which receives the clicked view so it can
        // tell the targets apart.
        target.onViewClicked(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_num = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tv_right_num'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.img_btm = Utils.findRequiredViewAsType(source, R.id.img_btm, "field 'img_btm'", ImageView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_gold_num = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'tv_gold_num'", TextView.class);
    target.rcvAsk = Utils.findRequiredViewAsType(source, R.id.rcv_ask, "field 'rcvAsk'", RecyclerView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.rv_auto_poll = Utils.findRequiredViewAsType(source, R.id.rv_auto_poll, "field 'rv_auto_poll'", AutoPollRecyclerView.class);
    // tv_take gets no fragment field, only a listener, so viewTvTake is the only reference this
    // binding keeps to it.
    view = Utils.findRequiredView(source, R.id.tv_take, "method 'onViewClicked'");
    viewTvTake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rank, "method 'onViewClicked'");
    viewRlRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jjc, "method 'onViewClicked'");
    viewRlJjc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_num, "method 'onViewClicked'");
    viewLlNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // This check makes a repeated unbind fail loudly instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as cleared before the fragment's fields are reset.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.viewTop = null;
    target.switch1 = null;
    target.tv_title = null;
    target.tv_right_num = null;
    target.tv_total = null;
    target.img_btm = null;
    target.tv_level = null;
    target.tv_gold_num = null;
    target.rcvAsk = null;
    target.rlLoading = null;
    target.rv_auto_poll = null;

    // Each listener captures the fragment, so removing it stops the views from keeping the
    // fragment reachable.
    viewSwitch1.setOnClickListener(null);
    viewSwitch1 = null;
    viewTvTake.setOnClickListener(null);
    viewTvTake = null;
    viewRlRank.setOnClickListener(null);
    viewRlRank = null;
    viewRlJjc.setOnClickListener(null);
    viewRlJjc = null;
    viewLlNum.setOnClickListener(null);
    viewLlNum = null;
  }
}
