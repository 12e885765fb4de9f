/*
 * Binds ChangeActivity's three view fields and routes clicks on the back, btn1 and btn2 views to
 * its onViewClicked. It keeps those three views in fields so that unbind can remove their
 * listeners. A lookup by id fails at bind time if the layout lacks that view. Each listener is
 * debounced, so rapid repeat taps on a button are dropped.
 */
package com.welrinia.make.money.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrinia.make.money.R;

public class ChangeActivity_ViewBinding implements Unbinder {
  private ChangeActivity target;

  private View viewImgBack;

  private View viewBtn1;

  private View viewBtn2;

  /**
   * Uses the decor view as the lookup root, which requires the activity's content view to be set
   * already.
   */
  public ChangeActivity_ViewBinding(ChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeActivity_ViewBinding(final ChangeActivity target, View source) {
    this.target = target;

    View view;
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.ed_host = Utils.findRequiredViewAsType(source, R.id.ed_host, "field 'ed_host'", EditText.class);
    target.tv_host = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'tv_host'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn1 and btn2 share one handler; onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onViewClicked'");
    viewBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onViewClicked'");
    viewBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeActivity target = this.target;
    // Guards against a second unbind. The target reference is cleared before the fields, so any
    // later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.ed_host = null;
    target.tv_host = null;

    // Each listener is removed before its stored view reference is dropped, so the view no longer
    // holds a callback into the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
  }
}
