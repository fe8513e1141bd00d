package com.zalmevan.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.squareup.okhttp.FormEncodingBuilder;
import com.zalmevan.OnLoadCompleteListener;
import com.zalmevan.view.IInformationsRefesh;

/**
 * Comment calls of a news article: write a comment, praise a comment or take the praise back,
 * delete one's own comment. Each sends the token; when the code is "40000" the screen is told
 * through onRefeshs (type 0 comment sent, 1 praised, 2 praise taken back, 3 deleted, with the
 * comment's position), otherwise the server's hint is shown.
 */
public class InformationsModel {
    private Context context;
    private IInformationsRefesh mRefesh;

    public InformationsModel(Context context, IInformationsRefesh refesh) {
        this.context = context;
        this.mRefesh = refesh;
    }

    /**
     * Comments content on the article id.
     */
    public void sendComment(String content, String id) {
        FormEncodingBuilder builder = form(id);
        builder.add("content", content);
        // -1 as position, because a new comment has no row in the list yet.
        send("apps/news/comment", builder, 0, -1);
    }

    public void praiseAdd(String commentId, int position) {
        send("apps/news/praiseAdd", form(commentId), 1, position);
    }

    public void praiseDel(String commentId, int position) {
        send("apps/news/praiseDel", form(commentId), 2, position);
    }

    public void commentDel(String commentId, int position) {
        send("apps/news/commentDel", form(commentId), 3, position);
    }

    /**
     * For sendComment id is the article; for the praise and delete calls it is the comment.
     */
    private FormEncodingBuilder form(String id) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", id);
        return builder;
    }

    /**
     * type and position are not sent to the server; they only come back through onRefeshs on
     * success.
     */
    private void send(String url, FormEncodingBuilder builder, final int type, final int position) {
        BaseModel.post(url, builder, new OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(Object entity) {
            }

            @Override
            public void onLoadRequest(String requestBean) {
                try {
                    JSONObject object = JSON.parseObject(requestBean);
                    // Any other code, or none at all, shows the server's hint and leaves the list
                    // as it was.
                    if ("40000".equals(object.getString("code"))) {
                        mRefesh.onRefeshs(type, position);
                    } else {
                        CommonUntil.Toast(context, object.getString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadError(String requestBean) {
                CommonUntil.Toast(context, requestBean);
            }
        });
    }
}
