/*
 * Sends every message to Android's error log under one fixed tag.
 */
package com.cy.ysb.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "YSBSdk";

    // 总是输出：checkInit 的失败原因只靠日志告知，debug 只决定是否额外 toast
    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
