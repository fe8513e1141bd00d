/*
 * Shows a merchant's withdrawable balance and links to the merchant withdrawal log and withdrawal
 * form. On creation it binds the layout, wires pull-to-refresh and calls onRefresh, which sends a
 * GET to the merchant assets endpoint tagged as type 0. responseSucceed reads list.withdrawals
 * from that reply into tvRest. Both buttons pass "urlshop" = "2", so the screens they open pick
 * their merchant endpoints.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityMyShopWithdrawalBinding;

public class ActivityMyShopWithdrawal extends BaseActivity implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener {
	private static final String MURL = "apps/merchants/assets?token=";
	private ActivityMyShopWithdrawalBinding mBinding = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_shop_withdrawal);
		initToolBar(mBinding.toolbar, "我的财富");
		initView();
		// The first load goes through the same path as a pull-to-refresh, so both fill tvRest the
		// same way.
		onRefresh();
		initClick();
	}

	private void initClick() {
		mBinding.tvTi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// ActivityMyWithdrawalsLosgs uses its member URL only for "1", so "2" sends it to
				// the merchant log endpoint.
				bundle.putString("urlshop", "2");
				StartActivity(ActivityMyWithdrawalsLosgs.class, bundle);
			}
		});
		mBinding.btnTopUps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("urlshop", "2");
				// ActivityMyWithdrawal checks for exactly "2" to choose its merchant endpoints and
				// merchant POST.
				StartActivity(ActivityMyWithdrawal.class, bundle);
			}
		});
	}

	private void initView() {
		mBinding.swipe.setOnRefreshListener(this);
		mBinding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_swipe_color));
	}

	@Override
	public void onRefresh() {
		initData();
	}

	private void initData() {
		// The token is appended straight to the query string, and the trailing 0 is the tag that
		// responseSucceed checks.
		httpGetRequset(this, MURL + UserUntil.getToken(context), null, mBinding.swipe, 0);
	}

	@Override
	public void responseSucceed(int type, String s, Object mClass) {
		if (type==0){
			try {
				JSONObject jsonObject=new JSONObject(s);
				// getJSONObject throws a JSONException when "list" is absent, so a reply without it
				// lands in the catch below.
				String str =jsonObject.getJSONObject("list").optString("withdrawals");
                // optString returns an empty string when "withdrawals" is missing, so the label
                // then reads just "¥ ".
                mBinding.tvRest.setText("¥ "+str);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
