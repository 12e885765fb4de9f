/*
 * LinearLayoutManager whose smoothScrollToPosition uses a LinearSmoothScroller with a higher time
 * per inch, so programmatic smooth scrolls run slower than usual.
 */
package com.welrinia.make.money.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 平滑滚动比默认慢的LinearLayoutManager
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    // 每英寸滚动所用毫秒数，默认是25
    private static final float MILLISECONDS_PER_INCH = 300f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Time per pixel is 300 ms per inch divided by the screen dpi; at 480 dpi that is
                // 0.625 ms per pixel, twelve times the 25 ms-per-inch rate.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        // The scroller targets the adapter position and is started through this layout manager, as
        // LinearLayoutManager's own implementation does.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
