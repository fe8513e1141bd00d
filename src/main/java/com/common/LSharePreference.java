/*
 * Wraps one private SharedPreferences file as a process-wide singleton with getters and setters
 * for strings, booleans and ints; each setter writes synchronously.
 */
package com.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的设置(SharedPreferences), 没有保存过的值: 字符串 "", 布尔 false, 整数 0
 */
public class LSharePreference {

    private static final String NAME = "lsharepreference";
    private static LSharePreference instance;
    private Context appContext;
    private SharedPreferences preferences;

    private LSharePreference(Context context) {
        // The application context is kept rather than the caller's, so an activity passed in is
        // not held by the singleton.
        appContext = context.getApplicationContext();
        preferences = appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized LSharePreference getInstance(Context context) {
        // A different application context replaces the instance; otherwise the same one is
        // returned.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new LSharePreference(context);
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void setString(String key, String value) {
        // commit writes to disk before returning, so a call on the main thread waits for the
        // write.
        preferences.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }
}
