/*
 * Shows one coupon's details, taking its id, title and type from the launching intent. initData
 * GETs couponAdd for the id, and the type-0 reply fills a list from the first section. Confirm
 * POSTs all sections as JSON back to couponAdd (type 1) and closes the screen on success. The
 * bottom bar opens a confirmation dialog whose confirm POSTs couponDel (type 2) and broadcasts a
 * refresh to ActivityCouponManage. Each request calls startLoad, and responseSucceed calls
 * stopLoad first and handles only code "40000", showing the hint otherwise.
 */
package com.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.adapter.CouponManageDetailAdapter;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.common.broadcast.BroadcastManager;
import com.custom.FullyLinearLayoutManager;
import com.entity.AddNewCouponEntity;
import com.entity.CouponManageDetailEntity;
import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityCouponManageDetailBinding;
import org.obvaren.zgzye.databinding.DialogProductManageShowBinding;

public class ActivityCouponManageDetail extends BaseActivity implements IHttpRequest {
    private ActivityCouponManageDetailBinding binding = null;
    /**
     * Public static handle set in onCreate to the most recent instance.
     */
    public static ActivityCouponManageDetail activity;
    /**
     * Starts empty; replaced when the type-0 response arrives, and submit serializes whatever it
     * holds then.
     */
    public CouponManageDetailEntity entity = new CouponManageDetailEntity();
    private CouponManageDetailAdapter adapter;
    private String id = "";
    private String mytype = "";
    private String title = "";
    private Dialog dialog_tips;
    private View dialog_tips_view;
    private DialogProductManageShowBinding dialogProductManageShowBinding = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_coupon_manage_detail);
        activity = this;
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        mytype = getIntent().getStringExtra("type");
        initToolBar(binding.toolbar, title);

        // Type "3" hides both the bottom bar and the confirm button, leaving the screen read-only.
        if(mytype.equals("3")){
            binding.relBottom.setVisibility(View.GONE);
            binding.confirm.setVisibility(View.GONE);
        }else {
            binding.relBottom.setVisibility(View.VISIBLE);
            binding.relBottom.setVisibility(View.VISIBLE);
        }
        /** 提示对话框*/
        initDialog();
        initClick();
        initData();
    }

    /** 提示对话框(是否失效)*/
    private void initDialog(){
        dialog_tips_view = LayoutInflater.from(context).inflate(R.layout.dialog_product_manage_show,null);
        dialogProductManageShowBinding = DataBindingUtil.bind(dialog_tips_view);
        dialog_tips = new AlertDialog.Builder(context).setView(dialog_tips_view).create();
        // The dialog can't be closed by tapping outside; only its buttons or back close it.
        dialog_tips.setCanceledOnTouchOutside(false);
        //控件逻辑处理
        dialogProductManageShowBinding.title.setText("确定失效");
        dialogProductManageShowBinding.content.setText("失效后优惠券将不能被领取,但已被领取的优惠券仍有效");
        dialogProductManageShowBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_tips.dismiss();
            }
        });
        // The dialog's confirm button starts the couponDel request through outDate.
        dialogProductManageShowBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outDate();
            }
        });
    }

    private void initData(){
        startLoad(1);
        String url = "apps/merchants/couponAdd"+"?token="+ UserUntil.getToken(context)+"&id="+id;
        // Type 0 routes the reply to the load branch, where the body is re-parsed as
        // CouponManageDetailEntity; the class passed here is not used there.
        httpGetRequset(this,url, AddNewCouponEntity.class,null,0);
    }

    private void initClick(){
        /** 提交*/
        binding.confirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        /** 取消优惠券*/
        binding.relBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_tips.show();
            }
        });
    }

    private void submit(){
        startLoad(1);
        String url = "apps/merchants/couponAdd";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id",id);
        // "datas" is the Gson JSON of every section in entity, not only the first one shown in the
        // list.
        builder.add("datas",new Gson().toJson(entity.getList().getSection()));
        // Type 1 marks this as the submit reply, which closes the screen on success.
        httpPostRequset(this,url,builder,null,null,1);
    }

    private void outDate(){
        startLoad(1);
        String url = "apps/merchants/couponDel";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id",id);
        // Type 2 marks this as the expire reply, which triggers the refresh broadcast.
        httpPostRequset(this,url,builder,null,null,2);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        try {
            JSONObject json = new JSONObject(s);
            // Only "40000" counts as success; type then selects load (0), submit (1) or expire
            // (2).
            if(json.getString("code").equals("40000")){
                if(type == 0){
                    entity = com.alibaba.fastjson.JSONObject.parseObject(s,CouponManageDetailEntity.class);
                    // Section 0 is cast to a raw List for the adapter, together with mytype.
                    adapter = new CouponManageDetailAdapter(context,(List) entity.getList().getSection().get(0),mytype);
                    binding.recyclerview.setLayoutManager(new FullyLinearLayoutManager(context));
                    binding.recyclerview.setAdapter(adapter);
                }else if(type == 1){
                    Toast(json.getString("hint"));
                    finish();
                }else if(type == 2){
                    Toast(json.getString("hint"));
                    Intent intent = new Intent();
                    // "true" makes ActivityCouponManage reload its tab.
                    intent.putExtra("flag","true");
                    BroadcastManager.getInstance(context).sendBroadcast(ActivityCouponManage.FRAGMENTCOUPONMANAGE_REFRESH, intent);
                }
            }else {
                Toast(json.getString("hint"));
            }
        } catch (JSONException e) {
            // A malformed body is only printed; stopLoad has already run, so the loader is
            // cleared.
            e.printStackTrace();
        }
    }
}
