/*
 * Keeps the login session and one-time guide flags as strings in a private preferences file named
 * "user", reached through the application context so any Context works. isLogin treats the user as
 * logged in exactly when a token is stored, and opens the login screen otherwise. OutLogin drops
 * the token and chat credentials but keeps the guide flags.
 */
package com.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.activity.ActivityLogin;

/**
 * 登录用户的信息: token, 融云token和id, 登录状态, 引导页是否看过
 */
public class UserUntil {

    private static final String NAME = "user";
    private static final String LOGIN = "login";
    private static final String TOKEN = "token";
    private static final String RTOKEN = "rtoken";
    private static final String RID = "rid";
    private static final String GUIDE_ADD = "guide_add";
    private static final String GUIDE_MY = "guide_my";
    private static final String GUIDE_SHOP = "guide_shop";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        // Missing keys read as an empty string, never null, so callers compare with "".
        return sp(context).getString(key, "");
    }

    private static void set(Context context, String key, String value) {
        // commit writes synchronously on the calling thread before returning, so a value read
        // right after is already stored.
        sp(context).edit().putString(key, value).commit();
    }

    /**
     * 已登录返回true; 没有token时打开登录页并返回false
     */
    public static boolean isLogin(Context context) {
        // Only the token decides here; the LOGIN flag written by Login is not read.
        if (getToken(context).equals("")) {
            Intent intent = new Intent(context, ActivityLogin.class);
            // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * 登录成功
     */
    public static void Login(Context context) {
        sp(context).edit().putBoolean(LOGIN, true).commit();
    }

    /**
     * 退出登录: 清除登录状态和token
     */
    public static void OutLogin(Context context) {
        // One edit and one commit, so the flag and the three removals are saved together; the
        // guide keys stay.
        sp(context).edit().putBoolean(LOGIN, false)
                .remove(TOKEN).remove(RTOKEN).remove(RID).commit();
    }

    public static String getToken(Context context) {
        return get(context, TOKEN);
    }

    public static void setToken(Context context, String token) {
        set(context, TOKEN, token);
    }

    /**
     * 融云token
     */
    public static String getRToken(Context context) {
        return get(context, RTOKEN);
    }

    public static void setRToken(Context context, String rtoken) {
        set(context, RTOKEN, rtoken);
    }

    /**
     * 融云用户id
     */
    public static String getRid(Context context) {
        return get(context, RID);
    }

    public static void setRid(Context context, String rid) {
        set(context, RID, rid);
    }

    public static String getGuideAdd(Context context) {
        return get(context, GUIDE_ADD);
    }

    public static void setGuideAdd(Context context, String value) {
        set(context, GUIDE_ADD, value);
    }

    public static String getGuideMy(Context context) {
        return get(context, GUIDE_MY);
    }

    public static void setGuideMy(Context context, String value) {
        set(context, GUIDE_MY, value);
    }

    public static String getGuideShop(Context context) {
        return get(context, GUIDE_SHOP);
    }

    public static void setGuideShop(Context context, String value) {
        set(context, GUIDE_SHOP, value);
    }
}
