package com.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取图片并缩小(长边不超过1000像素), 本地路径或网络地址
 */
public class Bimp {

    private static final int MAX_SIZE = 1000;
    private static final OkHttpClient client = new OkHttpClient();

    public Bitmap revitionImageSize(String path) throws IOException {
        byte[] data = null;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            Response response;
            try {
                response = client.newCall(new Request.Builder().url(path).build()).execute();
            } catch (RuntimeException e) {
                // 例如在主线程访问网络
                throw new IOException(e);
            }
            data = response.body().bytes();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + path);
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = open(path, data);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int i = 0;
        while ((options.outWidth >> i) > MAX_SIZE || (options.outHeight >> i) > MAX_SIZE) {
            i++;
        }
        options.inSampleSize = (int) Math.pow(2.0D, i);
        options.inJustDecodeBounds = false;
        in = open(path, data);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        if (bitmap == null) {
            throw new IOException("cannot decode: " + path);
        }
        return bitmap;
    }

    private static InputStream open(String path, byte[] data) throws IOException {
        if (data != null) {
            return new ByteArrayInputStream(data);
        }
        return new BufferedInputStream(new FileInputStream(new File(path)));
    }
}
