// Stand-in for com.blankj.utilcode.utils.AppUtils (blankj AndroidUtilCode, not served by a registry).
package com.blankj.utilcode.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * App相关工具
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * 打开本App的应用详情设置页
     */
    public static void getAppDetailsSettings(Context context) {
        getAppDetailsSettings(context, context.getPackageName());
    }

    /**
     * 打开指定包名App的应用详情设置页
     */
    public static void getAppDetailsSettings(Context context, String packageName) {
        // Only null or empty names return early in this stub; the library also skips names made
        // only of whitespace.
        if (packageName == null || packageName.length() == 0) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
