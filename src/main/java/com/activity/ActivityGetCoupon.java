/*
 * Shows a company's coupons in two lists, ones the user can still claim and ones already claimed,
 * and lets the user claim one. onCreate reads the company id, then initData sends a GET request,
 * and the parsed GetCouponEntity arrives in responseSucceed, which builds both adapters through
 * setDatas. Claiming posts the coupon id in setClickBtn; when the reply code is "40000", it calls
 * initData again so the screen is rebuilt from fresh data. mEntity holds the latest response, and
 * both adapters read their lists from it.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.UserUntil;
import com.entity.GetCouponEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.view.TextViewPrice;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityGetCouponBinding;

/**
 * 领取优惠券
 */
public class ActivityGetCoupon extends BaseActivity implements IHttpRequest {
    /**
     * Relative path; initData appends the user's token and a company_id parameter, as in
     * "apps/activity/coupon?token=<token>&company_id=<id>".
     */
    private static final String MURL = "apps/activity/coupon?token=";                //请求地址
    private ActivityGetCouponBinding mBinding = null;
    private GetCouponEntity mEntity = null;
    private BaseQuickAdapter<GetCouponEntity.ListBean.CouponReceiveBean> mGetCouponAdapter = null;
    private BaseQuickAdapter<GetCouponEntity.ListBean.CouponHasBean> mCouponHasAdapter = null;
    /**
     * Stays empty when the activity is started with no extras, and the request is then sent with
     * an empty company_id.
     */
    private String mCompanyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_get_coupon);
        initToolBar(mBinding.toolbar, "领取优惠券");
        initView();
        initData();
    }

    private void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A bundle without the "companyid" key yields null, and string concatenation then puts
            // the text "null" into the URL.
            mCompanyId = getIntent().getExtras().getString("companyid");
        }
    }

    /**
     * Called on start and after each successful claim; every response replaces mEntity and
     * recreates both adapters.
     */
    private void initData() {
        httpGetRequset(this, MURL + UserUntil.getToken(context) + "&company_id=" + mCompanyId, GetCouponEntity.class, null, 0);
    }

    private void setDatas() {
        setDataOne();
        setDataTwo();
    }

    /**
     * 没领取的
     */
    private void setDataOne() {
        // Rows come from the coupon_receive list, and each row's button claims that row's coupon
        // through setClickBtn.
        mGetCouponAdapter = new BaseQuickAdapter<GetCouponEntity.ListBean.CouponReceiveBean>(R.layout.recycleview_get_coupon_item, mEntity.getList().getCoupon_receive()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, final GetCouponEntity.ListBean.CouponReceiveBean item) {
                baseViewHolder
                        .setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_condition, item.getCondition())
                        .setText(R.id.tv_effect_time, item.getEffect_time());
                final TextViewPrice tv_money = baseViewHolder.getView(R.id.tv_money);
                tv_money.setmPrice(item.getMoney(), 25, 13, true, false);
                Button btn_get = baseViewHolder.getView(R.id.btn_get);
                btn_get.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setClickBtn(item);
                    }
                });
            }
        };
        mBinding.rvView.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rvView.setAdapter(mGetCouponAdapter);
    }

    /**
     * 已经领取的数据
     */
    private void setDataTwo() {
        // Uses the same row layout as the claimable list, but turns the button into a disabled
        // "已领取" label with the bg_btn_coupon_false background.
        mCouponHasAdapter = new BaseQuickAdapter<GetCouponEntity.ListBean.CouponHasBean>(R.layout.recycleview_get_coupon_item, mEntity.getList().getCoupon_has()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, final GetCouponEntity.ListBean.CouponHasBean item) {
                baseViewHolder
                        .setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_condition, item.getCondition())
                        .setText(R.id.tv_effect_time, item.getEffect_time());
                final TextViewPrice tv_money = baseViewHolder.getView(R.id.tv_money);
                tv_money.setmPrice(item.getMoney(), 25, 13, true, false);
                Button btn_get = baseViewHolder.getView(R.id.btn_get);
                btn_get.setText("已领取");
                btn_get.setEnabled(false);
                btn_get.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_coupon_false));
            }
        };
        mBinding.rvView1.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rvView1.setAdapter(mCouponHasAdapter);
    }

    /**
     * 领取优惠券
     *
     * @param item
     */
    private void setClickBtn(final GetCouponEntity.ListBean.CouponReceiveBean item) {
        // Shows the loading indicator; both callbacks call stopLoad first, so it is dismissed
        // whether the request fails or returns.
        startLoad(1);
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", item.getCoupon_id());
        Call call = getHttpCall("apps/activity/couponReceive", builder);
        // enqueue runs the request asynchronously, and OkHttp delivers these callbacks on a
        // background thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                String string = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // Code "40000" means the claim went through: the server's hint is shown and
                    // the lists are fetched again. Any other code only shows the hint, and a body
                    // that isn't JSON is logged and otherwise ignored.
                    if (jsonObject.optString("code").equals("40000")) {
                        Toast(jsonObject.optString("hint"));
                        initData();
                    } else {
                        Toast(jsonObject.optString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        // Assumes mClass is a GetCouponEntity whose list and both coupon lists are non-null.
        mEntity = (GetCouponEntity) mClass;
        // llLin is hidden if either list is empty, and nothing in this class makes it visible
        // again, so it stays hidden after a later reload that fills both lists.
        if (mEntity.getList().getCoupon_has().size() == 0) {
            mBinding.llLin.setVisibility(View.GONE);
        }
        if (mEntity.getList().getCoupon_receive().size() == 0) {
            mBinding.llLin.setVisibility(View.GONE);
        }
        // Runs on every successful load, including reloads after a claim, and replaces both
        // adapters rather than updating them.
        setDatas();
    }
}
