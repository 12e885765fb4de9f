/*
 * Connects TakeMoneyActivity to its layout through Butter Knife. The constructor looks up each
 * required view under the source view, stores it in the activity's field and attaches debouncing
 * click listeners that call the activity's onClick for six ids. Each clickable view is also kept
 * here so that unbind can detach its listener. unbind clears the fields and listeners and can run
 * only once per instance.
 */
package com.welrinia.make.money.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrinia.make.money.R;

public class TakeMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where it also marks the binding as already cleared.
   */
  private TakeMoneyActivity target;

  /**
   * These references exist only so unbind can remove the click listeners. Four of the clickable
   * views have no field in the activity.
   */
  private View viewTvTight;
  private View viewImgBack;
  private View viewTvAll;
  private View viewTvCommit;
  private View viewLlSel1;
  private View viewLlSel2;

  @UiThread
  public TakeMoneyActivity_ViewBinding(TakeMoneyActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeMoneyActivity_ViewBinding(final TakeMoneyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the layout lacks the id. The
    // view is never left unset.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TextView.class);
    // tv_tight is both a field and a click source, so one lookup serves the cast into the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_tight, "field 'tv_tight' and method 'onClick'");
    target.tv_tight = Utils.castView(view, R.id.tv_tight, "field 'tv_tight'", TextView.class);
    viewTvTight = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so one tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_tag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tv_tag2'", TextView.class);
    target.edit_ali_title = Utils.findRequiredViewAsType(source, R.id.edit_ali_title, "field 'edit_ali_title'", EditText.class);
    target.edit_ali_name = Utils.findRequiredViewAsType(source, R.id.edit_ali_name, "field 'edit_ali_name'", EditText.class);
    target.img_sel1 = Utils.findRequiredViewAsType(source, R.id.img_sel1, "field 'img_sel1'", ImageView.class);
    target.img_sel2 = Utils.findRequiredViewAsType(source, R.id.img_sel2, "field 'img_sel2'", ImageView.class);
    // The back, all, commit and both destination views are bound only for clicks, with no activity
    // field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sel1, "method 'onClick'");
    viewLlSel1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sel2, "method 'onClick'");
    viewLlSel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeMoneyActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.viewTop = null;
    target.titleBar = null;
    target.tv_tight = null;
    target.tv_money = null;
    target.editMoney = null;
    target.tv_tag = null;
    target.tv_tag2 = null;
    target.edit_ali_title = null;
    target.edit_ali_name = null;
    target.img_sel1 = null;
    target.img_sel2 = null;

    // Detaching the listeners stops the views from calling back into the unbound activity.
    viewTvTight.setOnClickListener(null);
    viewTvTight = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewLlSel1.setOnClickListener(null);
    viewLlSel1 = null;
    viewLlSel2.setOnClickListener(null);
    viewLlSel2 = null;
  }
}
