/*
 * RecyclerView that scrolls itself: start() posts a task that scrolls a few pixels and then posts
 * itself again every 16 ms while the running flag is set. stop() clears the flag and removes the
 * queued task, and detaching from the window calls stop().
 */
package com.welrinia.make.money.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动滚动的RecyclerView：start()后每16ms向下滚动2px，stop()或离开窗口时停止
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long TIME_AUTO_POLL = 16;
    private boolean running;

    private final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            // Checking running before rescheduling ends the loop even if a run was already on its
            // way when stop() was called.
            if (running) {
                // Moves 2 px on both axes; the layout manager applies only the axis it scrolls
                // along.
                scrollBy(2, 2);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //开启轮播
    public void start() {
        // Stopping first removes any queued task, so calling start() twice does not run two loops
        // at double speed.
        stop();
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before super.onDetachedFromWindow keeps the posted task from holding the view
        // after it leaves the window.
        stop();
        super.onDetachedFromWindow();
    }
}
