/*
 * Butter Knife binding for LoginPwdActivity. The constructor looks up each annotated view in the
 * source tree and assigns it to the activity's field. It wires the clickable views to
 * onViewClicked through debouncing listeners and keeps its own references to them so unbind can
 * detach those listeners. unbind nulls every field and can run only once.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class LoginPwdActivity_ViewBinding implements Unbinder {
  private LoginPwdActivity target;

  /**
   * Held only so unbind can remove the click listeners. tv_register has no activity field, so
   * viewTvRegister is its only reference.
   */
  private View viewImgBack;
  private View viewBtnCode;
  private View viewBtnLogin;
  private View viewIvLook1;
  private View viewImgCheck;
  private View viewTvRegister;

  @UiThread
  public LoginPwdActivity_ViewBinding(LoginPwdActivity target) {
    // With no view given, the whole window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPwdActivity_ViewBinding(final LoginPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing from the layout,
    // instead of leaving the field null.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The same view serves as field and click source: it is found once, cast to the field's type,
    // stored for unbind and then given a listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then forwards to the activity's single
    // click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", QMUIRoundButton.class);
    viewBtnCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", QMUIRoundButton.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'pwd1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_look1, "field 'iv_login_look1' and method 'onViewClicked'");
    target.iv_login_look1 = Utils.castView(view, R.id.iv_look1, "field 'iv_login_look1'", ImageView.class);
    viewIvLook1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_check, "field 'imgCheck' and method 'onViewClicked'");
    target.imgCheck = Utils.castView(view, R.id.img_check, "field 'imgCheck'", ImageView.class);
    viewImgCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_register is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    viewTvRegister = view;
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
    LoginPwdActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view fields so the activity no longer holds them after unbinding.
    target.viewTop = null;
    target.titleBar = null;
    target.tvAgree = null;
    target.etPhone = null;
    target.etCode = null;
    target.img_back = null;
    target.btnCode = null;
    target.btnLogin = null;
    target.pwd1 = null;
    target.iv_login_look1 = null;
    target.imgCheck = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewIvLook1.setOnClickListener(null);
    viewIvLook1 = null;
    viewImgCheck.setOnClickListener(null);
    viewImgCheck = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
  }
}
