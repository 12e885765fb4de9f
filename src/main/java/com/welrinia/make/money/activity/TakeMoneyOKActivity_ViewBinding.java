/*
 * Butter Knife binding for TakeMoneyOKActivity. The constructor fills four view fields from the
 * source view and attaches debouncing listeners on the back and confirm views that forward to the
 * activity's onClick. unbind nulls the fields, removes both listeners and throws if it is called
 * after a previous unbind.
 */
package com.welrinia.make.money.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrinia.make.money.R;

public class TakeMoneyOKActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where null also marks the binding as already released.
   */
  private TakeMoneyOKActivity target;

  /**
   * Held only so that unbind can remove their click listeners, because the activity has no field
   * for these views.
   */
  private View viewImgBack;
  private View viewTvConfirm;

  @UiThread
  public TakeMoneyOKActivity_ViewBinding(TakeMoneyOKActivity target) {
    // The window's decor view is the lookup root for all bindings.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeMoneyOKActivity_ViewBinding(final TakeMoneyOKActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the layout lacks that id.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    // A debouncing listener ignores rapid repeat taps, so finish is requested once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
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
    TakeMoneyOKActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.titleBar = null;
    target.tv_pay_type = null;
    target.tv_money = null;

    // Removing the listeners stops taps from reaching the released activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
