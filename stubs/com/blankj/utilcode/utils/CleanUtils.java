// Stand-in for com.blankj.utilcode.utils.CleanUtils (blankj AndroidUtilCode, not served by a registry).
package com.blankj.utilcode.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除相关工具
 */
public class CleanUtils {

    private CleanUtils() {
    }

    /**
     * 清除外部缓存(/storage/emulated/0/android/data/包名/cache)，目录本身保留
     *
     * @return true 全部删除成功
     */
    public static boolean cleanExternalCache(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        return deleteFilesInDir(context.getExternalCacheDir());
    }

    private static boolean deleteFilesInDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return true;
        }
        for (File file : files) {
            if (file.isFile()) {
                if (!file.delete()) {
                    return false;
                }
            } else if (file.isDirectory()) {
                if (!deleteDir(file)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean deleteDir(File dir) {
        if (!deleteFilesInDir(dir)) {
            return false;
        }
        return dir.delete();
    }
}
