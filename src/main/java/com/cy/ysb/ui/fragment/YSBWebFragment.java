/*
 * Embeds the same task-centre WebView as a fragment. A single shared instance is created by
 * getInstance and dropped again in onDestroy. initView applies a top margin passed through the
 * arguments bundle, configures the WebView and its qxs bridge, routes links and handles image-only
 * file picking; onActivityResult completes the pick. There is no title handling, toolbar or
 * closeCurrentUI. Back handling comes through onKeyBack, which steps back in web history and
 * returns whether it consumed the key.
 */
package com.cy.ysb.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.cy.ysb.LimitHorizontalScrollWebView;
import com.cy.ysb.R;
import com.cy.ysb.YSBSdk;
import com.cy.ysb.base.YSBBaseFragment;
import com.cy.ysb.utils.ImageDownloadUtils;
import com.cy.ysb.utils.YSBUtils;
import com.cy.ysb.utils.callback.KeyBackCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class YSBWebFragment extends YSBBaseFragment implements KeyBackCallback {

    /**
     * Shared instance returned by getInstance. onDestroy clears it, so the next call builds a new
     * fragment.
     */
    private static YSBWebFragment mWebFragment;

    private final static int REQUEST_CODE = 111;

    private ValueCallback<Uri[]> mFilePathCallback;

    private LimitHorizontalScrollWebView mWebView;

    /**
     * The public no-argument constructor lets the framework re-create the fragment. Its settings
     * travel in the arguments bundle, not in constructor parameters.
     */
    public YSBWebFragment() {

    }

    /**
     * Creation is guarded by the class lock, and topMargin is stored only when a new instance is
     * made. For example, getInstance(100) followed by getInstance(0) returns the same fragment,
     * still carrying 100, until onDestroy clears the shared reference.
     */
    public static YSBWebFragment getInstance(int topMargin) {
        synchronized (YSBWebFragment.class) {
            if (null == mWebFragment) {
                mWebFragment = new YSBWebFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("topMargin", topMargin);
                mWebFragment.setArguments(bundle);
            }
            return mWebFragment;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.qxs_fragment_web;
    }

    @Override
    protected void initView(View view) {

        mWebView = view.findViewById(R.id.ysb_fragment_web_view);

        // The margin is read from the arguments so it survives re-creation. A bundle without the
        // key gives 0.
        Bundle bundle = getArguments();

        if (null != bundle) {

            int topMargin = bundle.getInt("topMargin", 0);

            setFragmentTopMargin(topMargin);

        }

        mWebView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach JSInterface as qxs. It is registered before loadUrl, so the first
        // page load sees it.
        mWebView.addJavascriptInterface(new JSInterface(), "qxs");
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        //设置浏览器显示大小
        mWebView.getSettings().setUseWideViewPort(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // 证书校验失败时取消加载
                super.onReceivedSslError(view, handler, error);
            }

            // Returning false keeps task-centre URLs in this WebView. Any other URL opens through
            // the browser chooser, and returning true stops the WebView from loading it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 其它网站的链接交给系统浏览器，不让它们调用 qxs 接口
                if (YSBUtils.isTaskCentrePage(url)) {
                    return false;
                }
                new JSInterface().openSystemBrowser(url);
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                mFilePathCallback = filePathCallback;
                boolean acceptsImages = false;
                for (int i = 0; fileChooserParams.getAcceptTypes().length > i; i++) {
                    if (fileChooserParams.getAcceptTypes()[i].contains("image/*")) {
                        acceptsImages = true;
                        break;
                    }
                }
                if (acceptsImages) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Fragment.startActivityForResult routes the pick result back to this
                    // fragment's onActivityResult with the same request code.
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    // 只支持选择图片，其它类型直接返回空结果
                    filePathCallback.onReceiveValue(null);
                }
                return true;
            }
        });

        mWebView.loadUrl("https://sdk.reward-task.example/");

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Delivers the picked Uri only for this request code, RESULT_OK and a result carrying a
        // Uri. Every other outcome hands a pending callback null.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(new Uri[]{data.getData()});
            }
        } else {
            if (mFilePathCallback != null)
                mFilePathCallback.onReceiveValue(null);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 不再持有已销毁的页面，下次获取时重新创建
        mWebFragment = null;
    }

    /**
     * Returns true after consuming the back key by going one page back. Returns false when the key
     * is not back, the WebView is missing, or there is no history, leaving the caller to handle
     * the key.
     */
    @Override
    public boolean onKeyBack(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK && null != mWebView && mWebView.canGoBack()) {

            mWebView.goBack();
            return true;

        }

        return false;
    }

    /**
     * 设置Fragment 的顶部边距
     *
     * @param topMargin 距离顶部的距离
     */
    private void setFragmentTopMargin(int topMargin) {

        // The cast requires the WebView's parent in qxs_fragment_web to be a LinearLayout. Any
        // other parent type makes it throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWebView.getLayoutParams();

        layoutParams.topMargin = topMargin;

        mWebView.setLayoutParams(layoutParams);

    }

    /**
     * Bridge exposed to page scripts as qxs. It has the same methods as the activity's bridge
     * except closeCurrentUI.
     */
    class JSInterface {
        /**
         * 获取应用的相关的数据，例如应用ID和IMEI等
         *
         * @return 包含多个数据的json字符串
         */
        @JavascriptInterface
        public String getNativeParam() {
            // Returns device, network and media-user values from YSBUtils as one JSON string, or
            // an empty string if any put throws JSONException.
            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("imei", YSBUtils.getIMEI());
                jsonObject.put("uuid", YSBUtils.getUUID());
                jsonObject.put("oaid", YSBUtils.getOAID());
                jsonObject.put("media_id", YSBUtils.getMediaId());
                jsonObject.put("media_userid", YSBUtils.getMediaUserId());
                jsonObject.put("root", YSBUtils.isRoot());
                jsonObject.put("emulator", YSBUtils.isEmulator());
                jsonObject.put("net", YSBUtils.currentNet());
                jsonObject.put("device_brand", YSBUtils.getDeviceBrand());
                jsonObject.put("device_type", YSBUtils.getDeviceModel());
                jsonObject.put("system_version", YSBUtils.getSystemVersion());
                jsonObject.put("system_version_int", YSBUtils.getSystemVersionCode());
                jsonObject.put("nickname", YSBUtils.getMediaUserNickName());
                jsonObject.put("headimgurl", YSBUtils.getMediaUserHeadImageUrl());
                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * 使用系统浏览器打开链接
         *
         * @param uri 链接URL
         */
        @JavascriptInterface
        public void openSystemBrowser(String uri) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(uri);
            intent.setData(content_url);
            // requireContext throws IllegalStateException once the fragment is detached. While
            // attached, if no app handles ACTION_VIEW the call does nothing instead of launching
            // the chooser.
            if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                requireContext().startActivity(Intent.createChooser(intent, "请选择浏览器"));
            }
        }

        /**
         * 保存图片到相册
         *
         * @param url   图片路径
         * @param toast 保存成功回调提示内容，可为null
         */
        @JavascriptInterface
        public void saveImage(String url, final String toast) {

            // The image is downloaded first. Saving and the optional toast run from
            // downloadFinish.
            ImageDownloadUtils.download(url, new ImageDownloadUtils.DownloadCallback() {
                @Override
                public void downloadFinish(final String filePath, final String fileName) {

                    // 下载完成前页面可能已关闭
                    final Activity activity = getActivity();
                    if (null == activity) {
                        return;
                    }
                    // Bridge methods run off the UI thread, so the permission check, gallery save
                    // and toast are posted to the activity's UI thread. The captured activity is
                    // used throughout rather than calling getActivity again.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Without WRITE_EXTERNAL_STORAGE already granted, the image is not
                            // saved and no toast appears. No permission request is made.
                            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                                YSBUtils.saveImageToGallery(BitmapFactory.decodeFile(filePath), fileName);

                                if (null != toast && !"".equals(toast)) {
                                    Toast.makeText(activity, toast,
                                            Toast.LENGTH_SHORT).show();
                                }

                            }

                        }
                    });

                }
            });

        }

        /**
         * 获取顶部导航栏的模式
         */
        @JavascriptInterface
        public int getNavigationMode() {
            // Hands the navigation mode from the SDK config to the page, unchanged.
            return YSBSdk.getInstance().getConfig().getNavigationMode();
        }
    }
}
