/*
 * Connects a PayCodeActivity to its layout through ButterKnife. The constructor looks up the top
 * view, title, img_qcode image, progress bar and web view wrapper, writes them into the activity's
 * fields, and routes clicks on the back image to onViewClicked. unbind reverses all of this and
 * may run only once per binder.
 */
package com.welrinia.make.money.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrinia.make.money.R;
import com.welrinia.make.money.widget.X5WebViewWrapper;

public class PayCodeActivity_ViewBinding implements Unbinder {
  private PayCodeActivity target;

  /**
   * Kept only so unbind can detach the click listener, since img_back is not stored in any
   * activity field.
   */
  private View viewImgBack;

  public PayCodeActivity_ViewBinding(PayCodeActivity target) {
    // With no explicit root, lookups run against the window's decor view, so the layout must
    // already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  public PayCodeActivity_ViewBinding(final PayCodeActivity target, View source) {
    this.target = target;

    View view;
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TextView.class);
    target.img_qcode = Utils.findRequiredViewAsType(source, R.id.img_qcode, "field 'img_qcode'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.webX5ViewWrapper = Utils.findRequiredViewAsType(source, R.id.webX5ViewWrapper, "field 'webX5ViewWrapper'", X5WebViewWrapper.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    // The anonymous listener captures target, which is why unbind must remove it; the debouncing
    // base class ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayCodeActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.titleBar = null;
    target.img_qcode = null;
    target.progressbar = null;
    target.webX5ViewWrapper = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
