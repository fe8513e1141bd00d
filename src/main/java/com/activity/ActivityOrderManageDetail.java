/*
 * Shows one order from the merchant's side. initView takes the order id, refund reason list,
 * freight price and payment price from the launching intent. Each onResume, or a refreshData call
 * through the OrderManageDetailView interface, requests the merchant order detail endpoint for
 * that id. responseSucceed fills the same sections as the buyer view, then creates a new
 * OrderManageDetailPresenter and OrderManageDetailsAdapter. The adapter receives the presenter,
 * the order detail, the id, the reasons and the two prices, so its status-dependent buttons can
 * act on this order. finish broadcasts "FRAGMENT_REFRESH".
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.adapter.OrderDetails1Adapter;
import com.adapter.OrderDetails2Adapter;
import com.adapter.OrderDetails3Adapter;
import com.adapter.OrderManageDetailsAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.common.broadcast.BroadcastManager;
import com.entity.OrderDetailsEntity;
import com.zalmevan.presenter.OrderManageDetailPresenter;
import com.zalmevan.view.OrderManageDetailView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityOrderManageDetailBinding;

/**
 * 商家订单详情
 */
public class ActivityOrderManageDetail extends BaseActivity implements IHttpRequest, OrderManageDetailView {


    /**
     * Static fields are shared by every instance and remain after the screen closes. mId is set
     * only in initView, so opening another merchant order screen changes which id this one
     * requests next.
     */
    public static OrderDetailsEntity mEntity = new OrderDetailsEntity();
    public static String mId = "";
    public static String payment_id = "";
    public static String mCompanyId = "";
    public static String mCompanyName = "";
    /**
     * Null until the first successful reply. Each successful reply then replaces it with a new
     * presenter.
     */
    private OrderManageDetailPresenter mPresenter;
    private ActivityOrderManageDetailBinding mBinding = null;
    private String mToolbarName = "订单详情";
    private OrderDetails1Adapter mAdapter1 = null;
    private OrderDetails2Adapter mAdapter2 = null;
    private OrderDetails3Adapter mAdapter3 = null;
    /**
     * Built in responseSucceed rather than initView, because its constructor needs the loaded
     * order detail.
     */
    private OrderManageDetailsAdapter mAdapter4 = null;
    /**
     * Mapped by index: order status "0" through "9" selects list0 through list9.
     */
    private String[] list0 = {"改价", "关闭", "备注", "联系买家"};
    private String[] list1 = {"发货", "备注", "联系买家"};
    private String[] list2 = {"备注", "查看物流", "联系买家"};
    private String[] list3 = {"备注", "提醒买家", "查看物流"};
    private String[] list4 = {"同意打款", "联系买家", "查看物流"};
    private String[] list5 = {"备注", "查看原因"};
    private String[] list6 = {"同意退款", "拒绝退款", "联系买家", "查看物流"};
    private String[] list7 = {"联系买家", "查看原因"};
    private String[] list8 = {"备注", "查看物流"};
    private String[] list9 = {"备注", "查看原因"};
    /**
     * These initial values are replaced in initView. Intent extras that are missing yield null,
     * not an empty list or empty string.
     */
    private List<String> reasonlist = new ArrayList<>();//原因列表
    private String freight_price = "";//支付运费
    private String pay_price = "";//支付金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created before initView, initToolBar and initClick, which all use it.
        mBinding = DataBindingUtil.setContentView(context, R.layout.activity_order_manage_detail);

