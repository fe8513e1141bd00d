package com.zalmevan.model;

import android.content.Context;

import com.MyApplication;
import com.activity.ActivityLogin;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.zalmevan.OnLoadCompleteListener;
import com.zalmevan.view.IGetRNum;
import com.zalmevan.view.IMyUrlData;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Data of the member page: the page's sections and member info from the server, and the number of
 * unread chat messages from the chat service.
 */
public class MyNewModel {
    /**
     * Reply type of the member page data.
     */
    public static final int TYPE_MY_URL = 7;

    private Context context;
    private IMyUrlData mIMyUrlData;
    private IGetRNum mIGetRNum;

    public MyNewModel(Context context, IMyUrlData iMyUrlData, IGetRNum iGetRNum) {
        this.context = context;
        this.mIMyUrlData = iMyUrlData;
        this.mIGetRNum = iGetRNum;
    }

    /**
     * apps/member/index for the member with this token. A "40000" answer goes to getUrlData as
     * type 7 with its JSON text; "40004" (a refused token) logs the user out and opens the login;
     * any other answer shows its hint. Those and a failed call go as type 0 with an empty text so
     * the page stops loading.
     */
    public void getMyUrl(final String token) {
        // The token goes into the query as it stands.
        BaseModel.get("apps/member/index?token=" + token, new OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(Object entity) {
            }

            @Override
            public void onLoadRequest(String requestBean) {
                try {
                    JSONObject object = JSON.parseObject(requestBean);
                    // On success the whole JSON text is handed on, so the page parses it itself.
                    if ("40000".equals(object.getString("code"))) {
                        mIMyUrlData.getUrlData(TYPE_MY_URL, requestBean);
                        return;
                    }
                    if ("40004".equals(object.getString("code"))) {
                        // the page asks twice as it opens: only the first refusal logs the token out
                        if (token.equals(UserUntil.getToken(context))) {
                            UserUntil.OutLogin(context);
                            // Opened only after the token was cleared, so the login screen starts
                            // logged out.
                            MyApplication.okHttpManage.StartActivity(context, ActivityLogin.class);
                        }
                    } else {
                        CommonUntil.Toast(context, object.getString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after every answer but "40000", a parse failure included, so each
                // getMyUrl gives exactly one getUrlData call.
                mIMyUrlData.getUrlData(0, "");
            }

            @Override
            public void onLoadError(String requestBean) {
                CommonUntil.Toast(context, requestBean);
                // The page is still told, so it stops loading even when the server was not
                // reached.
                mIMyUrlData.getUrlData(0, "");
            }
        });
    }

    /**
     * Asks the chat service for the total of unread messages and hands it to getRongYunNum; when
     * the service answers with an error the count is not handed on.
     */
    public void getRNum() {
        RongIM.getInstance().getRongIMClient().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                mIGetRNum.getRongYunNum(integer);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
