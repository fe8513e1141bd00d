/*
 * Shows the shipping details of one order. onCreate builds a GET URL from the stored token and the
 * "id" intent extra, then sends it through httpGetRequset with request type 0. The reply arrives
 * in responseSucceed. There the raw JSON is first checked for code "40000", then parsed with
 * fastjson into LogisticsEntity to fill the carrier name, tracking number, status and the
 * tracking-step list. Any other code shows the server's "hint" text and hides the scroll area.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.adapter.LogisticsAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.entity.LogisticsEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityLogisticsBinding;

/**
 * 物流详情
 */

public class ActivityLogistics extends BaseActivity implements IHttpRequest {

    private ActivityLogisticsBinding binding = null;
    private List<String> data = new ArrayList<>();
    private LogisticsAdapter adapter = null;
    private String id = "";

    /**
     * Starts as an empty entity and is replaced by the parsed one on each successful reply.
     */
    private LogisticsEntity entity = new LogisticsEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_logistics);

        initToolBar(binding.toolbar, "物流详情", binding.img);

        // If the caller gave no "id" extra this is null, and the concatenation below then sends
        // the literal text "null" as the id.
        id = getIntent().getStringExtra("id");

        String url = "apps/order/logistics" + "?token=" + UserUntil.getToken(context)
                + "&id=" + id;

        httpGetRequset(ActivityLogistics.this, url, LogisticsEntity.class, null, 0);

    }

    @Override
    public void responseSucceed(int type, String response, Object mClass) {

                try {
                    JSONObject object = new JSONObject(response);

                    // org.json is used only for this code check; a missing "code" or "hint" key
                    // throws JSONException, which is caught below and leaves the views unchanged.
                    if (object.getString("code").equals("40000")) {

                        binding.scroll.setVisibility(View.VISIBLE);

                        entity = JSON.parseObject(response, LogisticsEntity.class);

                        binding.name.setText(entity.getList().getExpress_info().getExpress_name());

                        binding.number.setText(entity.getList().getExpress_info().getExpress_no());

                        binding.status.setText(entity.getList().getExpress_info().getExpress_status());

                        // Without a step list no adapter is attached, so the list stays empty
                        // while the header fields are still shown.
                        if (entity.getList().getExpress_list() != null) {
                            adapter = new LogisticsAdapter(context, entity.getList().getExpress_list());
                            binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
                            binding.recyclerview.setAdapter(adapter);
                        }

                    } else {
                        Toast(object.getString("hint"));
                        // Hiding the scroll area on a failure code keeps blank or stale details
                        // off the screen.
                        binding.scroll.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
    }
}
