/*
 * Form for adding an Alipay withdrawal account. Save checks the account and name, then posts them
 * with the SMS captcha to the add endpoint tagged as request 0. The code button starts a 60-second
 * countdown and posts the stored phone number to the SMS endpoint tagged as request 1. Both
 * replies reach responseSucceed, which branches on the tag: a successful add closes the host
 * activity, and a failed SMS request resets the button early.
 */
package com.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.LSharePreference;
import com.common.UserUntil;
import com.squareup.okhttp.FormEncodingBuilder;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.FragmentAddAliPayBinding;

public class FragmentMyAddAliPay extends BaseFragment implements IHttpRequest {

    private FragmentAddAliPayBinding mBinding = null;
    private static final String MURL_ADD = "apps/member/withdrawalsAccountAdd";
    private static final String MURL_PHONE = "apps/register/smsVerify";
    /**
     * Cached single instance; newFragmentAddAliPay returns the same object on every call after the
     * first.
     */
    private static FragmentMyAddAliPay mFragmentAddAliPay = null;
    private CountDownTimer countDownTimer;

    public static FragmentMyAddAliPay newFragmentAddAliPay() {
        if (mFragmentAddAliPay == null) {
            mFragmentAddAliPay = new FragmentMyAddAliPay();
        }
        return mFragmentAddAliPay;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_ali_pay, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initClick();
    }

    private void initView() {
        String phone = LSharePreference.getInstance(context).getString("mphone").toString();
        // The phone row is shown only when a non-empty "mphone" is stored.
        if (!phone.equals("") && phone != null) {
            mBinding.llPhone.setVisibility(View.VISIBLE);
        }
    }

    private void initClick() {
        mBinding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUntil.onClick()) {
                    setAddData();
                }
            }
        });
        mBinding.btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new timer is made per tap; 60000 ms with 1000 ms ticks shows whole seconds
                // left, for example 59, 58 and so on. The button stays disabled until onFinish or
                // setBtnPhone re-enables it.
                countDownTimer = new CountDownTimer(60000, 1000) {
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
                mBinding.btnCode.setEnabled(false);
                // The loader is stopped in responseSucceed.
                startLoad(1);
                initDataPhone();
            }
        });
    }


    private void setAddData() {
        // The first empty field found gets a message and stops the submit; the account is checked
        // before the name.
        if (CommonUntil.isEmpty(mBinding.etAccount.getText().toString())) {
            Toast("请填写支付宝账号");
        } else if (CommonUntil.isEmpty(mBinding.etName.getText().toString())) {
            Toast("请填写实姓名");
        } else {
            initData();
        }
    }

    private void initData() {
        startLoad(1);
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("type", "1");
        builder.add("account", mBinding.etAccount.getText().toString());
        // Bank fields are sent empty; only account, truename and captcha carry user input.
        builder.add("bank_card", "");
        builder.add("truename", mBinding.etName.getText().toString());
        builder.add("bank_address", "");
        builder.add("captcha", mBinding.etCode.getText().toString());
        // The final argument 0 tags this request so responseSucceed takes the add branch.
        httpPostRequset(this, MURL_ADD, builder, null, null, 0);
    }


    private void initDataPhone() {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("mphone", LSharePreference.getInstance(context).getString("mphone"));
        // Tag 1 routes the reply to the SMS branch of responseSucceed.
        httpPostRequset(this, MURL_PHONE, builder, null, null, 1);
    }


    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        if (type == 0) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optString("code").equals("40000")) {
                    Toast(jsonObject.optString("hint").toString());
                    // On success the hint is shown and the host activity is closed.
                    context.finish();
                } else {
                    Toast(jsonObject.optString("hint").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (type == 1) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optString("code").equals("40000")) {
                    Toast(jsonObject.optString("hint").toString());
                } else {

                    // On failure the countdown is cancelled so the user can ask for a code again
                    // at once.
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
        // countDownTimer is assigned in the code-button click, the only path that sends request 1,
        // so it is set by the time this runs.
        countDownTimer.cancel();
        mBinding.btnCode.setEnabled(true);
    }

}
