/*
 * Butter Knife binding for MyWebActivity. It fills the activity's three view fields from the
 * layout and clears them on unbind, without attaching any click listeners.
 */
package com.welrinia.make.money.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrinia.make.money.R;
import com.welrinia.make.money.widget.WebViewWrapper;

public class MyWebActivity_ViewBinding implements Unbinder {
  private MyWebActivity target;

  @UiThread
  public MyWebActivity_ViewBinding(MyWebActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWebActivity_ViewBinding(MyWebActivity target, View source) {
    this.target = target;

    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TextView.class);
    target.webViewWrapper = Utils.findRequiredViewAsType(source, R.id.webViewWrapper, "field 'webViewWrapper'", WebViewWrapper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWebActivity target = this.target;
    // A second unbind throws. After the first one, the target reference and all three fields are
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.titleBar = null;
    target.webViewWrapper = null;
  }
}
