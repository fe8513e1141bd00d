/*
 * Sends the seller's refusal of the refund on order "id" with a typed reason, then closes on
 * success. Opened without a "type" extra, it broadcasts FRAGMENT_REFRESH so the order lists
 * reload; with one, it relies on the opener reloading in onResume.
 */
package com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.common.broadcast.BroadcastManager;
import com.squareup.okhttp.FormEncodingBuilder;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 拒绝退款: the seller refuses the refund asked for order "id", giving a reason. Opened from the
 * order lists, or from the order detail (extra "type"), which reloads itself on return.
 */
public class ActivityRefuseRefund extends BaseActivity implements IHttpRequest {

    private String id = "";
    private String type = "";
    private EditText et_reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuse_refund);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "拒绝退款");
        id = getIntent().getStringExtra("id");
        // May be null when the extra is absent; responseSucceed treats null and empty alike.
        type = getIntent().getStringExtra("type");
        et_reason = (EditText) findViewById(R.id.et_reason);
        Button btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank reason is refused here, so the request always carries non-blank text.
                if (et_reason.getText().toString().trim().equals("")) {
                    Toast("请输入拒绝理由");
                } else {
                    submit();
                }
            }
        });
    }

    private void submit() {
        // The loading dialog started here is stopped first thing in responseSucceed.
        startLoad(1);
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", id);
        // The reason is trimmed again, matching the blank check made on the click.
        builder.add("reason", et_reason.getText().toString().trim());
        httpPostRequset(this, "apps/merchantsOrder/refuseRefund", builder, null, null, 0);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // The hint is shown for both outcomes, so the server's message explains a failure.
            Toast(jsonObject.getString("hint"));
            if (jsonObject.getString("code").equals("40000")) {
                // The order lists reload their visible tab; the detail reloads on resume.
                if (this.type == null || this.type.equals("")) {
                    Intent intent = new Intent();
                    intent.putExtra("flag", "true");
                    // The "flag" extra with "true" goes along with the FRAGMENT_REFRESH action.
                    BroadcastManager.getInstance(context).sendBroadcast("FRAGMENT_REFRESH", intent);
                }
                // Closes only on success; on failure the reason stays in the field for another
                // try.
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
