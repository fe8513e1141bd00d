/*
 * Posts a text review with a star rating for an order's products and the seller. The order id,
 * company id and product id list come from the starting intent. On success it closes, and it
 * broadcasts "ORDER" unless it was started with a "type" extra.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.common.broadcast.BroadcastManager;
import com.friendcicle.utils.InputMethodUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityCommentBinding;

public class ActivityComment extends BaseActivity implements IHttpRequest {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private ActivityCommentBinding binding = null;

    private String id = "";

    private String companyid = "";

    private ArrayList<String> product = new ArrayList<>();

    private ArrayList<String> productcontent = new ArrayList<>();

    private ArrayList<String> img = new ArrayList<>();

    private ArrayList<String> product_praise = new ArrayList<>();

    private ArrayList<String> company_img = new ArrayList<>();

    /**
     * True when the intent has no "type" extra; only then does a successful submit broadcast to
     * "ORDER".
     */
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comment);
        initToolBar(binding.toolbar, "发布评价", binding.img);
        id = getIntent().getStringExtra("id");
        companyid = getIntent().getStringExtra("companyid");
        // submit() iterates this list, so the starting intent must carry "productid".
        product = getIntent().getStringArrayListExtra("productid");
        if (getIntent().hasExtra("type")) {
            flag = false;
        } else {
            flag = true;
        }
        initClick();
    }


    private void initClick() {
        binding.relSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks an empty review; text is required before anything is sent.
                if (binding.et.getText().length() > 0) {
                    submit();
                } else {
                    Toast("请输入意见");
                }

            }
        });

        // Touching the background hides the keyboard. It returns false so the touch is not
        // consumed.
        binding.rel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View view = ActivityComment.this.getWindow().peekDecorView();//当前Window中的view
                if (view != null) {
                    clearFouse();

                }
                return false;
            }
        });
    }

    private void submit() {
        productcontent.clear();
        product_praise.clear();
        img.clear();
        company_img.clear();

        // Builds one entry per product, all with the same text and rating. Example: 2 products and
        // a rating of 4.5 give product_praise ["4","4"], because the int cast drops the fraction,
        // and img ["",""].
        for (int i = 0; i < product.size(); i++) {
            productcontent.add(binding.et.getText().toString());
            product_praise.add((int) binding.ratingbar.getRating() + "");
            img.add("");
            company_img.add("");

        }


        String url = "apps/order/comment";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", id);
        builder.add("token", UserUntil.getToken(context));
        builder.add("company_id", companyid);
        // The list fields are sent as JSON array strings made by Gson inside ordinary form fields.
        builder.add("product_id", new Gson().toJson(product));
        builder.add("content", new Gson().toJson(productcontent));
        builder.add("product_praise", new Gson().toJson((product_praise)));
        builder.add("img", new Gson().toJson(img));
        builder.add("company_img", new Gson().toJson(company_img));
        builder.add("company_content", binding.et.getText().toString());
        // The company part reuses the same text, with a fixed praise value of "1".
        builder.add("company_praise", "1");
        httpPostRequset(this, url, builder, null, null, 0);

    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        try {
            JSONObject object = new JSONObject(s);
            // The server's hint is shown for success and failure alike; only code "40000" closes
            // the screen.
            Toast(object.getString("hint"));
            if (object.getString("code").equals("40000")) {
                if (flag) {
                    Intent intent = new Intent();
                    intent.putExtra("flag", "true");
                    BroadcastManager.getInstance(context).sendBroadcast("ORDER", intent);
                }
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除输入框的焦点
     */
    private void clearFouse() {
        // Hides the soft keyboard for et when the window has a decor view, then keeps et focusable
        // and focused.
        View view = this.getWindow().peekDecorView();
        if (view != null) {
            InputMethodUtils.hideInputMethod(binding.et);
        }
        binding.et.setFocusable(true);
        binding.et.setFocusableInTouchMode(true);
        binding.et.requestFocus();
    }
}
