/*
 * Loads the coupon form with a GET to apps/merchants/couponAdd, parses it into entity and shows
 * section 0 through AddNewCouponAdapter. Confirm posts the whole section list as JSON under
 * "datas" to the same path. Request type 0 marks the load and 1 the save, and responseSucceed
 * branches on that. A successful save broadcasts FRAGMENTCOUPONMANAGE_REFRESH and closes the
 * screen.
 */
package com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.adapter.AddNewCouponAdapter;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.common.broadcast.BroadcastManager;
import com.entity.AddNewCouponEntity;
import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 添加优惠券: the server sends the empty coupon form as sections (the same form the detail screen
 * edits); AddNewCouponAdapter writes the typed values into entity, section 0, and the whole form
 * is sent back to save the coupon.
 */
public class ActivityAddNewCoupon extends BaseActivity implements IHttpRequest {
    /**
     * The screen being shown, so that the adapter can reach entity.
     */
    public static ActivityAddNewCoupon activity;
    /**
     * Starts with no list; the confirm click checks for that before the form has loaded.
     */
    public AddNewCouponEntity entity = new AddNewCouponEntity();
    private RecyclerView recyclerview;
    private AddNewCouponAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_coupon);
        // Reassigned each time this screen is created, so it refers to the newest instance.
        activity = this;
        initToolBar((Toolbar) findViewById(R.id.toolbar), "添加优惠券");
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        Button confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to send until the form has arrived.
                if (entity.getList() != null) {
                    submit();
                }
            }
        });
        initData();
    }

    private void initData() {
        startLoad(1);
        String url = "apps/merchants/couponAdd?token=" + UserUntil.getToken(context);
        // Type 0 routes the reply to the branch that builds the adapter.
        httpGetRequset(this, url, null, null, 0);
    }

    private void submit() {
        startLoad(1);
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        // Every section is serialized, not only section 0, which is the one the adapter shows.
        builder.add("datas", new Gson().toJson(entity.getList().getSection()));
        httpPostRequset(this, "apps/merchants/couponAdd", builder, null, null, 1);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        try {
            JSONObject json = new JSONObject(s);
            // getString throws when "code" is missing; the catch below only prints it, so nothing
            // is shown.
            if (json.getString("code").equals("40000")) {
                if (type == 0) {
                    // The fastjson parse replaces the whole entity, so the adapter is built on the
                    // fresh object and later edits land in it.
                    entity = com.alibaba.fastjson.JSONObject.parseObject(s, AddNewCouponEntity.class);
                    adapter = new AddNewCouponAdapter(context, entity.getList().getSection().get(0));
                    recyclerview.setAdapter(adapter);
                } else if (type == 1) {
                    Toast(json.getString("hint"));
                    // "true" makes the coupon list reload its current tab.
                    Intent intent = new Intent();
                    intent.putExtra("flag", "true");
                    BroadcastManager.getInstance(context).sendBroadcast(ActivityCouponManage.FRAGMENTCOUPONMANAGE_REFRESH, intent);
                    finish();
                }
            } else {
                // A failure of either type only shows the hint; after a failed save the entered
                // values stay in entity, so confirm can be pressed again.
                Toast(json.getString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
