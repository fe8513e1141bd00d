/*
 * Wallet screen holding two panels in one activity: the balance view and a top-up form. On
 * creation it loads the wallet as type 1, which fills the balance and the optional activity image.
 * The top-up button hides llMy, shows llTopUp, retitles the toolbar and fetches recharge options
 * as type 0. The confirm button passes those options and the typed amount to PayUtils.initTopUp.
 * Tapping the image opens MyWalletTopUpDialog with the activity text from the last wallet reply.
 * myWallet and mPayWayEntity start as empty entities until the replies replace them.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.MyWalletTopUpDialog;
import com.common.PayUtils;
import com.common.UserUntil;
import com.entity.MyWallet;
import com.entity.PayWayEntity;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityMywalletBinding;

public class ActivityMywallet extends BaseActivity implements View.OnClickListener, IHttpRequest {
    private ActivityMywalletBinding mBinding = null;
    private String money = "";
    private PayUtils mPayUtils = null;
    private PayWayEntity mPayWayEntity = new PayWayEntity();
    private MyWallet myWallet = new MyWallet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_mywallet);
        initToolBar(mBinding.toolbar, "我的钱包");
        startLoad(1);
        initView();
        // Tag 1 marks the wallet reply; tag 0 is reserved for the recharge options fetched later.
        httpGetRequset(this, "apps/member/wallet?token=" + UserUntil.getToken(context), null, null, 1);
    }

    private void initData() {
        // Shows the loader again for the second request; responseSucceed stops it whatever the
        // reply type.
        startLoad(1);
        httpGetRequset(this, "apps/member/recharge?token=" + UserUntil.getToken(context), null, null, 0);
    }

    private void initView() {
        mPayUtils = new PayUtils(context);
        mBinding.btnBill.setOnClickListener(this);
        mBinding.btnTopUp.setOnClickListener(this);
        mBinding.btnWithdraw.setOnClickListener(this);
        mBinding.btnTopUps.setOnClickListener(this);
        mBinding.llTopUp.setOnClickListener(this);
        mBinding.ivImage.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_ups:
                if (CommonUntil.isEmpty(mBinding.editMoney.getText().toString())) {
                    Toast("请输入金额");
                } else {
                    // Until the type-0 reply arrives, mPayWayEntity is the empty instance from the
                    // field initializer.
                    mPayUtils.initTopUp(mPayWayEntity.getList().getPayment_list(), mBinding.editMoney.getText().toString());
                }
                break;
            case R.id.btn_top_up:
                mBinding.llMy.setVisibility(View.GONE);
                // Switches panels in place without starting another activity, and fetches the
                // payment options only when the top-up panel is first needed.
                mBinding.llTopUp.setVisibility(View.VISIBLE);
                initToolBar(mBinding.toolbar, "我要充值");
                initData();

                break;
            case R.id.iv_image:
                MyWalletTopUpDialog myWalletTopUpDialog = new MyWalletTopUpDialog();
                // Uses the activity_info of the most recent wallet reply for the dialog's three
                // text fields.
                myWalletTopUpDialog.initShow(context, myWallet.getList().getActivity_info().getCopyright(),
                        myWallet.getList().getActivity_info().getEnd_time(), myWallet.getList().getActivity_info().getRule());
                break;
        }
    }


    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        this.stopLoad();
        if (type == 1) {
            myWallet = JSON.parseObject(s, MyWallet.class);
            mBinding.tvMoney.setText("¥ " + myWallet.getList().getBalance().toString());
            // An empty image path skips LoadImage, so ivImage keeps its layout default.
            if (!myWallet.getList().getActivity_info().getImg().equals("")) {
                LoadImage(mBinding.ivImage, myWallet.getList().getActivity_info().getImg());
            }
        }
        // A separate if rather than else-if, but the tags differ, so each reply fills only one of
        // the two entities.
        if (type == 0) {
            mPayWayEntity = JSON.parseObject(s, PayWayEntity.class);
        }


    }
}
