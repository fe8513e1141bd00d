/*
 * Edits one product's title, short title and price. initData GETs apps/company/productInfo with
 * the token and the "productid" extra, and responseSucceed fills the fields and the picture from
 * the reply's list object. Save checks that the title and price are not blank, then posts the
 * three trimmed values with the same id to the same path. Type 0 marks the load and 1 the save.
 */
package com.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.squareup.okhttp.FormEncodingBuilder;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 产品信息: the basic information of one product of the product info list ("productid"): its name,
 * short name and price, loaded from and saved to the server; the picture is shown.
 */
public class ActivityAddProductMessage extends BaseActivity implements IHttpRequest {

    private static final String MURL = "apps/company/productInfo";
    /**
     * Replaced by the "productid" extra in onCreate; the same id goes into both the load query and
     * the save form.
     */
    private String mProductId = "";
    private ImageView img;
    private EditText et_title;
    private EditText et_short_title;
    private EditText et_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product_message);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "产品信息");
        mProductId = getIntent().getStringExtra("productid");
        img = (ImageView) findViewById(R.id.img);
        et_title = (EditText) findViewById(R.id.et_title);
        et_short_title = (EditText) findViewById(R.id.et_short_title);
        et_price = (EditText) findViewById(R.id.et_price);
        Button btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked after trim, so text made only of spaces counts as empty; the short title
                // is allowed to be empty.
                if (et_title.getText().toString().trim().equals("")) {
                    Toast("请输入产品名称");
                } else if (et_price.getText().toString().trim().equals("")) {
                    Toast("请输入价格");
                } else {
                    submit();
                }
            }
        });
        initData();
    }

    private void initData() {
        startLoad(1);
        // Type 0 routes the reply to the branch that fills the form.
        httpGetRequset(this, MURL + "?token=" + UserUntil.getToken(context) + "&id=" + mProductId, null, null, 0);
    }

    private void submit() {
        startLoad(1);
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", mProductId);
        builder.add("title", et_title.getText().toString().trim());
        builder.add("short_title", et_short_title.getText().toString().trim());
        builder.add("price", et_price.getText().toString().trim());
        httpPostRequset(this, MURL, builder, null, null, 1);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // getString throws when "code" is missing; the catch only prints it and nothing is
            // shown.
            if (jsonObject.getString("code").equals("40000")) {
                if (type == 0) {
                    JSONObject list = jsonObject.getJSONObject("list");
                    et_title.setText(list.optString("title"));
                    et_short_title.setText(list.optString("short_title"));
                    et_price.setText(list.optString("price"));
                    // optString returns "" for a missing key, so a product without a picture keeps
                    // the view's layout image.
                    if (!list.optString("img").equals("")) {
                        LoadImage(img, list.optString("img"));
                    }
                } else if (type == 1) {
                    Toast(jsonObject.getString("hint"));
                    // The screen closes only after a successful save; a failure shows the hint and
                    // keeps what was typed.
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
