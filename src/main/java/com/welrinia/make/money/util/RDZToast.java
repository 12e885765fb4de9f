/*
 * Shows short toasts through the Application context, so they need no Activity.
 */
package com.welrinia.make.money.util;

import android.view.Gravity;
import android.widget.Toast;

import com.welrinia.make.money.Application;

/**
 * 用 Application 的 context 弹 Toast
 */
public class RDZToast {

    public static void showToast(String msg) {
        // Returns without showing anything when the Application is not available yet.
        if (Application.getApplication() == null) {
            return;
        }
        Toast.makeText(Application.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastCenter(String msg) {
        if (Application.getApplication() == null) {
            return;
        }
        Toast toast = Toast.makeText(Application.getApplication(), msg, Toast.LENGTH_SHORT);
        // Centres the toast on screen with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
