/*
 * Shows a web page in a WebViewWrapper, reading the page URL and title from the intent extras
 * named by WEB_URL and WEB_TITLE. The login screen sets these extras for its agreement links. The
 * title is applied only when it is not empty, and the page loads only when the URL is not empty.
 * The back key steps through the page history before it closes the screen.
 */
package com.welrinia.make.money.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.welrinia.make.money.R;
import com.welrinia.make.money.base.BaseActivity;
import com.welrinia.make.money.util.MyLog;
import com.welrinia.make.money.util.ViewUtils;
import com.welrinia.make.money.widget.WebViewWrapper;

/**
 * 我的webview
 */
public class MyWebActivity extends BaseActivity {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.title_bar)
    TextView titleBar;

    @BindView(R.id.webViewWrapper)
    WebViewWrapper webViewWrapper;

    private String url;
    private String title;
    private boolean showTitle = false;

    /**
     * Intent extra keys read in initMyView; callers must use these same strings.
     */
    public static final String WEB_TITLE = "web_title";
    public static final String WEB_URL = "web_url";

    @Override
    protected int provideContentViewId() {
        return R.layout.act_my_webview;
    }

    @Override
    public void initMyView() {
        setbar(viewTop);
        url = getIntent().getStringExtra(WEB_URL);
        title = getIntent().getStringExtra(WEB_TITLE);
        if (!TextUtils.isEmpty(title)) {
            ViewUtils.setTextView(titleBar, title);

            if (title.equals("隐私政策") || title.equals("服务协议")) {
                showTitle = false;
            }
        }

        MyLog.i("标题：" + title);
        // All three page callbacks are left empty.
        webViewWrapper.setMyWebViewListner(new WebViewWrapper.MyWebViewListner() {

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

            @Override
            public void onProgressChanged(WebView webview, int progress) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });

        if (!TextUtils.isEmpty(url)) {
            MyLog.i("TAG", "webview地址：" + url);
            webViewWrapper.loadUrl(url);
        }
    }


    @Override
    protected void onDestroy() {

        // The wrapper is torn down before super.onDestroy runs.
        webViewWrapper.onDestroy();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed when goBack reports that the wrapper went back a page. Otherwise
            // normal back handling closes the activity.
            if (webViewWrapper.goBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
