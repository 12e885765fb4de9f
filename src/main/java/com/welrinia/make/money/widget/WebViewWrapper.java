/*
 * Wraps a WebView with a progress bar in a RelativeLayout inflated from a layout. The constructor
 * applies the settings and then installs clients that open links in the view itself, drive the
 * progress bar, and forward the title, progress and page-finished events to an optional listener.
 * Callers load URLs through it, use goBack for in-page history, and must call onDestroy when the
 * host goes away.
 */
package com.welrinia.make.money.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.welrinia.make.money.R;

/**
 * 系统WebView加顶部进度条，用法同X5WebViewWrapper
 */
public class WebViewWrapper extends RelativeLayout {
    /**
     * The WebView is not final, because onDestroy sets it to null once it has been released.
     */
    private WebView webView;
    private ProgressBar progressBar;

    public interface MyWebViewListner {
        void onReceivedTitle(WebView view, String title);

        void onProgressChanged(WebView webview, int progress);

        void onPageFinished(WebView view, String url);
    }

    /**
     * Optional; each callback checks it for null, so events are dropped when no listener is set.
     */
    private MyWebViewListner myWebViewListner;

    public void setMyWebViewListner(MyWebViewListner myWebViewListner) {
        this.myWebViewListner = myWebViewListner;
    }

    public WebViewWrapper(Context context) {
        this(context, null);
    }

    public WebViewWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children here, so the findViewById
        // calls below can find the web view and progress bar.
        LayoutInflater.from(context).inflate(R.layout.layout_webview, this);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        // Settings and listeners are applied only after both views are found, since both methods
        // use them.
        initWebViewSettings();
        initListener();
    }

    private void initWebViewSettings() {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled, so pages that depend on scripts and local
        // storage work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport plus overview mode makes pages laid out for desktop width fit the
        // screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
    }

    private void initListener() {
        // 链接在本WebView内打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the bar at each page start, because the previous page's finish hid it.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the bar when the page finishes, even if the progress callback never
                // reached 100.
                progressBar.setVisibility(View.GONE);
                if (myWebViewListner != null) {
                    myWebViewListner.onPageFinished(view, url);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // Keeps the bar visible only while progress is below 100, so a finished load hides
                // it.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                if (myWebViewListner != null) {
                    myWebViewListner.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (myWebViewListner != null) {
                    myWebViewListner.onReceivedTitle(view, title);
                }
            }
        });
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * 有历史记录时后退一页并返回true，否则返回false
     */
    public boolean goBack() {
        // The null check makes a call after onDestroy return false instead of throwing.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * 页面销毁时调用，释放WebView
     */
    public void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Clearing the field makes a second onDestroy call do nothing.
            webView = null;
        }
    }
}
