/*
 * Binds the views of a WebViewActivity layout into that activity's fields and routes back-image
 * clicks to target.onViewClicked. The two-argument constructor looks up each required view by id
 * under the given root, and the one-argument form uses the window's decor view as that root.
 * unbind reverses the work. It can run only once: it clears the stored target first, so a second
 * call throws IllegalStateException.
 */
package com.welrinia.make.money.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrinia.make.money.R;
import com.welrinia.make.money.widget.BoldTextView;
import com.welrinia.make.money.widget.X5WebViewWrapper;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View viewImgBack;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    target.webX5ViewWrapper = Utils.findRequiredViewAsType(source, R.id.webX5ViewWrapper, "field 'webX5ViewWrapper'", X5WebViewWrapper.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleView'", BoldTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // ButterKnife's debouncing listener collapses rapid repeat taps, so onViewClicked runs once
    // for a burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewBar = Utils.findRequiredView(source, R.id.top, "field 'viewBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated unbind fails the check
    // above instead of touching the activity again.
    this.target = null;

    target.webX5ViewWrapper = null;
    target.viewTop = null;
    target.rlTop = null;
    target.titleView = null;
    target.imgBack = null;
    target.viewBar = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
