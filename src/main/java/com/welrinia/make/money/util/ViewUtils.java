/*
 * Small view helpers: null-safe text setting, the status bar height read from system resources,
 * and dp-to-pixel conversion.
 */
package com.welrinia.make.money.util;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.TextView;

/**
 * View 相关的小工具
 */
public class ViewUtils {

    // null 显示为空
    public static void setTextView(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    // 状态栏高度 (px), 取不到时为 0
    public static int getActivityStatusBarHeight(Activity activity) {
        // Looks up the platform's status_bar_height dimen by name; an id of 0 means it was not
        // found.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values; e.g. 10 dp
        // at density 2.55 is 25.5 + 0.5 = 26 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
