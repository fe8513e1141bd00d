/*
 * Lets the user add a withdrawal bank account and posts it to the server. The bank comes back from
 * a picker screen through onActivityResult and is kept in mBankCard. The save button runs
 * setAddData, which checks the fields in order before initData posts the form. The code button
 * starts a 60-second countdown and requests an SMS code. Both requests answer in responseSucceed,
 * told apart by the type 0 or 1 given to httpPostRequset.
 */
package com.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activity.ActivityMySelectOpenAccount;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.LSharePreference;
import com.common.UserUntil;
import com.squareup.okhttp.FormEncodingBuilder;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.FragmentMyAddBankCardBinding;

public class FragmentMyAddBankCard extends BaseFragment implements IHttpRequest {
	private FragmentMyAddBankCardBinding mBinding = null;
	/**
	 * One shared instance: newFragmentMyAddBankCard creates it on first call and returns the same
	 * object after that.
	 */
	private static FragmentMyAddBankCard mFragmentMyAddBankCard = null;
	private static final String MURL_ADD="apps/member/withdrawalsAccountAdd";
	private static final String MURL_PHONE="apps/register/smsVerify";
	/**
	 * Empty means no bank has been picked yet, and setAddData refuses to save in that state.
	 */
	private String mBankCard="";
	private CountDownTimer countDownTimer;
	
	public static FragmentMyAddBankCard newFragmentMyAddBankCard() {
		if (mFragmentMyAddBankCard ==null){
			mFragmentMyAddBankCard =new FragmentMyAddBankCard();
		}
		return mFragmentMyAddBankCard;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_add_bank_card, container, false);
		return mBinding.getRoot();
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initClick();
	}
	private void initView(){
		String phone = LSharePreference.getInstance(context).getString("mphone").toString();	
		// The phone row is shown only when a stored mphone value is not empty.
		if(!phone.equals("")&&phone!=null){
			mBinding.llPhone.setVisibility(View.VISIBLE);
		}
	}
	private void initClick() {
		mBinding.rlSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 0 is the one onActivityResult checks for before it reads the picked
				// bank.
				StartActivityForResult(ActivityMySelectOpenAccount.class,0);
			}
		});
		//保存
		mBinding.btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setAddData runs only when CommonUntil.onClick() returns false.
				if(!CommonUntil.onClick()){
					setAddData();
				}
			}
		});
		mBinding.btnCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 60000 ms counted down in 1000 ms ticks. Integer division truncates the label to
				// whole seconds, so 45500 ms left shows "45".
				countDownTimer=new CountDownTimer(60000,1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						mBinding.btnCode.setText(millisUntilFinished / 1000 + "");
					}
					
					@Override
					public void onFinish() {
						mBinding.btnCode.setText("获取验证码");
						mBinding.btnCode.setEnabled(true);
					}
				};
				countDownTimer.start();
				// Stays disabled until onFinish or setBtnPhone turns it back on.
				mBinding.btnCode.setEnabled(false);
				startLoad(1);
				// Sent with type 1, so the reply goes to the SMS branch of responseSucceed.
				initDataPhone();
			}
		});
	}
	//保存
	private void setAddData() {
		// The first empty field shows its toast and stops the save. The verification code is not
		// checked here, and initData sends it as typed.
		if(mBankCard.equals("")){
			Toast("请选择银行");
		}else if(CommonUntil.isEmpty(mBinding.etAccount.getText().toString())){
			Toast("请填写卡号");
		}else if(CommonUntil.isEmpty(mBinding.etName.getText().toString())){
			Toast("请填写姓名");
		}else if(CommonUntil.isEmpty(mBinding.etBankAddress.getText().toString())){
			Toast("请填写开户行所在地址");
		}else {
			initData();
		}
	}
	private void initData() {
		startLoad(1);
		FormEncodingBuilder builder=new FormEncodingBuilder();
		builder.add("token", UserUntil.getToken(context));
		builder.add("type","2");
		builder.add("account",mBinding.etAccount.getText().toString());
		builder.add("bank_card",mBankCard);
		builder.add("truename",mBinding.etName.getText().toString());
		builder.add("bank_address",mBinding.etBankAddress.getText().toString());
		builder.add("captcha",mBinding.etCode.getText().toString());
		// Type 0 sends the reply to the add-account branch of responseSucceed.
		httpPostRequset(this,MURL_ADD,builder,null,null,0);
	}
	//验证码请求
	private void initDataPhone() {
		FormEncodingBuilder builder =new FormEncodingBuilder();
		// Reads the same mphone preference that initView uses to decide whether to show the phone
		// row.
		builder.add("mphone",LSharePreference.getInstance(context).getString("mphone"));
		httpPostRequset(this,MURL_PHONE,builder,null,null,1);
	}
	@Override
	public void responseSucceed(int type, String s, Object mClass) {
		stopLoad();
		if(type==0){
			try {
				JSONObject jsonObject = new JSONObject(s);
				// On "40000" the server hint is shown and the host activity is closed. Any other
				// code shows only the hint. Unparseable JSON just prints a stack trace, and
				// loading has already been stopped.
				if (jsonObject.optString("code").equals("40000")) {
					Toast(jsonObject.optString("hint").toString());
					context.finish();
				}else{
					Toast(jsonObject.optString("hint").toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(type==1){
			try {
				JSONObject jsonObject = new JSONObject(s);
				if (jsonObject.optString("code").equals("40000")) {
					Toast(jsonObject.optString("hint").toString());
				} else {
					// On failure the countdown is cut short so the user can ask for a new code at
					// once.
					setBtnPhone();
					Toast(jsonObject.optString("hint").toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	private void setBtnPhone() {
		mBinding.btnCode.setText("获取验证码");
		// countDownTimer is assigned in the code button handler before the SMS request is sent, so
		// it is set by the time a type 1 reply arrives.
		countDownTimer.cancel();
		mBinding.btnCode.setEnabled(true);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code is accepted as long as data is present. The "backname" extra is both
		// displayed and kept as the value posted in bank_card.
		if(requestCode==0&&data!=null){
			String backname = data.getStringExtra("backname");
			mBinding.tvBackName.setText(backname);
			mBankCard=backname;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the picked bank so the shared instance does not carry it into its next use.
		mBankCard="";
	}
}
