/*
 * Shows the user's commission totals and links to the withdrawal, withdrawal-log, payment-detail
 * and connections screens. A GET request with the user's token fetches the figures. It is sent
 * from onCreate, on each swipe refresh and in every onResume, so on first start it is sent twice.
 * Replies arrive in responseSucceed, which fills the amount views.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.MyApplication;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityMyCommissionBinding;

//我的佣金
public class ActivityMyCommission extends BaseActivity implements IHttpRequest,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Base path; the token is appended as the query value.
     */
    private static final String MUEL = "apps/member/commission?token=";

    private ActivityMyCommissionBinding mBinding = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_commission);
        initToolBar(mBinding.toolbar, "我的佣金");

        initView();
        onRefresh();
        initClick();
    }

    private void initClick() {

        // The withdrawal button and the withdrawal-log text both pass urlshop = "1" to their
        // screens.
        mBinding.btnTi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("urlshop", "1");
                StartActivity(ActivityMyWithdrawal.class, mBundle);
            }
        });

        mBinding.tvTi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("urlshop", "1");
                StartActivity(ActivityMyWithdrawalsLosgs.class, mBundle);
            }
        });

        mBinding.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ActivityMyPaymentDetails.class);
            }
        });

        mBinding.tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ActivityMyConnection.class);
            }
        });

    }

    private void initView() {
        // Underlines the two text views that act as links.
        mBinding.tvDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBinding.tvDetails.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBinding.swipe.setOnRefreshListener(this);
        mBinding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_swipe_color));
        // Shows the swipe spinner at once for the first load.
        MyApplication.okHttpManage.setRefreshing(mBinding.swipe, true);

    }

    /**
     * The request id is not checked, since the only request here uses id 0. Each amount is shown
     * prefixed with ¥, and a missing field shows as an empty amount because optString returns ""
     * for it.
     */
    @Override
    public void responseSucceed(int flag, String data, Object mClass) {

        try {
            // optJSONObject returns null for a missing key, so a response without
            // list.commission_info is ignored.
            JSONObject mList = new JSONObject(data).optJSONObject("list");
            JSONObject mObject = mList == null ? null : mList.optJSONObject("commission_info");
            if (mObject == null) {
                return;
            }

            String all = mObject.optString("commission_all");  //总的佣金
            mBinding.tvUnconfirm.setText("¥ " + mObject.optString("commission_unconfirm").toString());
            mBinding.tvWithdraw.setText("¥  " + mObject.optString("commission_withdraw").toString());
            mBinding.tvTransfer.setText("¥ " + mObject.optString("commission_transfer").toString());
            mBinding.tvRest.setText("¥ " + mObject.optString("commission_rest").toString());
            mBinding.tvLoss.setText("¥ " + mObject.optString("commission_loss").toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initData() {
        String url = MUEL + UserUntil.getToken(context);  //url拼装
        // Passes this activity as the receiver of the reply, together with the swipe layout and
        // request id 0.
        httpGetRequset(this, url, null, mBinding.swipe, 0);
    }


    @Override
    public void onRefresh() {
        initData();
    }


    /**
     * Reloads each time the screen returns, so figures changed on the withdrawal screens are
     * shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }
}
