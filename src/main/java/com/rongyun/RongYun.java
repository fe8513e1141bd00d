/*
 * Connects the RongIM client with a token and supplies chat user profiles from the app server. The
 * registered provider answers every lookup with null and starts an asynchronous request instead.
 * When the server replies with code "40000", each returned user is written into RongIM's user
 * cache. Results and failures only go to the log, and only when MyApplication.isLog is set.
 */
package com.rongyun;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.MyApplication;
import com.alibaba.fastjson.JSON;
import com.base.http.OkHttpManage;
import com.common.UserUntil;
import com.entity.RongYunEntity;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * 融云: 用登录时拿到的token连接聊天服务; 收到不认识的用户的消息时, 向服务器要他的名字和头像
 */
public class RongYun {

    private static final String TAG = "RongYun";
    private Context context;

    public RongYun(Context context) {
        // Keeps the application context, so the instance does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * 连接聊天服务
     */
    public void connect(String token) {
        // The outcome of the connection is only logged; nothing is retried or reported to the
        // caller.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                log("token 错误");
            }

            @Override
            public void onSuccess(String userId) {
                log("连接成功 " + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                log("连接失败 " + errorCode);
            }
        });
    }

    /**
     * 聊天里显示对方的资料: 缓存里没有时到服务器取(apps/member/rongCloud), 取到后放进缓存
     */
    public void setReceive() {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // The lookup cannot wait for the network, so it returns null at once; the name and
                // picture arrive later through refreshUserInfoCache.
                requestUserInfo(userId);
                return null;
            }
        }, true);
    }

    private void requestUserInfo(String userId) {
        String url = OkHttpManage.BASE_URL + "apps/member/rongCloud?token=" + UserUntil.getToken(context) + "&id=" + userId;
        // Each lookup builds its own OkHttpClient and runs off the main thread.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                log("用户信息获取失败 " + e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String string = response.body().string();
                try {
                    RongYunEntity entity = JSON.parseObject(string, RongYunEntity.class);
                    // Any code other than "40000", or a missing list, logs the server's hint and
                    // caches nothing.
                    if (!"40000".equals(entity.getCode()) || entity.getList() == null) {
                        log(entity.getHint());
                        return;
                    }
                    List<RongYunEntity.ListBean.RongcloudBean> users = entity.getList().getRongcloud();
                    // Checking for null in the loop condition lets an absent rongcloud list pass
                    // without error.
                    for (int i = 0; users != null && i < users.size(); i++) {
                        RongYunEntity.ListBean.RongcloudBean user = users.get(i);
                        // A missing head picture becomes an empty string, because Uri.parse does
                        // not accept null.
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(user.getId(), user.getName(),
                                Uri.parse(user.getHead_pic() == null ? "" : user.getHead_pic())));
                    }
                } catch (Exception e) {
                    // Malformed JSON, or a null entity that fails at getCode, ends up here and is
                    // only logged.
                    log("用户信息解析失败 " + e);
                }
            }
        });
    }

    private void log(String s) {
        if (MyApplication.isLog) {
            Log.e(TAG, s);
        }
    }
}
