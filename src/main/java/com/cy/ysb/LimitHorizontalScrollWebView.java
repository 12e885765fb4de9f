/*
 * A WebView that claims each touch gesture for itself on ACTION_DOWN, so parent views such as
 * pagers cannot intercept it. It gives that claim back once horizontal scrolling is clamped at the
 * page's left or right edge, letting the parent take over the rest of the swipe. onTouchEvent sets
 * the flag and onOverScrolled clears it.
 */
package com.cy.ysb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class LimitHorizontalScrollWebView extends WebView {

    private float mFirstTouchX = 0;
    private float mFirstTouchY = 0;

    public LimitHorizontalScrollWebView(Context context) {
        super(context);
    }

    public LimitHorizontalScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitHorizontalScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keep parents from stealing the gesture until the page hits a horizontal edge
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                super.requestDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // clampedX is true when the requested scrollX ran past the content's horizontal range.
        // Vertical clamping alone leaves the claim in place.
        if(clampedX){
            super.requestDisallowInterceptTouchEvent(false);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
}
