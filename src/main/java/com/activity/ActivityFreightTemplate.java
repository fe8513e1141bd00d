package com.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.squareup.okhttp.FormEncodingBuilder;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 运费模板: the shop's freight per order and the order amount from which shipping is free (0: never
 * free), loaded from and saved to the server.
 */
public class ActivityFreightTemplate extends BaseActivity implements IHttpRequest {

    private static final String MURL = "apps/merchants/freight";
    private EditText et_freight_price;
    private EditText et_free_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freight_template);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "运费模板");
        et_freight_price = (EditText) findViewById(R.id.et_freight_price);
        et_free_price = (EditText) findViewById(R.id.et_free_price);
        Button btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the freight is required; an empty free-shipping amount is allowed and
                // becomes "0" in submit.
                if (et_freight_price.getText().toString().trim().equals("")) {
                    Toast("请输入默认运费");
                } else {
                    submit();
                }
            }
        });
        initData();
    }

    private void initData() {
        startLoad(1);
        // Request type 0 is the load and type 1 the save; responseSucceed branches on this number.
        httpGetRequset(this, MURL + "?token=" + UserUntil.getToken(context), null, null, 0);
    }

    private void submit() {
        startLoad(1);
        String free_price = et_free_price.getText().toString().trim();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("freight_price", et_freight_price.getText().toString().trim());
        // An empty box is sent as "0", which means shipping is never free.
        builder.add("free_price", free_price.equals("") ? "0" : free_price);
        httpPostRequset(this, MURL, builder, null, null, 1);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // The code is compared as a string. On any other code the hint is shown and the screen
            // stays open for another try.
            if (jsonObject.getString("code").equals("40000")) {
                if (type == 0) {
                    JSONObject list = jsonObject.getJSONObject("list");
                    // optString gives "" for a missing field, so that box is left empty.
                    et_freight_price.setText(list.optString("freight_price"));
                    et_free_price.setText(list.optString("free_price"));
                } else if (type == 1) {
                    Toast(jsonObject.getString("hint"));
                    finish();
                }
            } else {
                Toast(jsonObject.getString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
