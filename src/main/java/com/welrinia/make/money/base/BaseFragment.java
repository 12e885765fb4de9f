/*
 * Base for the app's fragments. onCreateView inflates the subclass layout and binds ButterKnife,
 * onActivityCreated runs initData(), initData(Bundle) and initListener() in that order, and
 * onDestroyView unbinds. onResume and setUserVisibleHint together track visibility. Subclasses get
 * onLazyLoadOnce the first time the fragment is both resumed and visible, and onVisibleToUser or
 * onInvisibleToUser on each change. The class also offers a loading dialog built against the host
 * activity and a not-yet-subscribed prompt.
 */
package com.welrinia.make.money.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrinia.make.money.activity.PayCodeActivity;
import com.welrinia.make.money.dialog.LoadingDialog;
import com.welrinia.make.money.dialog.OneButtonNotTitleDialog;
import com.welrinia.make.money.util.MyLog;

public abstract class BaseFragment extends Fragment {
    protected View rootView;
    private Unbinder mUnbinder;
    /**
     * Set by a cast in onCreate, so the host must be a BaseActivity or a ClassCastException is
     * thrown.
     */
    protected BaseActivity mActivity;
    /**
     * When true, the prompt's OK button opens PayCodeActivity; when false, the prompt has only a
     * confirm button.
     */
    protected boolean isShoeVipBtn = false;


    /**
     * Created on the first show against the current host activity and reused afterwards, keeping
     * its first message.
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
            loadingDialog = new LoadingDialog(getActivity(), cancel, message);

        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // Applied on every call, so a reused dialog follows the latest cancel flag.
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
        // A fragment with no host activity has no window for the dialog, so the call is ignored.
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), true, message);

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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(provideContentViewId(), container, false);
        // The Unbinder is kept so onDestroyView can release the bindings when the view is
        // destroyed, even though the fragment itself may live on.
        mUnbinder = ButterKnife.bind(this, rootView);
        // initView runs after binding, so the bound fields are usable there; the data and listener
        // hooks wait until onActivityCreated.
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initData(savedInstanceState);
        initListener();
    }


    /**
     * 提供当前Fragment的xml布局文件的id
     */
    protected abstract int provideContentViewId();


    /**
     * 主要复杂view 的手动查找和创建
     */
    public void initView(@NonNull View view) {

    }

    public void initData() {

    }

    public void initData(Bundle savedInstanceState) {


    }


    public void initListener() {

    }

    /**
     * 没有开通VIP时显示
     */
    protected void shoeNoVipNumDialog() {
        showPayDialog();
    }

    /**
     * Builds the prompt and wires its buttons. OK hides the dialog and, when isShoeVipBtn is true,
     * starts PayCodeActivity; cancel only hides it.
     */
    private void showPayDialog() {
        OneButtonNotTitleDialog dialog = new OneButtonNotTitleDialog(getActivity());
        dialog.setTitle("温馨提示!");
        if (isShoeVipBtn) {
            dialog.setButton("去开通", "确定");
        } else {
            dialog.hideCancel("确定");
        }
        dialog.setContent("您尚未开通正式版!");
        dialog.setOnItemClickListener(new OneButtonNotTitleDialog.OnItemClickListener() {
            @Override
            public void OnOkItemClick() {
                dialog.hide();
                if (isShoeVipBtn) {
                    startActivity(new Intent(getContext(), PayCodeActivity.class));
                }

            }

            @Override
            public void OnCancelItemClick() {
                dialog.hide();
            }
        });
    }


    /**
     * Set the first time the fragment is visible while resumed and never reset, so onLazyLoadOnce
     * runs once per fragment instance.
     */
    private boolean mIsLoadedData = false;

    @Override
    public void onResume() {
        super.onResume();
        // This covers a hint that arrived before resume. For example, setUserVisibleHint(true)
        // while not resumed is ignored, and then onResume sees the hint and fires the handler.
        if (getUserVisibleHint()) {
            handleOnVisibilityChangedToUser(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes after resume, such as paging away, are forwarded directly; before resume
        // they are left for onResume.
        if (isResumed()) {
            handleOnVisibilityChangedToUser(isVisibleToUser);
        }
    }

    private void handleOnVisibilityChangedToUser(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // 对用户可见
            if (!mIsLoadedData) {
                // The flag is set before the callback, so a visibility change raised during
                // loading cannot start a second load.
                mIsLoadedData = true;
                onLazyLoadOnce();
            }
            onVisibleToUser();
        } else {
            // 对用户不可见
            onInvisibleToUser();
        }
    }

    /**
     * 若要使用懒加载，子类需要重写该回调方法 在这里实现Fragment数据的缓加载.
     */
    protected void onLazyLoadOnce() {
    }

    /**
     * 若要监听用户可见或不可见，子类需要重写该回调方法，在这里我们进行对用户可见的回调
     */
    protected void onVisibleToUser() {
    }

    /**
     * 若要监听用户可见或不可见，子类需要重写该回调方法，在这里我们进行用户不可见的回调
     */
    protected void onInvisibleToUser() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {

            // A failure, such as a second unbind, which throws IllegalStateException in the
            // binding classes, is logged rather than allowed to break teardown.
            mUnbinder.unbind();
        } catch (Exception e) {
            MyLog.e("BaseFragment", e.getMessage());
        }
    }
}
