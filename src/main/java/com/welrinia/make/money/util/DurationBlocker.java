/*
 * Throttles repeated actions: after a call is let through, any call within the next duration
 * milliseconds is rejected. Each instance keeps its own timestamp.
 */
package com.welrinia.make.money.util;

import android.os.SystemClock;

/**
 * 防止重复点击: 距上一次放行不足 duration 毫秒的调用被拦截
 */
public class DurationBlocker {
    private final long duration;
    /**
     * -1 means no call has been let through yet, so the first call always passes.
     */
    private long lastTime = -1;

    public DurationBlocker(long duration) {
        this.duration = duration;
    }

    // 返回 true 表示应忽略本次调用
    public boolean block() {
        long now = SystemClock.uptimeMillis();
        // With duration 500, calls at 1000 pass, 1300 is blocked (300 < 500) and 1500 passes (500
        // is not < 500); a blocked call does not move lastTime.
        if (lastTime >= 0 && now - lastTime < duration) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
