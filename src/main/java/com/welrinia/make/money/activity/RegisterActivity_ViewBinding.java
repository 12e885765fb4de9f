/*
 * Binds a RegisterActivity to its layout with ButterKnife. It fills eleven view fields and routes
 * clicks on six views to onViewClicked, where the activity dispatches by id. Four of those views,
 * the two eye icons, the code button and the agreement image, are both fields and click targets,
 * while back and register only take clicks. unbind clears the fields, then detaches every
 * listener, and may run only once.
 */
package com.welrinia.make.money.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrinia.make.money.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * There is one field per click target, kept so that unbind can remove each listener; the back
   * and register views are held nowhere else.
   */
  private View viewImgBack;

  private View viewImgCheck;

  private View viewBtnCode;

  private View viewIvLook2;

  private View viewIvLook1;

  private View viewBtnRegister;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Lookups run against the decor view, so the layout must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.pwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'pwd1'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // One lookup serves both the field and the listener. castView checks the type of that same
    // view, and the description names both uses for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_look1, "field 'iv_login_look1' and method 'onViewClicked'");
    target.iv_login_look1 = Utils.castView(view, R.id.iv_look1, "field 'iv_login_look1'", ImageView.class);
    viewIvLook1 = view;
    // Debouncing drops a repeat click that arrives too soon after the previous one, so a quick
    // double tap does not flip the eye flag twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields with no click handling need only the typed lookup.
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.pwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'pwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_look2, "field 'iv_login_look2' and method 'onViewClicked'");
    target.iv_login_look2 = Utils.castView(view, R.id.iv_look2, "field 'iv_login_look2'", ImageView.class);
    viewIvLook2 = view;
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
    view = Utils.findRequiredView(source, R.id.img_check, "field 'imgCheck' and method 'onViewClicked'");
    target.imgCheck = Utils.castView(view, R.id.img_check, "field 'imgCheck'", ImageView.class);
    viewImgCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binder holds no reference to the activity once
    // unbind returns.
    this.target = null;

    target.viewTop = null;
    target.titleBar = null;
    target.etPhone = null;
    target.pwd1 = null;
    target.etCode = null;
    target.iv_login_look1 = null;
    target.tvAgree = null;
    target.pwd2 = null;
    target.iv_login_look2 = null;
    target.btnCode = null;
    target.imgCheck = null;

    // Each listener captures target, so leaving them attached would keep the activity reachable
    // from its views after unbind.
    viewIvLook1.setOnClickListener(null);
    viewIvLook1 = null;
    viewIvLook2.setOnClickListener(null);
    viewIvLook2 = null;
    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewImgCheck.setOnClickListener(null);
    viewImgCheck = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
  }
}
