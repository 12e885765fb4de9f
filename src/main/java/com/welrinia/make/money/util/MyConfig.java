/*
 * Stores simple string and boolean settings in one private SharedPreferences file through a
 * singleton. Each access reopens the preferences from the Application, so the Application must
 * exist before any call.
 */
package com.welrinia.make.money.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrinia.make.money.Application;

/**
 * 本地配置 (SharedPreferences)
 */
public class MyConfig {
    private static final String SP_NAME = "my_config";
    private static final MyConfig INSTANCE = new MyConfig();

    public static MyConfig getInstance() {
        return INSTANCE;
    }

    // 每次从当前 Application 取, 不缓存
    private SharedPreferences sp() {
        // Throws if Application.getApplication() returns null, since the call is made on it
        // directly.
        return Application.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void setString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getString right after returns the new value.
        sp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
