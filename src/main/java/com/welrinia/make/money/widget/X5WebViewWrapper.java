/*
 * Wraps a Tencent X5 WebView in a RelativeLayout inflated from a layout that also holds a top
 * container and a progress bar. All constructors end in one that inflates the views, configures
 * the web settings (JavaScript, DOM storage, zoom, app cache, geolocation and private storage
 * directories), and installs a WebViewClient and a WebChromeClient. The clients drive the progress
 * bar from page start, progress, finish and error events, gated by showProgess, and pass progress
 * and title events to an optional MyX5WebViewListner. WeChat pay links are handed to an external
 * app. Callers load content with loadUrl or loadData, swap the top view with setTopView and step
 * back with goBack.
 */
package com.welrinia.make.money.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.welrinia.make.money.R;
import com.welrinia.make.money.util.MyLog;
import com.welrinia.make.money.util.RDZToast;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebViewWrapper extends RelativeLayout {
    private X5WebView x5webView;
    private ProgressBar progressBar;
    /**
     * Read on each page start and each progress update; when false the bar stays hidden.
     */
    private boolean showProgess = true;
    private Boolean isNews = false;
    private LinearLayout ll_top;
    /**
     * Only loadUrl sets this, so getUrl returns the last URL passed there. It does not reflect
     * link navigations, redirects or loadData content.
     */
    private String mUrl;
    public Boolean getNews() {
        return isNews;
    }
    public void setNews(Boolean news) {
        isNews = news;
    }
    /**
     * Clears the container first, so afterwards it holds exactly the one view passed here.
     */
    public void setTopView(View topView){
        ll_top.removeAllViews();
        ll_top.addView(topView);
    }
    public interface MyX5WebViewUrlListner{
        void onReceivedTitle(WebView webView, String url);
    }
    MyX5WebViewUrlListner myX5WebViewUrlListner;
    public void setMyX5WebViewUrlListner(MyX5WebViewUrlListner myX5WebViewUrlListner) {
        this.myX5WebViewUrlListner = myX5WebViewUrlListner;
    }

    public interface MyX5WebViewListner{
        void onReceivedTitle(WebView webView, String title);
        void onProgressChanged(WebView webView, int newProgress);
    }
    MyX5WebViewListner myX5WebViewListner;
    public void setMyX5WebViewListner(MyX5WebViewListner myX5WebViewListner) {
        this.myX5WebViewListner = myX5WebViewListner;
    }

    public X5WebViewWrapper(Context context) {
        this(context, null);
    }

    public X5WebViewWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The three steps must run in this order, because the settings and listener setup use the
     * views that initView looks up.
     */
    public X5WebViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initWebViewSettings(context);
        initListener();
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the layout's content to the wrapper and returns the
        // wrapper itself, so the lookups below search its new children.
        View view = layoutInflater.inflate(R.layout.layout_x5_webview, this);
        x5webView = view.findViewById(R.id.x5webView);
        ll_top = view.findViewById(R.id.ll_top);
        progressBar = view.findViewById(R.id.progressBar);
    }

    private void initWebViewSettings(Context cx) {
        WebSettings webSetting = x5webView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir creates each private directory if absent, which keeps app cache, databases and
        // geolocation data in separate places.
        String appCacheDir = cx.getDir("mtrcwcache", Context.MODE_PRIVATE).getPath();
        webSetting.setAppCachePath(appCacheDir);
        webSetting.setDatabasePath(cx.getDir("mtrcwcachedatabases", Context.MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(cx.getDir("mtrcwcachecgeolocation", Context.MODE_PRIVATE).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // getInstance needs createInstance to have run first. sync then writes the current cookies
        // to storage.
        CookieSyncManager.createInstance(cx);
        CookieSyncManager.getInstance().sync();
    }

    private void initListener() {
        x5webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MyLog.i("TAG","跳转地址："+url);
                    // Only URLs containing the WeChat pay prepay marker are opened through an
                    // ACTION_VIEW intent so an installed app handles them. Returning true stops
                    // the web view from loading them itself.
                    if(url.contains("weixin://wap/pay?prepayid"))
                    {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            view.getContext().startActivity(intent);
                            return true;
                        }
                        catch (Exception e)
                        {
                            // If starting the intent throws, for example because no app handles
                            // the scheme, a toast asks the user to install WeChat and the URL
                            // falls through to the default handling.
                            RDZToast.showToast("请下载安装最新版微信");
                        }
                    }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Shows the bar at every page start unless showProgess is false.
                if (showProgess) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Finish and error both hide the bar, so a failed load does not leave it showing.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                progressBar.setVisibility(View.GONE);
            }
        });
        x5webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Below 95 the bar is made visible if enabled and set to the value. At 95 or more
                // it is hidden early, before onPageFinished runs. For example, progress 40 with
                // showProgess true makes a hidden bar visible at 40, while 96 hides it.
                if (newProgress < 95) {
                    if (progressBar.getVisibility() == View.GONE) {
                        if (showProgess) {
                            progressBar.setVisibility(View.VISIBLE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                    if (showProgess) {
                        progressBar.setProgress(newProgress);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(webView, newProgress);
                // The listener receives every progress value, including those at 95 and above,
                // after the bar has been updated.
                if(myX5WebViewListner!=null){
                    myX5WebViewListner.onProgressChanged(webView,newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if(myX5WebViewListner!=null){
                    myX5WebViewListner.onReceivedTitle(webView,title);
                }
            }
        });
    }

    public void setShowProgess(boolean show) {
        // Hides the bar at once even when enabling it. It reappears at the next page start or at
        // the next progress update below 95.
        progressBar.setVisibility(GONE);
        showProgess = show;
    }

    public void loadUrl(String url) {
        mUrl = url;
        x5webView.loadUrl(url);
    }

    public void loadData(String data) {
        // Plain HTML, not URL-encoded: "#" and "%" in the data stay as written.
        x5webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }

    public void setProgressDrawable(int drawable) {
        // Uses Resources.getDrawable(int) without a theme; an id that is not a drawable resource
        // throws Resources.NotFoundException.
        progressBar.setProgressDrawable(progressBar.getContext().getResources().getDrawable(drawable));
    }

    public X5WebView getWebView() {
        return x5webView;
    }

    public String getUrl(){
        return mUrl;
    }

    public boolean goBack(){
        // Returns true only when a history step was taken, so a back-press handler can close the
        // screen on false.
        if(x5webView!=null && x5webView.canGoBack()){
            x5webView.goBack();
            return true;
        }
        return false;
    }



}