        initView();
        initToolBar(mBinding.toolbar, mToolbarName);
        initClick();
    }

    /**
     * 初始化点击事件
     */
    private void initClick() {
        //联系买家
        mBinding.btnRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user who is not logged in gets no response from this button.
                if (UserUntil.isLogin(context)) {
                    // Uses the "m_" prefix on the company id. If that matches the user's own rid,
                    // the conversation list opens instead of a private chat with that same id.
                    if (UserUntil.getRid(context).equals("m_" + mEntity.getList().getOrder_detail().getCompany_id())) {
                        //跳转到会话列表
                        RongIM.getInstance().startConversationList(context);
                    } else {
                        //跳转融云界面
                        RongIM.getInstance().startPrivateChat(context, "m_" + mEntity.getList().getOrder_detail().getCompany_id(), mEntity.getList().getOrder_detail().getCompany_name());
                    }
                }
            }
        });
    }

    /**
     * 请求数据
     */
    private void initData() {
        // stopLoad at the top of responseSucceed ends this loading state.
        startLoad(1);
        //请求网络数据
        httpGetRequset(this, "apps/merchantsOrder/detail?token=" + UserUntil.getToken(context) + "&id=" + mId, null, null, 0);
    }

    /**
     * 初始化View
     */
    private void initView() {
        // initView reads the extras from the launching intent. If the intent carries no extras at
        // all, getExtras() returns null and this line throws.
        mId = getIntent().getExtras().getString("id");
        reasonlist = getIntent().getStringArrayListExtra("reasonlist");
        freight_price = getIntent().getStringExtra("freight_price");
        pay_price = getIntent().getStringExtra("pay_price");
        // Only three adapters are built here; mAdapter4 waits for order data.
        mAdapter1 = new OrderDetails1Adapter(context, null);
        mAdapter2 = new OrderDetails2Adapter(null);
        mAdapter3 = new OrderDetails3Adapter(null);
        mBinding.rvView1.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rvView2.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rvView3.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        // An error reply, such as an expired token, shows its hint and keeps the last order.
        OrderDetailsEntity reply = JSON.parseObject(s, OrderDetailsEntity.class);
        // The constant is compared first, so a reply with no code shows its hint instead of
        // throwing.
        if (!"40000".equals(reply.getCode())) {
            Toast(reply.getHint());
            return;
        }
        mEntity = reply;
        // Updated only after the code check passes, so a failed reply leaves the previous values.
        payment_id = mEntity.getList().getPayment_id();
        mCompanyId = mEntity.getList().getOrder_detail().getCompany_id();
        mCompanyName = mEntity.getList().getOrder_detail().getCompany_name();

        //物流信息
        if (mEntity.getList().getLogistics_info().getLogistics_message().equals("")) {
            // An empty logistics message hides the address block, while the texts below are still
            // set.
            mBinding.llAddress.setVisibility(View.GONE);
        }
        mBinding.logisticsMessage.setText(mEntity.getList().getLogistics_info().getLogistics_message());
        mBinding.logisticsTime.setText(mEntity.getList().getLogistics_info().getLogistics_time());
        if (!mEntity.getList().getLogistics_info().getLogistics_icon().equals("")) {
            // The logistics image is made visible and loaded only for a non-empty icon.
            mBinding.iviamge.setVisibility(View.VISIBLE);
            LoadImage(mBinding.iviamge, mEntity.getList().getLogistics_info().getLogistics_icon());
        }
        //地址信息
        mBinding.addressTitle.setText(mEntity.getList().getAddress_info().getAddress_title());
        mBinding.addressDetail.setText(mEntity.getList().getAddress_info().getAddress_detail());
        //店铺信息
        LoadImage(mBinding.groupImg, mEntity.getList().getOrder_detail().getCompany_logo());
        mBinding.groupName.setText(mEntity.getList().getOrder_detail().getCompany_name());
        mAdapter1.setNewData(mEntity.getList().getOrder_detail().getProduct_list());
        mBinding.rvView1.setAdapter(mAdapter1);
        //商品结算信息
        mAdapter2.setNewData(mEntity.getList().getOrder_detail().getOther_info());
        mBinding.rvView2.setAdapter(mAdapter2);
        //下单信息
        mAdapter3.setNewData(mEntity.getList().getOrder_info());
        mBinding.rvView3.setAdapter(mAdapter3);

        // The presenter gets this activity as its view together with the context, and a new one is
        // made for each reply.
        mPresenter = new OrderManageDetailPresenter(this, context);

        // The adapter starts without data. Reasons and prices are the values read in initView and
        // may be null.
        mAdapter4 = new OrderManageDetailsAdapter(context, null, mPresenter, mEntity.getList().getOrder_detail(), mId, reasonlist, freight_price, pay_price);
        //根据订单状态显示操作按钮
        if (mEntity.getList().getOrder_status().equals("0")) {
            // The span count equals the label count, so the buttons share one row. For example,
            // status "0" gives 4 columns: 改价, 关闭, 备注 and 联系买家.
            mBinding.rvView4.setLayoutManager(new GridLayoutManager(context, list0.length));
            mAdapter4.setNewData(Arrays.asList(list0));
            mBinding.rvView4.setAdapter(mAdapter4);
        } else if (mEntity.getList().getOrder_status().equals("1")) {
            mBinding.rvView4.setLayoutManager(new GridLayoutManager(context, list1.length));
            mAdapter4.setNewData(Arrays.asList(list1));
            mBinding.rvView4.setAdapter(mAdapter4);
        } else if (mEntity.getList().getOrder_status().equals("2")) {
            mBinding.rvView4.setLayoutManager(new GridLayoutManager(context, list2.length));
            mAdapter4.setNewData(Arrays.asList(list2));
            mBinding.rvView4.setAdapter(mAdapter4);
        } else if (mEntity.getList().getOrder_status().equals("3")) {
            mBinding.rvView4.setLayoutManager(new GridLayoutManager(context, list3.length));
            mAdapter4.setNewData(Arrays.asList(list3));
            mBinding.rvView4.setAdapter(mAdapter4);
        } else if (mEntity.getList().getOrder_status().equals("4")) {
            mBinding.rvView4.setLayoutManager(new GridLayoutManager(context, list4.length));
            mAdapter4.setNewData(Arrays.asList(list4));
            mBinding.rvView4.setAdapter(mAdapter4);
        } else if (mEntity.getList().getOrder_status().equals("5")) {
            mBinding.rvView4.setLayoutManager(new GridLayoutManager(context, list5.length));
            mAdapter4.setNewData(Arrays.asList(list5));
            mBinding.rvView4.setAdapter(mAdapter4);
        } else if (mEntity.getList().getOrder_status().equals("6")) {
            mBinding.rvView4.setLayoutManager(new GridLayoutManager(context, list6.length));
            mAdapter4.setNewData(Arrays.asList(list6));
            mBinding.rvView4.setAdapter(mAdapter4);
        } else if (mEntity.getList().getOrder_status().equals("7")) {
            mBinding.rvView4.setLayoutManager(new GridLayoutManager(context, list7.length));
            mAdapter4.setNewData(Arrays.asList(list7));
            mBinding.rvView4.setAdapter(mAdapter4);
        } else if (mEntity.getList().getOrder_status().equals("8")) {
            mBinding.rvView4.setLayoutManager(new GridLayoutManager(context, list8.length));
            mAdapter4.setNewData(Arrays.asList(list8));
            mBinding.rvView4.setAdapter(mAdapter4);
        } else if (mEntity.getList().getOrder_status().equals("9")) {
            mBinding.rvView4.setLayoutManager(new GridLayoutManager(context, list9.length));
            mAdapter4.setNewData(Arrays.asList(list9));
            mBinding.rvView4.setAdapter(mAdapter4);
        }
    }

    @Override
    public void refreshData() {
        // Reruns the same request. The next successful reply then rebuilds the presenter and the
        // action adapter.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate too, so this is where the first load starts. The order also reloads
        // whenever the screen returns to the foreground.
        initData();
    }

    @Override
    public void finish() {
        super.finish();
        //发送广播
        Intent intent = new Intent();
        intent.putExtra("flag", "true");
        // Sent on every call to finish, with flag "true" under the action "FRAGMENT_REFRESH".
        BroadcastManager.getInstance(context).sendBroadcast("FRAGMENT_REFRESH", intent);
    }

}
