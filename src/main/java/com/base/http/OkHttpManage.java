package com.base.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.ImageView;

import com.MyApplication;
import com.alibaba.fastjson.JSON;
import com.common.ImageLoad;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 网络请求管理: 异步发出请求, 把json解析成bean, 在主线程交给监听
 */
public class OkHttpManage {

    /**
     * 接口地址
     */
    public static final String BASE_URL = "http://api.example/";

    private OkHttpClient okHttpClient;
    private Handler mHandler;
    /**
     * 最近一次设置的监听
     */
    private OkHttpRequest okHttpRequest;
    /**
     * 最近一次发出的请求, setOnRequestListener把监听交给它
     */
    private RequestTask lastTask;

    public interface OkHttpRequest {
        /**
         * @param type     请求类型
         * @param state    "OK" 成功, "ERROR" 失败
         * @param response 返回的json(失败时为错误信息)
         * @param mClass   解析后的bean
         */
        void responseData(int type, String state, String response, Object mClass);
    }

    public OkHttpManage() {
        this.okHttpClient = new OkHttpClient();
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 设置监听, 在setHttpRequestParams之后调用, 监听属于刚发出的请求
     */
    public void setOnRequestListener(OkHttpRequest okHttpRequest) {
        // Kept as a fallback for tasks that never got their own listener.
        this.okHttpRequest = okHttpRequest;
        // Only a task without a listener is filled, so a later call never takes the listener of a
        // request already set up.
        if (lastTask != null && lastTask.listener == null) {
            lastTask.listener = okHttpRequest;
        }
    }

    /**
     * 发出请求
     *
     * @param method  0 GET, 1 POST
     * @param url     地址(接口地址之后的部分)
     * @param builder POST参数
     * @param mClass  bean, null时不解析
     * @param swipe   请求结束时停止刷新
     * @param type    请求类型, 原样交给监听
     */
    public void setHttpRequestParams(int method, String url, FormEncodingBuilder builder,
                                     final Class<?> mClass, final SwipeRefreshLayout swipe, final int type) {
        // url is appended to BASE_URL, which already ends in '/', so url should be the relative
        // path without a leading slash.
        Request.Builder requestBuilder = new Request.Builder().url(BASE_URL + url);
        // Any method other than 1 stays a GET, the Request.Builder default.
        if (method == 1) {
            if (builder == null) {
                // With no parameters an empty form is still sent, because OkHttp needs a body for
                // POST.
                builder = new FormEncodingBuilder();
            }
            requestBuilder.post(builder.build());
        }
        final RequestTask task = new RequestTask();
        // lastTask is recorded before enqueue so a setOnRequestListener call made right after
        // finds this task.
        lastTask = task;
        Call call = okHttpClient.newCall(requestBuilder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (MyApplication.isLog) {
                    Log.e("OkHttpManage", "request failed: " + request.urlString() + " " + e);
                }
                // String.valueOf turns a null message into "null", so listeners never get a null
                // response string.
                deliver(task, type, "ERROR", String.valueOf(e.getMessage()), null, swipe);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body can be read only once, so it is kept in a string and used for both the
                // error and success paths.
                String body = response.body().string();
                // A non-2xx status is reported as "ERROR" with the server's body as the message.
                if (!response.isSuccessful()) {
                    deliver(task, type, "ERROR", body, null, swipe);
                    return;
                }
                Object object = null;
                if (mClass != null) {
                    try {
                        // A parse failure leaves object null, but the result is still delivered as
                        // "OK" with the raw json.
                        object = JSON.parseObject(body, mClass);
                    } catch (Exception e) {
                        if (MyApplication.isLog) {
                            Log.e("OkHttpManage", "parse failed: " + mClass.getName() + " " + e);
                        }
                    }
                }
                deliver(task, type, "OK", body, object, swipe);
            }
        });
    }

    private void deliver(final RequestTask task, final int type, final String state, final String body,
                         final Object object, final SwipeRefreshLayout swipe) {
        // OkHttp calls back on a worker thread; posting to the main looper lets the spinner and
        // listeners touch views.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                // The task's own listener wins; otherwise the most recently set one is used.
                OkHttpRequest listener = task.listener != null ? task.listener : okHttpRequest;
                if (listener != null) {
                    listener.responseData(type, state, body, object);
                }
            }
        });
    }

    /**
     * 设置刷新状态(等布局显示后执行)
     */
    public void setRefreshing(final SwipeRefreshLayout swipe, final boolean refreshing) {
        if (swipe == null) {
            return;
        }
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(refreshing);
            }
        });
    }

    public void LoadImage(ImageView imageView, String url) {
        ImageLoad imageLoad = new ImageLoad(imageView.getContext());
        imageLoad.displayImage(imageView, url);
    }

    public void LoadImage(ImageView imageView, String url, int w, int h) {
        ImageLoad imageLoad = new ImageLoad(imageView.getContext());
        imageLoad.displayImage(imageView, url, w, h);
    }

    public void StartActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void StartActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        // Same rule as above: a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static class RequestTask {
        OkHttpRequest listener;
    }
}
