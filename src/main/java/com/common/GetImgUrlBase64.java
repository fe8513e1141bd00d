/*
 * Reads the image paths returned by the picker, loads each one through Bimp, and encodes every
 * loaded image as Base64 alongside its file extension for upload. The results go into two static
 * fields that getBase64 and getSuffix read, so getImageWay must finish before those getters are
 * called.
 */
package com.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 把相册选中的图片读出, 转成上传用的Base64和后缀(在子线程调用)
 * 一张图: base64 "xxx", 后缀 ".jpg"; 多张: "xxx,yyy," 和 ".jpg,.png,"
 */
public class GetImgUrlBase64 {

    /**
     * Shared by all callers and left untouched when a call returns null, so they still hold the
     * last successful result.
     */
    private static String base64 = "";
    private static String suffix = "";

    /**
     * @param data 选图页面返回的Intent(图片路径在 "select_result" 里)
     * @return 读出的图片, 一张也没有读出时返回null
     */
    public static List<Bitmap> getImageWay(Intent data) {
        if (data == null) {
            return null;
        }
        ArrayList<String> paths = data.getStringArrayListExtra("select_result");
        if (paths == null || paths.size() == 0) {
            return null;
        }
        List<Bitmap> list = new ArrayList<>();
        StringBuilder b64 = new StringBuilder();
        StringBuilder suf = new StringBuilder();
        Bimp bimp = new Bimp();
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            Bitmap bitmap;
            try {
                bitmap = bimp.revitionImageSize(path);
            } catch (IOException e) {
                Log.e("GetImgUrlBase64", path + " " + e);
                // An image that cannot be read is logged and skipped, and its extension is not
                // added, so the two strings stay aligned with the returned bitmaps.
                continue;
            }
            // Takes the text after the last dot, lower-cased, so "IMG_1.PNG" gives "png"; a path
            // without a dot falls back to "jpg".
            String ext = path.contains(".") ? path.substring(path.lastIndexOf('.') + 1).toLowerCase() : "jpg";
            list.add(bitmap);
            // The separator depends on how many paths were requested, not how many loaded, so two
            // paths with one failure still end in a comma.
            if (paths.size() == 1) {
                b64.append(toBase64(bitmap, ext));
                suf.append(".").append(ext);
            } else {
                b64.append(toBase64(bitmap, ext)).append(",");
                suf.append(".").append(ext).append(",");
            }
        }
        if (list.size() == 0) {
            return null;
        }
        base64 = b64.toString();
        suffix = suf.toString();
        return list;
    }

    public static String getBase64() {
        return base64;
    }

    public static String getSuffix() {
        return suffix;
    }

    private static String toBase64(Bitmap bitmap, String ext) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Only "png" is kept as PNG at quality 100; every other extension is re-encoded as JPEG at
        // quality 80, while the suffix still reports the original extension.
        if (ext.equals("png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
