/*
 * Gives list adapters the same helper set the activities have: a loading dialog, Log and LoadImage
 * wrappers, a Handler-based toast, explicit-intent launches, and requests routed through the
 * shared okHttpManage. The Context arrives through the BaseAdapter(Context) method, which also
 * builds the dialog. The list methods return placeholder values: no rows, the position as both
 * item and id, and the recycled view unchanged.
 */
package com.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.MyApplication;
import com.base.http.IHttpRequest;
import com.base.http.OkHttpManage;
import com.common.ImageLoad;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.obvaren.zgzye.R;

public abstract class BaseAdapter extends android.widget.BaseAdapter {

    /**
     * Loading dialog, created only by the BaseAdapter(Context) method.
     */
    private Dialog dialog;
    protected Context context;

    /**
     * Declared with a return type, so this is an ordinary method that runs only when a subclass
     * calls it explicitly. Until that happens, context and dialog are null, and startLoad,
     * stopLoad, LoadImage and the launch helpers throw NullPointerException.
     */
    protected void BaseAdapter(Context context) {
        this.context = context;
        initDialog();
    }

    /**
     * 初始化Dialog相关信息
     */
    private void initDialog() {
        // Touches outside the dialog do not dismiss it. startLoad replaces this layout later.
        dialog = new Dialog(context, R.style.dialog_load);
        dialog.setContentView(R.layout.dialog_load);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Reports zero rows, so a list shows nothing unless a subclass overrides this.
     */
    @Override
    public int getCount() {
        return 0;
    }

    /**
     * Returns the position itself, boxed as an Integer, rather than a data item.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the recycled view unchanged, which is null when the list has none to offer.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    // 获取数据
    protected Call getHttpCall(String url, FormEncodingBuilder builder) {
        // Returns an unexecuted POST Call to url appended to the fixed base address, built on a
        // new OkHttpClient each time. builder must not be null.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url("http://api.example/" + url)
                .post(builder.build()).build();
        Call call = okHttpClient.newCall(request);
        return call;
    }

    // 获取数据
    protected Call getHttpCall(String url) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url("http://api.example/" + url)
                .build();
        Call call = okHttpClient.newCall(request);
        return call;
    }

    /**
     * @param IHttpRequest 请求
     * @param url          地址
     * @param builder      参数 post方式
     * @param mClass       bean文件
     * @param swipe        开启滚动条
     * @param type         类型
     */
    protected void httpPostRequset(final IHttpRequest IHttpRequest, String url, FormEncodingBuilder builder,
                                   final Class<?> mClass, SwipeRefreshLayout swipe, final int type) {
        // Sets the parameters on the shared manager first and only then replaces its listener. A
        // request started afterwards by any screen or adapter replaces this listener. Only state
        // OK is forwarded.
        MyApplication.okHttpManage.setHttpRequestParams(1, url, builder, mClass, swipe, type);
        MyApplication.okHttpManage.setOnRequestListener(new OkHttpManage.OkHttpRequest() {
            @Override
            public void responseData(int type, String state, String response, Object mClass) {
                if (state.equals("OK")) {
                    IHttpRequest.responseSucceed(type, response, mClass);
                }
            }
        });
    }

    protected void httpGetRequset(final IHttpRequest IHttpRequest, String url, Class<?> mClass,
                                  SwipeRefreshLayout swipe, final int type) {
        // GET variant: passes 0 and a null builder. Otherwise it has the same listener behaviour
        // as httpPostRequset.
        MyApplication.okHttpManage.setHttpRequestParams(0, url, null, mClass, swipe, type);
        MyApplication.okHttpManage.setOnRequestListener(new OkHttpManage.OkHttpRequest() {
            @Override
            public void responseData(int type, String state, String response, Object mClass) {
                if (state.equals("OK")) {
                    IHttpRequest.responseSucceed(type, response, mClass);
                }
            }
        });
    }

    /**
     * Logs at error level only while MyApplication.isLog is true. A null argument becomes the text
     * null.
     */
    protected void Log(Object object) {
        if (MyApplication.isLog) {
            Log.e("LOG", object + "");
        }
    }

    protected void Log(String s, Object object) {
        if (MyApplication.isLog) {
            Log.e(s, object + "");
        }
    }

    protected void LoadImage(ImageView imageView, String url) {
        ImageLoad imageLoad = new ImageLoad(context);
        imageLoad.displayImage(imageView, url);
    }

    protected void LoadImage(ImageView imageView, String url, int w, int h) {
        ImageLoad imageLoad = new ImageLoad(context);
        imageLoad.displayImage(imageView, url, w, h);
    }

    /**
     * Single Toast reused for every message from this adapter.
     */
    private Toast toast = null;

    /**
     * Posts the text under code 999 so that the toast is built on the handler's thread.
     */
    protected void Toast(String string) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("info", string);
        message.setData(bundle);
        message.what = 999;
        toasthandler.sendMessage(message);
    }

    /**
     * Binds to the Looper of the thread that constructs the adapter, which must have one. Only
     * code 999 is handled. The first toast is centered with a vertical margin of 0.2, a fraction
     * of the screen height that shifts it off the exact center. Later messages reuse that toast
     * with a new view.
     */
    private Handler toasthandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 999) {
                if (toast == null) {
                    View view = View.inflate(context,R.layout.toast_layout,null);
                    TextView title = (TextView) view.findViewById(R.id.tv_toast);
                    title.setText(msg.getData().getString("info"));
                    toast = new Toast(context
                            .getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setMargin(0, (float) 0.2);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(view);
                } else {
                    View view = LayoutInflater.from(context).inflate(R.layout.toast_layout,null);
                    TextView title = (TextView) view.findViewById(R.id.tv_toast);
                    title.setText(msg.getData().getString("info"));
                    toast.setView(view);
                }
                toast.show();
            }
        }
    };


    /**
     * Starts the activity through context, since an adapter has no startActivity method of its
     * own.
     */
    protected void StartActivity(Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    protected void StartActivity(Class<?> cls, Bundle b) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * 开启圆圈的Dialog
     *
     * @param num 对应动画样式
     */
    protected void startLoad(int num) {
        // Same mapping as in the activity: 1 gives dialog_load, 2 gives dialog_loadone, 3 gives
        // dialog_loadtwo, and any other value gives dialog_loadone. The dialog is shown only if it
        // is hidden.
        if (num == 1){
            dialog.setContentView(R.layout.dialog_load);
        }else if (num == 2){
            dialog.setContentView(R.layout.dialog_loadone);
        }else if (num == 3){
            dialog.setContentView(R.layout.dialog_loadtwo);
        }else {
            dialog.setContentView(R.layout.dialog_loadone);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Acts only while the dialog is showing, so an extra call does nothing.
     */
    protected void stopLoad() {
        if (dialog.isShowing()) {
            dialog.dismiss();
            dialog.cancel();
        }
    }
}
