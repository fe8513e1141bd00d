package com.custom;

import android.util.Log;

import com.MyApplication;

/**
 * Debug log under the tag "Loger", written only while MyApplication.isLog is on. Any object is
 * logged through its toString, so lists and entities can be passed directly.
 */
public class Loger {
    private static final String TAG = "Loger";

    public static void e(Object object) {
        if (MyApplication.isLog) {
            // String concatenation turns a null object into the text "null", so logging null never
            // throws.
            Log.e(TAG, object + "");
        }
    }
}
