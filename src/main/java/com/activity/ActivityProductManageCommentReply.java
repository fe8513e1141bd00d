/*
 * Collects a reply text for one item whose id comes from the launching intent and posts it, with
 * the user's token, to the reply endpoint. The server's JSON answer comes back through
 * responseSucceed. That method shows the returned hint every time, and closes the screen only when
 * the code field equals "40000".
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.squareup.okhttp.FormEncodingBuilder;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityProductManageCommentReplyBinding;

public class ActivityProductManageCommentReply extends BaseActivity implements IHttpRequest {

    private ActivityProductManageCommentReplyBinding binding = null;

    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_manage_comment_reply);
        // getStringExtra returns null when the extra is absent, so this can replace the "" default
        // with null before it is sent as the id field.
        id = getIntent().getStringExtra("id");
        initToolBar(binding.toolbar, "我的评价");
        initClick();
    }

    private void initClick() {
        binding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is rejected. Text made only of spaces still goes on
                // to submit.
                if (binding.et.getText().toString().equals("")) {
                    Toast("请输入我的评价");
                } else {
                    Log(id+"-----"+binding.et.getText().toString());
                    submit();
                }
            }
        });
    }

    private void submit() {
        String url = "apps/merchantsProduct/reply";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", id);
        builder.add("content", binding.et.getText().toString());
        builder.add("token", UserUntil.getToken(context));
        // The trailing 0 is the request type handed back to responseSucceed. That method does not
        // check it, because this screen sends only one kind of request.
        httpPostRequset(this, url, builder, null, null, 0);
    }


    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // On any other code the screen stays open so the text can be edited and sent again. A
            // malformed body, or a missing code or hint field, throws JSONException and is only
            // printed.
            if (jsonObject.getString("code").equals("40000")) {
                Toast(jsonObject.getString("hint"));
                finish();
            } else {
                Toast(jsonObject.getString("hint"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
