/*
 * Screen with two rows for marketing tasks. onCreate reads an optional "id" extra into mCompanyId.
 * The coupon row opens ActivityCouponManage, and the second row opens ActivityAddActivityProduct,
 * each through StartActivity with no extras.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.base.BaseActivity;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityMarketingBinding;

/**
 * 营销活动
 */
public class ActivityMarketingActivity extends BaseActivity {

    private ActivityMarketingBinding binding = null;

    /**
     * Stays empty when the intent carries no extras; when extras exist without an "id" key,
     * Bundle.getString returns null.
     */
    String mCompanyId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(context, R.layout.activity_marketing);

        initToolBar(binding.toolbar, "营销活动");

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mCompanyId = bundle.getString("id");
        }

        // Listeners are attached only after the layout is bound, since they use the binding's
        // views.
        initClick();
    }

    private void initClick() {
        binding.relCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 优惠券管理
                StartActivity(ActivityCouponManage.class);

            }
        });

        binding.rel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new Bundle();
                StartActivity(ActivityAddActivityProduct.class);

            }
        });

    }
}
