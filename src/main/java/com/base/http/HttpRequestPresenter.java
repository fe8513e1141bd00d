package com.base.http;

import android.support.v4.widget.SwipeRefreshLayout;

import com.MyApplication;
import com.squareup.okhttp.FormEncodingBuilder;

/**
 * 给不是Activity/Fragment的类(adapter, presenter)发网络请求
 */
public class HttpRequestPresenter {

    private IHttpRequest iHttpRequest;

    public HttpRequestPresenter(IHttpRequest iHttpRequest) {
        this.iHttpRequest = iHttpRequest;
    }

    public void httpPostRequset(String url, FormEncodingBuilder builder, Class<?> mClass,
                                SwipeRefreshLayout swipe, int type) {
        // The request is sent first and the listener set after it. OkHttpManage attaches the
        // listener to the request just created.
        MyApplication.okHttpManage.setHttpRequestParams(1, url, builder, mClass, swipe, type);
        // Results are posted to the main thread, so when this runs on the main thread the listener
        // is in place before any result arrives.
        MyApplication.okHttpManage.setOnRequestListener(new OkHttpManage.OkHttpRequest() {
            @Override
            public void responseData(int type, String state, String response, Object mClass) {
                // Only "OK" results are passed on; "ERROR" results reach no one here, though the
                // refresh spinner is still stopped.
                if (state.equals("OK")) {
                    iHttpRequest.responseSucceed(type, response, mClass);
                }
            }
        });
    }

    public void httpGetRequset(String url, Class<?> mClass, SwipeRefreshLayout swipe, int type) {
        // Method 0 sends a GET with no body.
        MyApplication.okHttpManage.setHttpRequestParams(0, url, null, mClass, swipe, type);
        MyApplication.okHttpManage.setOnRequestListener(new OkHttpManage.OkHttpRequest() {
            @Override
            public void responseData(int type, String state, String response, Object mClass) {
                if (state.equals("OK")) {
                    iHttpRequest.responseSucceed(type, response, mClass);
                }
            }
        });
    }
}
