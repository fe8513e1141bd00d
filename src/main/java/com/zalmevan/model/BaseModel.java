package com.zalmevan.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.MyApplication;
import com.base.http.OkHttpManage;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zalmevan.OnLoadCompleteListener;

import java.io.IOException;

/**
 * Base of the models: a model loads its data from the shop server and reports through an
 * OnLoadCompleteListener. The shared calls here send a request to the server path (e.g.
 * "apps/cart/add") and hand the answer's text to onLoadRequest, or "网络错误" to onLoadError when
 * the server cannot be reached, always on the main thread.
 */
public abstract class BaseModel {
    /**
     * Bound to the main looper, so every listener call posted through it runs on the main thread,
     * whatever OkHttp thread answered.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    protected Context context;

    public BaseModel(Context context) {
        this.context = context;
    }

    public abstract void loadData(OnLoadCompleteListener listener);

    /**
     * GET of url (path with its query string).
     */
    public static void get(String url, OnLoadCompleteListener listener) {
        // url is appended to BASE_URL as it stands, so any query values must already be encoded by
        // the caller.
        Request request = new Request.Builder().url(OkHttpManage.BASE_URL + url).build();
        send(request, listener);
    }

    /**
     * POST of the form builder to url.
     */
    public static void post(String url, FormEncodingBuilder builder, OnLoadCompleteListener listener) {
        Request request = new Request.Builder().url(OkHttpManage.BASE_URL + url).post(builder.build()).build();
        send(request, listener);
    }

    private static void send(final Request request, final OnLoadCompleteListener listener) {
        // A new client for each call; enqueue answers on an OkHttp worker thread, never the
        // caller's.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadError("网络错误");
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Read here, off the main thread: the body can be read only once and reading it
                // may block.
                final String result = response.body().string();
                // Every answer with a body, error statuses included, goes to onLoadRequest; only a
                // call that got no answer reaches onLoadError.
                if (MyApplication.isLog) {
                    Log.e("BaseModel", request.urlString() + " " + result);
                }
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadRequest(result);
                    }
                });
            }
        });
    }
}
