/*
 * Withdrawal form shared by members and merchants; the "urlshop" extra picks which. "2" selects
 * the merchant GET and POST endpoints, and any other value selects the member ones. A type-0 load
 * fetches account details for mId, fills the account row and the maximum amount, and replaces mId
 * with the server's account_id. Choosing an account in ActivityMySelectAccount (request code 0)
 * sets mId and reloads. Submitting POSTs token, id and amount as type 1. A reply code of "40000"
 * shows the hint and closes the screen, while any other code only shows the hint.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputFilter;
import android.view.View;

import com.MyApplication;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.CashierInputFilter;
import com.common.CommonUntil;
import com.common.LSharePreference;
import com.common.UserUntil;
import com.entity.Withdrawals;
import com.squareup.okhttp.FormEncodingBuilder;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityMyWithdrawalBinding;

public class ActivityMyWithdrawal extends BaseActivity implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener {
	private static final String MURL = "apps/member/withdrawals?token=";
	private static final String MURLSHOP = "apps/merchants/withdrawals?token=";
	private ActivityMyWithdrawalBinding mBinding = null;
	/**
	 * Starts empty, so the first load sends "&id=" with no value; later it holds the server's
	 * account id or the user's pick.
	 */
	private String mId = "";
	private String mType = "";
    private Withdrawals mWithdrawals=null;
	/**
	 * Read from the launching intent's "urlshop" extra, which both onRefresh and the submit button
	 * branch on.
	 */
	private String isFlag="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_withdrawal);
		initToolBar(mBinding.toolbar, "我要提现");
		isFlag=getIntent().getExtras().getString("urlshop");
		initView();
		onRefresh();
		initClick();
	}


	private void initClick() {
		mBinding.llSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 0 is the one onActivityResult matches to read the selected account.
				StartActivityForResult(ActivityMySelectAccount.class,0);
			}
		});
		mBinding.btnTopUps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isFlag.equals("2")) {
					setPastCommissionShop();
				}else{
					setPastCommission();
				}
			}
		});
	}

	private void setPastCommissionShop() {
		// trim means whitespace-only input counts as empty, and the same trimmed text is what gets
		// posted.
		if (CommonUntil.isEmpty(mBinding.editMoney.getText().toString().trim())) {
			Toast("请输入提现金额");
		} else {
			FormEncodingBuilder builder = new FormEncodingBuilder();
			builder.add("token", UserUntil.getToken(context));
			builder.add("id", mId);
			// Merchants post the amount under "withdrawals", whereas the member form below uses
			// "commission".
			builder.add("withdrawals", mBinding.editMoney.getText().toString().trim());
			// Tag 1 routes the reply to the code/hint branch of responseSucceed rather than the
			// account-loading branch.
			httpPostRequset(this, "apps/merchants/withdrawals", builder, null, mBinding.swipe, 1);
		}
	}

	private void setPastCommission() {
		if (CommonUntil.isEmpty(mBinding.editMoney.getText().toString().trim())) {
			Toast("请输入提现金额");
		} else {
			FormEncodingBuilder builder = new FormEncodingBuilder();
			builder.add("token", UserUntil.getToken(context));
			builder.add("id", mId);
			builder.add("commission", mBinding.editMoney.getText().toString().trim());
			httpPostRequset(this, "apps/member/withdrawals", builder, null, mBinding.swipe, 1);
		}
	}

	private void initView() {
		mWithdrawals = new Withdrawals();
		InputFilter[] filters = {new CashierInputFilter()};//限制输入金额
		mBinding.editMoney.setFilters(filters);
		mBinding.swipe.setOnRefreshListener(this);
		mBinding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_swipe_color));
		// Turns the spinner on before onRefresh's first request, since the initial load is not
		// started by a swipe gesture.
		MyApplication.okHttpManage.setRefreshing(mBinding.swipe, true);
	}

	@Override
	public void responseSucceed(int type, String s, Object mClass) {
		if (type == 0) {
          mWithdrawals=JSON.parseObject(s,Withdrawals.class);
			// Caches the account's mobile under "mphone" in LSharePreference on every type-0 load.
			LSharePreference.getInstance(context).setString("mphone", mWithdrawals.getList().getMobile().toString());
			LoadImage(mBinding.ivImg, mWithdrawals.getList().getAccount_info().getImg());
			mBinding.tvAccount.setText(mWithdrawals.getList().getAccount_info().getAccount());
			// Taking the id from the reply keeps a later submit tied to the account that is
			// displayed.
			mId=mWithdrawals.getList().getAccount_info().getAccount_id();
			mBinding.tvWithdrawalsMoney.setText("(最多可提现" + " ¥" + mWithdrawals.getList().getAccount_info().getWithdrawals_money() + ")");
		} else if (type == 1) {
			try {
				JSONObject jsonObject = new JSONObject(s);
				// optString turns a numeric code into text too, so both 40000 and "40000" count as
				// success and close the screen.
				if (jsonObject.optString("code").equals("40000")) {
					Toast(jsonObject.optString("hint").toString());
					finish();
				} else {
					Toast(jsonObject.optString("hint").toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	private void initData() {
		Log(mId+"----0-0-0");
		// mId is concatenated unencoded into the query string, just as the token is.
		httpGetRequset(this, MURL + UserUntil.getToken(context) + "&id=" + mId, null, mBinding.swipe, 0);
	}
	private void initDataShop() {
		httpGetRequset(this, MURLSHOP + UserUntil.getToken(context) + "&id=" + mId, null, mBinding.swipe, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			// data is null when the selection screen closes without setting a result, and then
			// nothing changes.
			if (data != null) {
				// The selection screen must return a bundle under "selectaccount" with
				// "selectaccount_id" and "selectaccount_type".
				Bundle bundle2 = data.getBundleExtra("selectaccount");
				String id = bundle2.getString("selectaccount_id");
				String type = bundle2.getString("selectaccount_type");
				mType = type;
				mId = id;
				Log(id + "---" + type);
				// Reloads with the chosen id so the account row and the maximum amount match the
				// new selection.
				onRefresh();
			}
		}
	}


	@Override
	public void onRefresh() {
		if (isFlag.equals("2")) {
			initDataShop();
		}else{
			initData();
		}
	}
}
