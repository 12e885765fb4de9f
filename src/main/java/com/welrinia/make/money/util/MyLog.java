/*
 * Thin wrappers over android.util.Log, with one default tag for single-argument info logs.
 */
package com.welrinia.make.money.util;

import android.util.Log;

/**
 * 日志
 */
public class MyLog {
    private static final String TAG = "MakeMoney";

    public static void i(String msg) {
        // String.valueOf turns a null message into the text "null" before it is logged.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
