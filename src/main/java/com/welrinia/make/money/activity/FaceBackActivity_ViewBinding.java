/*
 * Binds FaceBackActivity's six view fields and sends clicks on the submit button and the back view
 * to onViewClicked. unbind reverses all of this. The submit view is cast to QMUIRoundButton for
 * the submitBtn field and also receives the click listener, so it is stored once in viewBtnSubmit.
 * A required lookup fails at bind time when the layout lacks that id.
 */
package com.welrinia.make.money.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrinia.make.money.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FaceBackActivity_ViewBinding implements Unbinder {
  private FaceBackActivity target;

  private View viewBtnSubmit;

  private View viewImgBack;

  public FaceBackActivity_ViewBinding(FaceBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceBackActivity_ViewBinding(final FaceBackActivity target, View source) {
    this.target = target;

    View view;
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TextView.class);
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", EditText.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.edit_msg, "field 'etMsg'", EditText.class);
    // One lookup serves both the field and the handler. castView then checks that the view really
    // is a QMUIRoundButton and fails, naming the field, if it is not.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.btn_submit, "field 'submitBtn'", QMUIRoundButton.class);
    viewBtnSubmit = view;
    // The listener is debounced, so rapid repeat taps on submit are dropped before reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, because target is cleared before the fields.
    FaceBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.titleBar = null;
    target.editMobile = null;
    target.etMsg = null;
    target.submitBtn = null;
    target.tvNum = null;

    // Only the two clickable views were stored, so they are the only ones whose listeners need
    // clearing.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
