/*
 * Shows the attribute entries of one product section in a list and lets an image be chosen for one
 * entry, whose uploaded URL becomes that entry's value. The entries come from a JSON string in the
 * launching intent. When an image pick returns, a background thread hands the result to
 * GetImgUrlBase64 and then signals the main-thread handler. The handler posts the base64 stream
 * and suffix as a form. On a "40000" reply, the returned URL is written into the entry in this
 * screen's list and into ActivityAddProduct.mEntity, and the list is redrawn.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.adapter.ProductAttributeSetAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.GetImgUrlBase64;
import com.common.LSharePreference;
import com.custom.Loger;
import com.entity.AddProductEntity;
import com.entity.GetImageEntity;
import com.zalmevan.view.IProductAttributeImageSet;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityProductAttributeSetBinding;

/**
 * 标题 : 产品添加属性值的界面
 */

public class ActivityProductAttributeSet extends BaseActivity implements IHttpRequest {
    private ActivityProductAttributeSetBinding mBinding = null;
    private String toolbar = "";
    /**
     * Second index into ActivityAddProduct.mEntity's section lists; mPosition0 is the first.
     */
    private int mPosition;
    private int mPosition0;
    public static ProductAttributeSetAdapter mAdapter = null;
    /**
     * Static, so it is replaced only when the intent has extras and otherwise keeps the list from
     * an earlier screen.
     */
    public static List<AddProductEntity.ListBean.SectionBean.ChildBean> childBean = new ArrayList<>();
    private static final int REQUEST_IMAGE = 2;
    private IProductAttributeImageSet iProductAttributeImageSet = null;
    /**
     * Holds the parsed reply of the latest successful upload.
     */
    public GetImageEntity imageEntity = new GetImageEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_product_attribute_set);
        // Must run before initView, which reads the title and the entries this step fills in.
        initBundle();
        initView();
        initClick();
    }

    private void initClick() {
        mBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    //用bundle来传递值数据
    private void initBundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String productlist = bundle.getString("productlist");
            Loger.e("0909--" + productlist);
            toolbar = bundle.getString("productname");
            mPosition = bundle.getInt("product_position");
            mPosition0 = bundle.getInt("product_position0");
            childBean = JSON.parseArray(productlist, AddProductEntity.ListBean.SectionBean.ChildBean.class);
        }
    }

    private void initView() {
        initToolBar(mBinding.toolbar, toolbar);
        mBinding.rvView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ProductAttributeSetAdapter(context, childBean, mPosition, mPosition0);
        mBinding.rvView.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The result is copied into a final local so the anonymous Runnable can capture it.
            final Intent mSelectPathdata = data;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GetImgUrlBase64.getImageWay(mSelectPathdata);
                    // The upload starts from the handler, which runs on the main thread, because
                    // getImageUrl shows the loading view.
                    mHandler.sendEmptyMessage(1);
                }
            }).start();
        }
    }

    /**
     * Built without a Looper argument, so it binds to the thread that creates the activity, the
     * main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getImageUrl();
            }
        }
    };

    //获取图片网路地址
    private void getImageUrl() {
        // The loading view started here is stopped when responseSucceed runs.
        startLoad(1);
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("img_stream", GetImgUrlBase64.getBase64());
        builder.add("suffix", GetImgUrlBase64.getSuffix().toString());
        Log(GetImgUrlBase64.getBase64());
        Log(GetImgUrlBase64.getSuffix());
        httpPostRequset(this, "apps/general/uploadImage", builder, null, null, 1);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        Log(s);
        try {
            JSONObject object = new JSONObject(s);
            if (object.optString("code").equals("40000")) {
                imageEntity = JSON.parseObject(s, GetImageEntity.class);
                // The row index is read from the preference key "postiton" as spelled, and the
                // same index is used in both lists, so they must hold the entries in the same
                // order.
                childBean.get(LSharePreference.getInstance(context).getInt("postiton")).setValue(imageEntity.getList().getImgUrl());
                Log(mPosition + "------" + LSharePreference.getInstance(context).getInt("postiton"));
                // The same URL is written into ActivityAddProduct's shared entity at section
                // [mPosition0][mPosition] so that screen sees the new value.
                ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition)
                        .getChild()
                        .get(LSharePreference.getInstance(context).getInt("postiton")).setValue(imageEntity.getList().getImgUrl());
                mAdapter.notifyDataSetChanged();
            } else {
                // Any code other than "40000" leaves both lists unchanged and shows the reply's
                // hint.
                Toast(object.optString("hint").toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
