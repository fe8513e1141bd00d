/*
 * Loads the order-confirmation summary from the server and shows it as a list with a
 * shipping-address header. The query uses the item, spec, quantity and operate values from the
 * launching intent, plus any chosen address. onCreate builds the views and calls onRefresh, and
 * onResume and the swipe gesture call it again, so a first start sends two requests. Each
 * successful response replaces the static mEntity and stores comma-joined subids and the address
 * id in LSharePreference. submitData also stores freight ids and buyer messages there, then passes
 * the payment list to PayUtils. Tapping the address row opens ActivityAddress for a result, and
 * the returned address_id is sent with the next request.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.MyApplication;
import com.adapter.ConfirmOrderAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.LSharePreference;
import com.common.PayUtils;
import com.common.UserUntil;
import com.entity.ConfirmOrderEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityConfirmOrderBinding;
import org.obvaren.zgzye.databinding.HeadConfirmOrderAdressItemBinding;

public class ActivityConfirmOrder extends BaseActivity implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private ActivityConfirmOrderBinding mBinding = null;
    private HeadConfirmOrderAdressItemBinding HeadBinding = null;
    /**
     * Static, so the last parsed response outlives this instance; submitData reads it instead of
     * re-requesting.
     */
    public static ConfirmOrderEntity mEntity = new ConfirmOrderEntity();
    private String id = "";
    private PayUtils mPayUtils = null;
    public ConfirmOrderAdapter mAdapter = null;
    private String subid = "";
    private String specid = "";
    private String nums = "";
    private String operate = "";
    private String address_id = "";
    /**
     * Public static handle assigned in onCreate, always pointing at the most recently created
     * instance.
     */
    public static ActivityConfirmOrder activityConfirmOrder;
    public static TextView mTvPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_order);
        activityConfirmOrder = this;
        initToolBar(mBinding.toolbar, getResources().getString(R.string.title_confirm_order), mBinding.ivImg);
        initView();
        mPayUtils = new PayUtils(context);
        onRefresh();
    }

    private void initData() {
        // Parameters not yet known stay empty in the query, e.g. before any address is picked the
        // URL contains "&address_id=&nums=...".
        String url = "apps/order/confirm" + "?subid=" + subid + "&address_id=" + address_id + "&nums=" + nums + "&id=" + id +
                "&specid=" + specid + "&operate=" + operate + "&token=" + UserUntil.getToken(context);
        // log without the token
        Log(url.substring(0, url.indexOf("&token=")));
        // Request type 0 is passed to the HTTP helper; responseSucceed does not branch on it.
        httpGetRequset(this, url, ConfirmOrderEntity.class, mBinding.swipe, 0);
    }

    private void initView() {
        //接收extra
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras, the fields keep their "" defaults.
        if (bundle != null) {
            id = bundle.getString("id");
            subid = bundle.getString("subid");
            specid = bundle.getString("specid");
            nums = bundle.getString("nums");
            operate = bundle.getString("operate");
        }
        mTvPay = (TextView) findViewById(R.id.tv_heji_price);
        mBinding.btnSubmitOrder.setOnClickListener(this);
        mBinding.rvView.setLayoutManager(new LinearLayoutManager(context));
        // Created with no data; rows arrive later through setNewData in responseSucceed.
        mAdapter = new ConfirmOrderAdapter(context, null);
        // getHeadView assigns HeadBinding, so it must run before the next line uses it.
        mAdapter.addHeaderView(getHeadView());
        HeadBinding.llAddress.setOnClickListener(this);
        mBinding.swipe.setOnRefreshListener(this);
        mBinding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_swipe_color));
        // Shows the spinner before onCreate's first request.
        MyApplication.okHttpManage.setRefreshing(mBinding.swipe, true);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // A code of "70000" shows the server hint, disables ordering and stops before the body
            // is parsed.
            if (jsonObject.optString("code").equals("70000")) {
                Toast(jsonObject.optString("hint").toString());
                mBinding.btnSubmitOrder.setEnabled(false);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Any JSON error above is only printed, and the body is still parsed here.
        mEntity = JSON.parseObject(s, ConfirmOrderEntity.class);
        mAdapter.setNewData(mEntity.getList().getOrder_list());
        // The adapter is reattached on every response, including refreshes.
        mBinding.rvView.setAdapter(mAdapter);
        // An empty address_id means no address is set, so only the name/phone line changes, to a
        // prompt.
        if(mEntity.getList().getAddress().getAddress_id().equals("")){
            HeadBinding.tvNamePhone.setText("请选择收货地址");
        }else {
            HeadBinding.tvAddress.setText("收货地址： " + mEntity.getList().getAddress().getAddress());
            HeadBinding.tvNamePhone.setText("收货人： " + mEntity.getList().getAddress().getName() + "   " + mEntity.getList().getAddress().getPhone());
        }
        mBinding.tvHejiPrice.setText(mEntity.getList().getOrder_total_price());
        // Seeds each company's item-level total with the server's company total.
        for (int i = 0; i < mEntity.getList().getOrder_list().size(); i++) {
            mEntity.getList().getOrder_list().get(i).setCompany_total_price_item(mEntity.getList().getOrder_list().get(i).getCompany_total_price());
        }
        String subids = "";
        // Joins every product subid across all orders, e.g. subids 5, 7 and 9 give "5,7,9,", and
        // the trailing comma is cut below to "5,7,9".
        for (int i = 0; i < mEntity.getList().getOrder_list().size(); i++) {
            for (int v = 0; v < mEntity.getList().getOrder_list().get(i).getProduct_list().size(); v++) {
                subids += mEntity.getList().getOrder_list().get(i).getProduct_list().get(v).getSubid() + ",";
            }
        }
        LSharePreference.getInstance(context).setString("subid", subids.substring(0, subids.length() - 1));

        Log(LSharePreference.getInstance(context).getString("subid") + "--000");
        // Only the first freight option of each order is used, here and in submitData.
        for (int i = 0; i < mEntity.getList().getOrder_list().size(); i++) {
            mEntity.getList().getOrder_list().get(i).getFreight_list().get(0).setFreight_id(mEntity.getList().getOrder_list().get(i).getFreight_list().get(0).getFreight_id());
            Log(mEntity.getList().getOrder_list().get(i).getFreight_list().get(0).getFreight_id() + "----000909");
        }

        // Keeps the stored address id in step with the one the server returned.
        LSharePreference.getInstance(context).setString("addressid", mEntity.getList().getAddress().getAddress_id());
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    private View getHeadView() {
        View view = View.inflate(context, R.layout.head_confirm_order_adress_item, null);
        HeadBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Request code 0 opens the address list; onActivityResult picks up the choice.
            case R.id.ll_address:
                Bundle bundle = new Bundle();
                bundle.putString("flag", "flag");
                StartActivityForResult(ActivityAddress.class, bundle, 0);
                break;
            case R.id.btn_submit_order:
                submitData();
                break;
            default:
                break;
        }
    }

    private void submitData() {
        // Ordering is refused until a non-empty address id is present.
        if(mEntity.getList().getAddress().getAddress_id().equals("")){
            Toast("请选择地址");
        }else  if (UserUntil.isLogin(context)) {
            String kd_id = "";
            // Builds the first freight id per order, e.g. "3,8," is trimmed to "3,8".
            for (int i = 0; i < mEntity.getList().getOrder_list().size(); i++) {
                kd_id += mEntity.getList().getOrder_list().get(i).getFreight_list().get(0).getFreight_id() + ",";
            }
            LSharePreference.getInstance(context).setString("kdid", kd_id.substring(0, kd_id.length() - 1));
            Log(LSharePreference.getInstance(context).getString("kdid") + "kdid");
            // Each buyer message is wrapped in quotes, so List.toString yields e.g. ["hi", "ok"].
            // A null message becomes "null" inside quotes.
            List<String> map = new ArrayList<>();
            for (int i = 0; i < mEntity.getList().getOrder_list().size(); i++) {
                Log(mEntity.getList().getOrder_list().get(i).getBuyer_message() + "--0110");
                map.add("\"" + mEntity.getList().getOrder_list().get(i).getBuyer_message() + "\"");
            }
            LSharePreference.getInstance(context).setString("buyermessade", map.toString());
            mPayUtils.ind(mEntity.getList().getPayment_list());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only result code 0 with data. The new address_id goes into both the query and
        // preferences, and onResume will request once more afterwards.
        if (data != null && resultCode == 0) {
            address_id = data.getStringExtra("address_id");
            LSharePreference.getInstance(context).setString("addressid", address_id);
            initData();
        }
    }
}
