/*
 * Butter Knife binding for TakeMoneyRecordeActivity. It fills four fields from the source view and
 * attaches a debouncing listener on the back view that calls onViewClicked. unbind nulls the
 * fields, detaches the listener and throws if it is repeated.
 */
package com.welrinia.make.money.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.welrinia.make.money.R;

public class TakeMoneyRecordeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private TakeMoneyRecordeActivity target;

  /**
   * Only the back view's listener needs removal later, so it is the only view kept.
   */
  private View viewImgBack;

  @UiThread
  public TakeMoneyRecordeActivity_ViewBinding(TakeMoneyRecordeActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeMoneyRecordeActivity_ViewBinding(final TakeMoneyRecordeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails with an exception that names the field.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.headTable = Utils.findRequiredViewAsType(source, R.id.head_table, "field 'headTable'", XTabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    // A debouncing listener collapses rapid repeat taps into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeMoneyRecordeActivity target = this.target;
    // Throws on a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.titleBar = null;
    target.viewPager = null;
    target.headTable = null;

    // Detaching the listener keeps taps from reaching the released activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
