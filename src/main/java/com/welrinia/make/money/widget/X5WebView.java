/*
 * Declares a WebView subclass of the X5 SDK's view that adds no behaviour. Each constructor passes
 * its arguments unchanged to the matching superclass constructor, so the view can be built in code
 * or inflated from layout XML.
 */
package com.welrinia.make.money.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * X5内核的WebView，供layout_x5_webview使用
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
