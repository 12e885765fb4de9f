/*
 * Returns the device's ANDROID_ID setting as a string.
 */
package com.welrinia.make.money.util;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public class SystemUtil {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
