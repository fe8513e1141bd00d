/*
 * Lets a merchant ship an order: on start it fetches the express companies for the order id, a
 * dialog lets the user tick one, and the send button posts the tracking number with the chosen
 * company id. Both requests return to responseSucceed, told apart by type code 0 (company list) or
 * 1 (delivery). Only a reply whose code is 40000 is acted on; any other just shows its "hint"
 * text. After a successful delivery the screen closes, first broadcasting FRAGMENT_REFRESH when it
 * was opened without a "type" extra.
 */
package com.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.adapter.OrderManageSelectDeliveryAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.common.broadcast.BroadcastManager;
import com.custom.FullyLinearLayoutManager;
import com.entity.OrderDeliveryEntity;
import com.squareup.okhttp.FormEncodingBuilder;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityOrderDeliveryBinding;
import org.obvaren.zgzye.databinding.DialogOrderManageClosereasonBinding;

/**
 * 功能：商家后台-订单发货
 */

public class ActivityOrderDelivery extends BaseActivity implements IHttpRequest {

    private ActivityOrderDeliveryBinding binding = null;
    private String id = ""; //订单id
    private OrderDeliveryEntity entity; //发货公司model
    private Dialog dialog_select_delivery;
    private View dialog_select_delivery_view;
    private DialogOrderManageClosereasonBinding dialog_binding = null;
    private OrderManageSelectDeliveryAdapter adapter;
    /**
     * Id of the company picked in the dialog; it stays empty until the dialog is confirmed, and
     * while empty the send button refuses to submit.
     */
    private String companyid = "";
    /**
     * True when the intent has no "type" extra; it decides whether a successful delivery sends the
     * refresh broadcast.
     */
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_delivery);
        initToolBar(binding.toolbar, "订单发货", binding.img);
        id = getIntent().getStringExtra("id");
        if (getIntent().hasExtra("type")) {
            flag = false;
        } else {
            flag = true;
        }
        // initView must run first, because initClick attaches listeners to the dialog's views that
        // initView creates.
        initView();
        initClick();
        requestData();
    }

    private void initView() {
        // One dialog view is inflated and bound once and reused for every selection; only its list
        // adapter is replaced each time it opens.
        dialog_select_delivery_view = LayoutInflater.from(context).inflate(R.layout.dialog_order_manage_closereason, null);
        dialog_binding = DataBindingUtil.bind(dialog_select_delivery_view);
        dialog_select_delivery = new AlertDialog.Builder(context).setView(dialog_select_delivery_view).create();
        dialog_select_delivery.setCanceledOnTouchOutside(false);
        dialog_binding.title.setText("选择发货公司");
    }

    private void initClick() {
        binding.choose.setOnClickListener(new View.OnClickListener() {//选择发货公司
            @Override
            public void onClick(View v) {
                // The company list exists only after the type 0 request has succeeded and filled
                // entity.
                if (entity != null && entity.getList().getExpress_list() != null) {
                    for (int i = 0; i < entity.getList().getExpress_list().size(); i++) { //清空上次的选择
                        entity.getList().getExpress_list().get(i).setCheck(false);
                    }
                    // A fresh adapter, after all check marks were cleared above, opens the dialog
                    // with nothing selected.
                    adapter = new OrderManageSelectDeliveryAdapter(context, entity.getList().getExpress_list());
                    dialog_binding.recyclerviewClosereason.setLayoutManager(new FullyLinearLayoutManager(context));
                    dialog_binding.recyclerviewClosereason.setAdapter(adapter);
                    dialog_select_delivery.setCanceledOnTouchOutside(false);
                    dialog_select_delivery.show();
                } else {
                    Toast("无法获取发货公司");
                }
            }
        });
        dialog_binding.cancle.setOnClickListener(new View.OnClickListener() {//弹出框取消
            @Override
            public void onClick(View v) {
                dialog_select_delivery.dismiss();
            }
        });
        dialog_binding.confirm.setOnClickListener(new View.OnClickListener() {//弹出框确认
            @Override
            public void onClick(View v) {
                // An empty hashmap means nothing was picked; otherwise the id stored under key 0
                // is taken as the company.
                if (adapter.hashmap.size() == 0) {
                    Toast("请选择发货公司");
                } else {
                    companyid = adapter.hashmap.get(0);
                    // Puts the title of the checked company on the choose button; if several are
                    // checked, the last one in the list wins.
                    for (int i = 0; i < entity.getList().getExpress_list().size(); i++) {
                        if (entity.getList().getExpress_list().get(i).isCheck()) {
                            binding.choose.setText(entity.getList().getExpress_list().get(i).getTitle());
                        }
                    }
                    dialog_select_delivery.dismiss();
                }
            }
        });

        binding.btn.setOnClickListener(new View.OnClickListener() {//发货
            @Override
            public void onClick(View v) {
                // Both a tracking number and a company are required before posting.
                if (binding.etOrdernumber.getText().toString().equals("")) {
                    Toast("请填写发货单号");
                } else if (companyid.equals("")) {
                    Toast("请选择发货公司");
                } else {
                    submit();
                }
            }
        });
    }

    private void requestData() {//查询发货公司接口
        // The token and order id travel in the GET query string; request type 0 sends the reply to
        // the company-list branch.
        String url = "apps/merchantsOrder/expressList?token=" + UserUntil.getToken(context) + "&id=" + id;
        httpGetRequset(this, url, null, null, 0);
    }

    private void submit() {
        String url = "apps/merchantsOrder/delivery";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", id);
        builder.add("token", UserUntil.getToken(context));
        builder.add("express_no", binding.etOrdernumber.getText().toString());
        builder.add("express_id", companyid);
        // Request type 1 sends the reply to the delivery branch.
        httpPostRequset(this, url, builder, null, null, 1);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.optInt("code") == 40000) {
                if (type == 0) {
                    // The whole response body is parsed into the entity, not a nested field.
                    entity = JSON.parseObject(s, OrderDeliveryEntity.class);
                } else if (type == 1) {
                    Toast(jsonObject.getString("hint"));
                    if (flag) { //静默刷新
                        // Sends FRAGMENT_REFRESH with a "flag" extra set to the string "true" for
                        // listeners of that action.
                        Intent intent = new Intent();
                        intent.putExtra("flag", "true");
                        BroadcastManager.getInstance(context).sendBroadcast("FRAGMENT_REFRESH", intent);
                    }
                    finish();
                }
            } else {
                Toast(jsonObject.getString("hint"));
            }
        } catch (JSONException e) {
            // A body that is not valid JSON, or a reply without "hint", is only logged, and the
            // screen stays open.
            e.printStackTrace();
        }
    }
}
