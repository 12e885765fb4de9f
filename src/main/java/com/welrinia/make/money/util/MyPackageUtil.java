/*
 * Reads this app's version code from the package manager.
 */
package com.welrinia.make.money.util;

import android.content.pm.PackageManager;

import com.welrinia.make.money.Application;

/**
 * 本应用的包信息
 */
public class MyPackageUtil {

    // 当前版本号, 取不到时为 0
    public static int getVersionCode() {
        Application app = Application.getApplication();
        if (app == null) {
            return 0;
        }
        try {
            // Looks up this app's own package name, so NameNotFoundException should not occur, but
            // it is mapped to 0 like a missing Application.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
