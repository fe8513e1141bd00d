/*
 * Shows one comment on a news item with all its replies, and lets the user post a reply to it. Two
 * requests share responseSucceed and are told apart by the LOAD and REPLY tags. LOAD fills the
 * header and the reply list. REPLY clears the input and calls initData again, so the new reply
 * appears in the reloaded list. Nothing is requested when the id extra is missing or empty.
 */
package com.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.InformationsNewDetailsReplyAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.ImageLoad;
import com.common.UserUntil;
import com.entity.InformationDetailsEntity;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 评论详情: 一条资讯评论("id"是评论id)和它的全部回复, 下面可以回复这条评论
 */
public class ActivityInformationReply extends BaseActivity implements IHttpRequest {
    /**
     * Request tags passed to the http helpers and returned as type in responseSucceed.
     */
    private static final int LOAD = 0;
    private static final int REPLY = 1;

    private ImageView ivHead;
    private TextView tvUserName;
    private TextView tvContent;
    private TextView tvTime;
    private TextView tvReplyCount;
    private RecyclerView rvReply;
    private EditText etReply;
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_reply);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "评论详情");
        ivHead = (ImageView) findViewById(R.id.ivHead);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvReplyCount = (TextView) findViewById(R.id.tvReplyCount);
        rvReply = (RecyclerView) findViewById(R.id.rvReply);
        etReply = (EditText) findViewById(R.id.etReply);
        rvReply.setLayoutManager(new LinearLayoutManager(context));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getString("id") != null) {
            id = bundle.getString("id");
        }
        findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReply();
            }
        });
        // With no id only a message is shown; the send button stays wired, but sendReply rejects
        // the send as well.
        if (id.equals("")) {
            Toast("评论不存在");
        } else {
            startLoad(1);
            initData();
        }
    }

    private void initData() {
        String url = "apps/news/commentDetail?id=" + id + "&token=" + UserUntil.getToken(context);
        httpGetRequset(this, url, null, null, LOAD);
    }

    private void sendReply() {
        // The input is trimmed, so text of spaces alone counts as empty and is rejected below.
        String content = etReply.getText().toString().trim();
        if (id.equals("")) {
            Toast("评论不存在");
            return;
        }
        if (content.equals("")) {
            Toast("请输入回复内容");
            return;
        }
        // When the user is not logged in, the method returns without sending and without a message
        // of its own.
        if (!UserUntil.isLogin(context)) {
            return;
        }
        startLoad(1);
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", id);
        builder.add("content", content);
        // Posts the token, the comment id and the text; the result comes back with type REPLY.
        httpPostRequset(this, "apps/news/reply", builder, null, null, REPLY);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Both request types need code 40000; on any other code the hint is shown, and for a reply
        // the typed text is kept in the input.
        if (!jsonObject.optString("code").equals("40000")) {
            Toast(jsonObject.optString("hint"));
            return;
        }
        if (type == REPLY) {
            etReply.setText("");
            ToastComment("回复成功！");
            // Reloads the comment without startLoad, so no loading indicator is shown while the
            // list refreshes.
            initData();
            return;
        }
        JSONObject list = jsonObject.optJSONObject("list");
        if (list == null) {
            return;
        }
        // Only the list object is parsed, as a single CommentBean.
        InformationDetailsEntity.ListBean.CommentBean comment = JSON.parseObject(list.toString(), InformationDetailsEntity.ListBean.CommentBean.class);
        new ImageLoad(context).displayImage(ivHead, comment.getHead_pic());
        tvUserName.setText(comment.getUsername());
        tvContent.setText(comment.getContent());
        tvTime.setText(comment.getCtime());
        List<InformationDetailsEntity.ListBean.CommentBean.ReplyBean> reply = comment.getReply();
        // A missing reply array becomes an empty list, so the header reads 全部回复(0) and the adapter
        // gets no rows.
        if (reply == null) {
            reply = new ArrayList<>();
        }
        tvReplyCount.setText("全部回复(" + reply.size() + ")");
        // A new adapter is set on each load and replaces the previous rows.
        rvReply.setAdapter(new InformationsNewDetailsReplyAdapter(context, reply));
    }
}
