package com.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.MyApplication;
import com.base.http.OkHttpManage;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.view.interfaces.ICollects;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * 收藏和取消收藏
 */
public class Collects {

    private ICollects iCollects;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public Collects(ICollects iCollects) {
        this.iCollects = iCollects;
    }

    /**
     * @param url               收藏 apps/general/collectAdd, 取消 apps/general/collectDel
     * @param title             收藏的标题(取消时为null)
     * @param favorite_category 收藏类别: 1 资讯, 2 产品, 3 企业
     * @param aid               收藏对象的id
     * @param operate           1 收藏, 2 取消; 成功后原样交给 ICollects.Collect
     */
    public void collect(final Context context, String url, String title, String favorite_category,
                        String aid, final int operate) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (title != null) {
            builder.add("title", title);
        }
        builder.add("favorite_category", favorite_category);
        builder.add("aid", aid);
        builder.add("token", UserUntil.getToken(context));
        Request request = new Request.Builder().url(OkHttpManage.BASE_URL + url).post(builder.build()).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                CommonUntil.Toast(context, "网络异常");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String result = response.body().string();
                if (MyApplication.isLog) {
                    android.util.Log.e("Collects", result);
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code").equals("40000")) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                iCollects.Collect(operate);
                            }
                        });
                    } else {
                        CommonUntil.Toast(context, jsonObject.optString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
