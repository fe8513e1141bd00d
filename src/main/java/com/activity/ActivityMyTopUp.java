/*
 * Top-up screen: it fetches the recharge options once at creation and hands them to PayUtils
 * together with the amount the user typed. mPayWayEntity starts as an empty entity and is replaced
 * by the parsed type-0 reply. Clicking the button before that reply arrives uses the empty
 * entity's list.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.PayUtils;
import com.common.UserUntil;
import com.entity.PayWayEntity;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityMyTopUpBinding;

public class ActivityMyTopUp extends BaseActivity implements IHttpRequest, View.OnClickListener {
	private ActivityMyTopUpBinding mBinding = null;
	private PayUtils mPayUtils = null;
	private PayWayEntity mPayWayEntity = new PayWayEntity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_top_up);
		initToolBar(mBinding.toolbar, "我要充值");
		// Shows the loading indicator that responseSucceed closes with stopLoad.
		startLoad(1);
		initView();
		initData();
	}

	private void initData() {
		httpGetRequset(this, "apps/member/recharge?token=" + UserUntil.getToken(context), null, null, 0);
	}

	private void initView() {
		mPayUtils = new PayUtils(context);
		mBinding.btnTopUps.setOnClickListener(this);
	}

	@Override
	public void responseSucceed(int type, String s, Object mClass) {
		// stopLoad runs for every reply type, so the loader from startLoad(1) is cleared even for
		// tags other than 0.
		this.stopLoad();
		if (type == 0) {
			mPayWayEntity = JSON.parseObject(s, PayWayEntity.class);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_top_ups:
				// Only emptiness is checked here; the raw untrimmed text is what PayUtils receives
				// as the amount.
				if (CommonUntil.isEmpty(mBinding.editMoney.getText().toString())) {
					Toast("请输入金额");
				} else {
					mPayUtils.initTopUp(mPayWayEntity.getList().getPayment_list(), mBinding.editMoney.getText().toString());
				}
				break;
		}
	}
}
