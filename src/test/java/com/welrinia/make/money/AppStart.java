/*
 * Runs the app under Robolectric: it starts the backend, finds the launcher activity through the
 * package manager, builds it with setup and prints the visible texts of its window depth first.
 * print drops an invisible view together with its whole subtree, and for a TextView with empty
 * text it prints the hint instead.
 */
package com.welrinia.make.money;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The start: runs the app in Robolectric, its host, against the backend stand-in, opens the
 * activity the manifest marks MAIN/LAUNCHER and prints the texts visible on that screen.
 * README: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The backend starts before the activity is built, so requests made during setup can reach
        // it.
        BackendServer.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class name in the launch intent's component is loaded and narrowed to an Activity
        // subclass.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("== " + launcher.getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Example: an empty field with a hint prints the hint, while a TextView with neither
            // text nor hint prints nothing.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                System.out.println(text);
            }
        }
        // Children are visited in index order, giving layout order on screen.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
