/*
 * Shows a web page named by the WEB_URL extra inside an X5WebViewWrapper, with a header set from
 * the WEB_TITLE extra. The showTitle flag decides whether titles reported by the page replace the
 * header. It turns false for three exact titles, and for 客服 the header is blanked and the back
 * icon becomes a close icon. The hardware back key first tries the page's own history, while the
 * header button closes at once.
 */
package com.welrinia.make.money.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrinia.make.money.R;
import com.welrinia.make.money.base.BaseActivity;
import com.welrinia.make.money.util.MyLog;
import com.welrinia.make.money.util.ViewUtils;
import com.welrinia.make.money.widget.BoldTextView;
import com.welrinia.make.money.widget.X5WebViewWrapper;
import com.tencent.smtt.sdk.WebView;

public class WebViewActivity extends BaseActivity {
    /**
     * These are the intent extra keys that callers use to pass the page address and header text.
     */
    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_title";

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title_bar)
    BoldTextView titleView;
    @BindView(R.id.webX5ViewWrapper)
    X5WebViewWrapper webX5ViewWrapper;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.top)
    View viewBar;

    private String title;
    /**
     * Starts true, so page titles replace the header unless one of the matched titles turned it
     * off.
     */
    private boolean showTitle = true;
    private boolean isLoading = false;

    String url = "";


    @Override
    protected int provideContentViewId() {
        return R.layout.act_webview;
    }

    @Override
    public void initMyView() {
        super.initMyView();

        setbar(viewTop);

        title = getIntent().getStringExtra(WEB_TITLE);
        if (!TextUtils.isEmpty(title)) {
            ViewUtils.setTextView(titleView, title);
            // Exact string matches. For these pages the header keeps the passed title instead of
            // the page's own.
            if (title.equals("隐私政策") || title.equals("服务协议")){
                showTitle = false;
            }
            if (title.equals("客服")){
                showTitle = false;
                ViewUtils.setTextView(titleView, "");
                imgBack.setImageResource(R.drawable.icon_close);
            }
        }
        url = getIntent().getStringExtra(WEB_URL);
        // With no URL, nothing is loaded and no listener is attached. initWebview runs before
        // loadUrl so the listener is in place for the first title and progress callbacks.
        if (!TextUtils.isEmpty(url)) {
            MyLog.i("TAG","webview地址："+url);
            initWebview();
            webX5ViewWrapper.loadUrl(url);
        }
    }

    private void initWebview() {
        initHardwareAccelerate();
        webX5ViewWrapper.setMyX5WebViewListner(new X5WebViewWrapper.MyX5WebViewListner() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (showTitle) {
                    ViewUtils.setTextView(titleView, title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // For example, progress 94 sets isLoading true and 95 or above sets it false.
                if (newProgress >= 95) {
                    isLoading = false;
                } else {
                    isLoading = true;
                }
            }
        });
    }


    private void initHardwareAccelerate() {
        try {
            // Build.VERSION.SDK is a string, so it is parsed to an int. Any exception is
            // swallowed, and then the window flags stay as they were.
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When goBack reports true, the key press is consumed. Otherwise the default back
            // handling closes the screen.
            if (webX5ViewWrapper.goBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // The header button closes the screen directly, without walking the page history
                // as the back key does.
                WebViewActivity.this.finish();
                break;
        }
    }

}
