/*
 * Loads pictures from URLs into ImageViews. load first tags the view with its latest URL and
 * checks an in-memory cache keyed by URL, target size and corner radius. On a miss, a three-thread
 * pool downloads the image with OkHttp, decodes it with optional downsampling, optionally rounds
 * the corners, caches the bitmap and posts it to the main thread. There the bitmap is shown only
 * if the view still carries the same URL. The public overloads differ only in whether they resize
 * the view first and which radius they pass.
 */
package com.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.MyApplication;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.obvaren.zgzye.R;

/**
 * 加载网络图片: 子线程用OkHttp下载并解码, 主线程显示; 下载过的图片放在内存缓存里
 */
public class ImageLoad {

    private static ImageLoad instance;
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * At most three downloads run at once; further requests wait in the pool's queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The budget is in bytes: the smaller of an eighth of the heap limit and 32 MB. A 128 MB heap
     * gives 16 MB, and a 512 MB heap is capped at 32 MB.
     */
    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, 32 * 1024 * 1024)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Measured in bytes to match the byte budget; without this override each entry would
            // count as one.
            return value.getRowBytes() * value.getHeight();
        }
    };

    private Context context;

    public ImageLoad() {
    }

    public ImageLoad(Context context) {
        this.context = context;
    }

    public static synchronized ImageLoad getInstance() {
        if (instance == null) {
            instance = new ImageLoad();
        }
        return instance;
    }

    /**
     * 原图大小显示
     */
    public void displayImage(ImageView imageView, String url) {
        // Zero width and height mean no downsampling and no view resizing.
        load(imageView, url, 0, 0, 0);
    }

    /**
     * 把图片控件设为 w x h 像素, 图片按这个大小解码
     */
    public void displayImage(ImageView imageView, String url, int w, int h) {
        setSize(imageView, w, h);
        load(imageView, url, w, h, 0);
    }

    public void displayImage(Context context, ImageView imageView, String url) {
        load(imageView, url, 0, 0, 0);
    }

    public void displayImage(Context context, ImageView imageView, String url, int w, int h) {
        setSize(imageView, w, h);
        load(imageView, url, w, h, 0);
    }

    /**
     * 圆角图片
     *
     * @param radius 圆角半径(像素)
     */
    public static void glideLoader(Context context, ImageView imageView, String url, int radius) {
        load(imageView, url, 0, 0, radius);
    }

    private static void setSize(ImageView imageView, int w, int h) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Missing layout params or a non-positive side leave the view unchanged, though the size
        // is still passed on to the decoder.
        if (params != null && w > 0 && h > 0) {
            params.width = w;
            params.height = h;
            imageView.setLayoutParams(params);
        }
    }

    private static void load(final ImageView imageView, final String url, final int w, final int h, final int radius) {
        // 行被复用时, 只显示这个控件最后要求的图片
        imageView.setTag(R.id.supporta_image_url, url);
        // The tag is set even for an empty URL, so a pending download for the view's previous URL
        // is dropped when it arrives.
        if (url == null || url.trim().length() == 0) {
            return;
        }
        // Size and radius are part of the key, so "u" loaded at 100x100 is stored as
        // "u#100x100r0", separately from the full-size "u#0x0r0".
        final String key = url + "#" + w + "x" + h + "r" + radius;
        Bitmap cached = cache.get(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                    byte[] bytes = response.body().bytes();
                    // A failed status leaves the bitmap null, so nothing is cached and the view
                    // keeps whatever it already showed.
                    if (response.isSuccessful()) {
                        bitmap = decode(bytes, w, h);
                    }
                    if (bitmap != null && radius > 0) {
                        bitmap = round(bitmap, radius);
                    }
                } catch (Exception e) {
                    if (MyApplication.isLog) {
                        Log.e("ImageLoad", url + " " + e);
                    }
                }
                if (bitmap == null) {
                    return;
                }
                cache.put(key, bitmap);
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageView.getTag(R.id.supporta_image_url))) {
                            imageView.setImageBitmap(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 解码, 给了宽高时按比例缩小到不小于这个大小
     */
    private static Bitmap decode(byte[] bytes, int w, int h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (w > 0 && h > 0) {
            // The first pass reads only the dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int sample = 1;
            // Doubling continues while halving again still meets both targets. A 1000x800 image
            // for a 200x200 target goes to sample 2 (500x400), then 4 (250x200), and stops because
            // 125 is below 200, so it decodes at 250x200.
            while (options.outWidth / (sample * 2) >= w && options.outHeight / (sample * 2) >= h) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private static Bitmap round(Bitmap source, int radius) {
        // A new ARGB_8888 bitmap keeps the cut-off corners transparent; the source is painted
        // through a clamped shader onto a rounded rectangle of the same size.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return output;
    }
}
