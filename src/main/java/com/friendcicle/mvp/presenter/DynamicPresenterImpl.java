package com.friendcicle.mvp.presenter;

import android.content.Context;

import com.MyApplication;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.friendcicle.mvp.view.DynamicView;
import com.squareup.okhttp.FormEncodingBuilder;
import com.zalmevan.OnLoadCompleteListener;
import com.zalmevan.model.BaseModel;

import java.util.ArrayList;

/**
 * Praise and collect of the industry circle's posts, and opening their pictures. Each call sends
 * the member's token and the post id; the answer goes back to the DynamicView with the post's
 * position, the answer's code and hint, and whether the praise or collect now is on ("true") or
 * off ("false").
 */
public class DynamicPresenterImpl {
    /**
     * favorite_category of an industry circle post (1 news, 2 product, 3 company, 4 need, 5 post).
     */
    private static final String FAVORITE_CATEGORY = "5";

    private DynamicView mView;
    private Context context;

    /**
     * The token and the toasts use the application's context, since the view may be a fragment.
     */
    public DynamicPresenterImpl(DynamicView view) {
        this.mView = view;
        this.context = MyApplication.getInstance();
    }

    /**
     * Praises post id; type is the kind of item praised (2 for a post).
     */
    public void addPraise(int type, final int currentDynamicPos, String id) {
        FormEncodingBuilder builder = form(id);
        // type is sent as text, so 2 goes out as "2".
        builder.add("type", "" + type);
        BaseModel.post("apps/circle/praiseAdd", builder, answer(currentDynamicPos, true, true));
    }

    public void cancelPraise(int type, final int currentDynamicPos, String id) {
        FormEncodingBuilder builder = form(id);
        builder.add("type", "" + type);
        BaseModel.post("apps/circle/praiseDel", builder, answer(currentDynamicPos, true, false));
    }

    /**
     * Collects post id under title (the start of its text).
     */
    public void addCollect(int currentDynamicPos, String title, String id) {
        // Collect names the post "aid" rather than "id", so this form is built here and not
        // through form().
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("title", title);
        builder.add("favorite_category", FAVORITE_CATEGORY);
        builder.add("aid", id);
        builder.add("token", UserUntil.getToken(context));
        BaseModel.post("apps/general/collectAdd", builder, answer(currentDynamicPos, false, true));
    }

    public void cancelCollect(int currentDynamicPos, String id) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("favorite_category", FAVORITE_CATEGORY);
        builder.add("aid", id);
        builder.add("token", UserUntil.getToken(context));
        BaseModel.post("apps/general/collectDel", builder, answer(currentDynamicPos, false, false));
    }

    /**
     * Opens the picture viewer on a post's pictures at position.
     */
    public void showPhoto(ArrayList<String> photoAddress, int position) {
        mView.showPhoto(photoAddress, position);
    }

    /**
     * This is the shared praise form with the token and the post id under "id".
     */
    private FormEncodingBuilder form(String id) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", id);
        return builder;
    }

    /**
     * praise picks which view method is called. on is the state the call asked for and is reported
     * whatever the code says, so the view must check the code before applying it.
     */
    private OnLoadCompleteListener answer(final int position, final boolean praise, final boolean on) {
        return new OnLoadCompleteListener() {
            // Results only arrive through onLoadRequest as raw text, so nothing is needed here.
            @Override
            public void onLoadComplete(Object entity) {
            }

            @Override
            public void onLoadRequest(String requestBean) {
                // An answer that is not JSON is only printed, and the view is not told. A missing
                // code or hint reaches the view as null.
                try {
                    JSONObject object = JSON.parseObject(requestBean);
                    String code = object.getString("code");
                    String hint = object.getString("hint");
                    if (praise) {
                        mView.refreshPraiseData(position, code, hint, on ? "true" : "false");
                    } else {
                        mView.refreshCollectData(position, code, hint, on ? "true" : "false");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadError(String requestBean) {
                // On error the text is only toasted. The view is not called, so the row keeps its
                // current praise or collect state.
                CommonUntil.Toast(context, requestBean);
            }
        };
    }
}
