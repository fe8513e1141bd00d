/*
 * Activity for the user's bill page that registers as an IHttpRequest receiver; onCreate only
 * calls super, and initData, initView and responseSucceed have empty bodies.
 */
package com.activity;

import android.os.Bundle;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;

import org.obvaren.zgzye.databinding.ActivityMyBillBinding;

/**
 * 我的账单
 */
public class ActivityMyBill extends BaseActivity implements IHttpRequest {

    private ActivityMyBillBinding mBinding = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initData() {

    }

    private void initView() {

    }

    /**
     * Any response delivered here is ignored.
     */
    @Override
    public void responseSucceed(int type, String response, Object mClass) {

    }
}
