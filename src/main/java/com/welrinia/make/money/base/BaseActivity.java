/*
 * Base for the app's activities. onCreate registers the activity with ActivityCollector, makes the
 * status bar translucent with light-mode styling, sets the subclass layout and binds ButterKnife
 * fields. It then calls the hooks in a fixed order: initMyView(Bundle), initMyView(),
 * initMyData(), setMyListener(). Subclasses supply only the layout id and override the hooks they
 * need. All the show and dismiss calls share one lazily built LoadingDialog, and onDestroy removes
 * the activity from the collector.
 */
package com.welrinia.make.money.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.welrinia.make.money.R;
import com.welrinia.make.money.dialog.LoadingDialog;
import com.welrinia.make.money.util.ActivityCollector;
import com.welrinia.make.money.util.RDZToast;
import com.welrinia.make.money.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    protected int chooice_user_code = 1018;

    /**
     * Request code passed to requestPermissions below, so a subclass's onRequestPermissionsResult
     * can recognise this request.
     */
    public static final int RC_FEEDBACK_CHOOSE_IMG = 759;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.getInstance().addActivity(this);

        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // The layout must be set before ButterKnife.bind, because binding finds views in it; the
        // hooks run after binding so they can use the bound fields.
        setContentView(provideContentViewId());
        ButterKnife.bind(this);
        initMyView(savedInstanceState);
        initMyView();
        initMyData();
        setMyListener();
    }

    /**
     * Returns true when read storage, write storage and camera are all granted, or when running
     * below Android 6.0. Otherwise it requests only the missing permissions under
     * RC_FEEDBACK_CHOOSE_IMG and returns false, so the caller must wait for the permission result
     * before going on.
     */
    @TargetApi(Build.VERSION_CODES.M)
    protected boolean checkCamarePermissions() {
        List<String> allNeedRequestPermissions = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0需要动态获取权限
            if (!(PackageManager.PERMISSION_GRANTED == checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE))) {
                allNeedRequestPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (!(PackageManager.PERMISSION_GRANTED == checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                allNeedRequestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!(PackageManager.PERMISSION_GRANTED == checkSelfPermission(Manifest.permission.CAMERA))) {
                allNeedRequestPermissions.add(Manifest.permission.CAMERA);
            }

            if (allNeedRequestPermissions.size() == 0) {
                return true;
            }
            requestPermissions(allNeedRequestPermissions.toArray(new String[allNeedRequestPermissions.size()]), RC_FEEDBACK_CHOOSE_IMG);
            return false;
        }
        return true;

    }


    /**
     * 设置状态栏颜色的View，沉浸式状态栏
     */
    public void setbar(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The view must already have layout params, because the height is written into them; if
        // QMUI reports a height of 0, the ViewUtils measurement is used instead.
        layoutParams.height = QMUIDisplayHelper.getStatusBarHeight(this);
        if (layoutParams.height == 0) {
            layoutParams.height = ViewUtils.getActivityStatusBarHeight(this);
        }
        view.setLayoutParams(layoutParams);
    }


    /**
     * 主要是完成具体的页面业务初始化逻辑
     */
    public void initMyData() {

    }


    /**
     * 主要复杂view 的手动查找和创建
     */
    public void initMyView() {

    }


    public void initMyView(Bundle savedInstanceState) {


    }

    /**
     * 存放View的单击和长按等事件绑定的代码
     */
    public void setMyListener() {

    }


    /**
     * 提供当前Activity的xml布局文件的id
     */
    protected abstract int provideContentViewId();


    /**
     * One dialog per activity, created on the first show call; later calls reuse it and pass no
     * new message to it, so it keeps the text it was created with.
     */
    private LoadingDialog loadingDialog;

    /**
     * 显示加载对话框,cancel 决定能否点击取消
     */
    public void showLoading(boolean cancel) {
        showMsgLoading("正在加载", cancel);
    }

    /**
     * 显示加载信息的Diaog
     */
    public void showMsgLoading(String message, boolean cancel) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, cancel, message);

        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // Applied on every call, so an existing dialog follows the latest cancel flag rather than
        // the one it was created with.
        loadingDialog.setCancelable(cancel);
    }

    /**
     * 显示加载对话框,默认可点击取消
     */
    public void showLoading() {
        showMsgLoading("正在加载...");
    }

    /**
     * 显示加载信息的Diaog
     */
    public void showMsgLoading(String message) {
        // No dialog is shown over an activity that is finishing, and any exception from show()
        // below is caught and printed instead of propagating.
        if (this.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            // A dialog first created through this overload is always cancelable.
            loadingDialog = new LoadingDialog(this, true, message);

        }
        if (!loadingDialog.isShowing()) {
            try {
                loadingDialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 隐藏加载对话框
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Empties the adapter and installs an empty view that shows msg. The image is no_message when
     * isSuccess is true and icon_unusual otherwise. A fresh view is inflated on each call, so each
     * call replaces the previous empty view.
     */
    public void setAdapterHint(BaseQuickAdapter mAdapter, boolean isSuccess, String msg) {
        // The backing list is cleared in place and the adapter notified, so the empty view becomes
        // the only thing displayed.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        View view = getLayoutInflater().inflate(R.layout.app_no_message_img, null);
        ConstraintLayout cl_no_message = view.findViewById(R.id.cl_no_message);
        TextView app_title = view.findViewById(R.id.app_title);
        ImageView app_imageview2 = view.findViewById(R.id.app_imageview2);
        if (isSuccess) {
            app_imageview2.setImageResource(R.drawable.no_message);
        } else {
            app_imageview2.setImageResource(R.drawable.icon_unusual);
        }
        app_title.setText(msg);
        cl_no_message.setVisibility(View.VISIBLE);

        mAdapter.setEmptyView(view);
    }


    /**
     * Puts msg on the system clipboard as plain text under the label "Label", then confirms with a
     * toast.
     */
    public void copyMsg(String msg) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData clip = ClipData.newPlainText("Label", msg);
        cm.setPrimaryClip(clip);
        RDZToast.showToast("已复制到粘贴板");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so the collector does not keep activities that have
        // been destroyed.
        ActivityCollector.getInstance().removeActivity(this);
    }
}
