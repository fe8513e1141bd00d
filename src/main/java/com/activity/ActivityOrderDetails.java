/*
 * Shows one buyer order in detail. onCreate reads the order id from the launching intent, sets up
 * the views and click handlers, and each onResume requests the order detail endpoint with the
 * user's token and that id. The reply reaches responseSucceed, which parses it with fastjson and
 * stores the order and its payment and company data in public static fields. It then fills the
 * logistics, address, shop, product, settlement and order-info sections and picks a row of action
 * buttons from the order status. The shop and contact handlers read the order stored by the last
 * successful reply, and finish sends an "ORDER" broadcast.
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
import com.adapter.OrderDetails4Adapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.common.broadcast.BroadcastManager;
import com.entity.OrderDetailsEntity;

import io.rong.imkit.RongIM;

import java.util.Arrays;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityOrderDetailsBinding;

/**
 * 订单详情
 */
public class ActivityOrderDetails extends BaseActivity implements IHttpRequest {


    /**
     * Static, so the last successfully loaded order, its payment id and company stay readable
     * after this screen closes, and a later reply on any instance overwrites them.
     */
    public static OrderDetailsEntity mEntity = new OrderDetailsEntity();
    public static String mId = "";
    public static String payment_id = "";
    public static String mCompanyId = "";
    public static String mCompanyName = "";

    private ActivityOrderDetailsBinding mBinding = null;
    private String mToolbarName = "订单详情";
    /**
     * Per-instance copy of the id. If screen A opens order 5 and screen B then opens order 9, the
     * static mId becomes 9; when A resumes, initData puts 5 back before requesting, so A reloads
     * its own order.
     */
    private String mOrderId = "";
    private OrderDetails1Adapter mAdapter1 = null;
    private OrderDetails2Adapter mAdapter2 = null;
    private OrderDetails3Adapter mAdapter3 = null;
    private OrderDetails4Adapter mAdapter4 = null;
    /**
     * Label sets for the action row. responseSucceed does not map them by index: statuses "0" to
     * "5" use list to list5, "6" uses list8, "7" list9, "8" list6 and "9" list7.
     */
    private String[] list = {"联系商家", "删除订单", "立即付款"};
    private String[] list1 = {"联系商家", "申请退款", "提醒发货"};
    private String[] list2 = {"申请退款", "查看物流", "确认收货"};
    private String[] list3 = {"删除订单", "查看物流", "立即评价"};
    private String[] list4 = {"联系商家", "提醒打款"};
    private String[] list5 = {"删除订单"};
    private String[] list6 = {"删除订单", "查看物流"};
    private String[] list7 = {"联系商家", "删除订单"};
    private String[] list8 = {"联系商家", "取消退款"};
    private String[] list9 = {"联系商家", "申请退款", "取消退款"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, initToolBar and initClick, since all three go
        // through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_details);

        initView();
        initToolBar(mBinding.toolbar, mToolbarName, mBinding.ivImg);
        initClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first load happens here. The order is
        // fetched again each time the screen returns to the foreground.
        initData();
    }

    /**
     * 初始化点击事件
     */
    private void initClick() {
        //进店逛逛
        mBinding.llCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The company id comes from the stored entity and is passed on as the "id" extra.
                bundle.putString("id", mEntity.getList().getOrder_detail().getCompany_id());
                StartActivity(ActivityCompanyNew.class, bundle);
            }
        });
        //联系商家
        mBinding.btnRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user who is not logged in gets no response from this button.
                if (UserUntil.isLogin(context)) {
                    // If the logged-in user's rid equals the "c_"-prefixed company id that would
                    // be the chat target, the conversation list opens instead of a private chat
                    // with that same id.
                    if (UserUntil.getRid(context).equals("c_" + mEntity.getList().getOrder_detail().getCompany_id())) {
                        //跳转到会话列表
                        RongIM.getInstance().startConversationList(context);
                    } else {
                        //跳转融云界面
                        RongIM.getInstance().startPrivateChat(context, "c_" + mEntity.getList().getOrder_detail().getCompany_id(), mEntity.getList().getOrder_detail().getCompany_name());
                    }
                }
            }
        });
    }

    /**
     * 请求数据
     */
    private void initData() {
        // The loading state started here is ended by stopLoad at the top of responseSucceed.
        startLoad(1);
        mId = mOrderId;
        //请求网络数据
        httpGetRequset(this, "apps/order/detail?token=" + UserUntil.getToken(context) + "&id=" + mId, null, null, 0);
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Throws if the activity is started without extras; the "id" extra is required, is kept
        // per screen and is copied to the static mId before every request.
        mId = getIntent().getExtras().getString("id");
        mOrderId = mId;
        // Adapters start with no data; responseSucceed fills them through setNewData.
        mAdapter1 = new OrderDetails1Adapter(context, null);
        mAdapter2 = new OrderDetails2Adapter(null);
        mAdapter3 = new OrderDetails3Adapter(null);
        mAdapter4 = new OrderDetails4Adapter(context, null);
        // Layout managers are set once here. rvView4 gets its layout manager in responseSucceed
        // instead, because its column count depends on the order status.
        mBinding.rvView1.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rvView2.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rvView3.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        // An error reply, such as an expired token, shows its hint and keeps the last order.
        // Every getList() chain below assumes a successful reply filled each nested object.
        OrderDetailsEntity reply = JSON.parseObject(s, OrderDetailsEntity.class);
        // The constant is compared first, so a reply with no code takes the error branch instead
        // of throwing.
        if (!"40000".equals(reply.getCode())) {
            Toast(reply.getHint());
            return;
        }
        mEntity = reply;
        // These statics change only after a reply passes the code check above.
        payment_id = mEntity.getList().getPayment_id();
        mCompanyId = mEntity.getList().getOrder_detail().getCompany_id();
        mCompanyName = mEntity.getList().getOrder_detail().getCompany_name();

        //物流信息
        if (mEntity.getList().getLogistics_info().getLogistics_message().equals("")) {
            // An empty logistics message hides the address block. The logistics texts below are
            // still set.
            mBinding.llAddress.setVisibility(View.GONE);
        }
        mBinding.logisticsMessage.setText(mEntity.getList().getLogistics_info().getLogistics_message());
        mBinding.logisticsTime.setText(mEntity.getList().getLogistics_info().getLogistics_time());
        if (!mEntity.getList().getLogistics_info().getLogistics_icon().equals("")) {
            // The logistics image is shown and loaded only when the icon string is not empty.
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
        // Each successful reply replaces the adapter data and reattaches the adapter.
        mBinding.rvView1.setAdapter(mAdapter1);
        //商品结算信息
        mAdapter2.setNewData(mEntity.getList().getOrder_detail().getOther_info());
        mBinding.rvView2.setAdapter(mAdapter2);
        //下单信息
        mAdapter3.setNewData(mEntity.getList().getOrder_info());
        mBinding.rvView3.setAdapter(mAdapter3);
        //根据订单状态显示操作按钮
        if (mEntity.getList().getOrder_status().equals("0")) {
            // The span count equals the number of labels, so all buttons fit in one row. For
            // example, status "0" gives 3 columns: 联系商家, 删除订单 and 立即付款.
            mBinding.rvView4.setLayoutManager(new GridLayoutManager(context, list.length));
            mAdapter4.setNewData(Arrays.asList(list));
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
        } else if (mEntity.getList().getOrder_status().equals("5")) {
            mBinding.rvView4.setLayoutManager(new GridLayoutManager(context, list5.length));
            mAdapter4.setNewData(Arrays.asList(list5));
            mBinding.rvView4.setAdapter(mAdapter4);
        } else if (mEntity.getList().getOrder_status().equals("4")) {
            mBinding.rvView4.setLayoutManager(new GridLayoutManager(context, list4.length));
            mAdapter4.setNewData(Arrays.asList(list4));
            mBinding.rvView4.setAdapter(mAdapter4);
        } else if (mEntity.getList().getOrder_status().equals("8")) {
            mBinding.rvView4.setLayoutManager(new GridLayoutManager(context, list6.length));
            mAdapter4.setNewData(Arrays.asList(list6));
            mBinding.rvView4.setAdapter(mAdapter4);
        } else if (mEntity.getList().getOrder_status().equals("9")) {
            mBinding.rvView4.setLayoutManager(new GridLayoutManager(context, list7.length));
            mAdapter4.setNewData(Arrays.asList(list7));
            mBinding.rvView4.setAdapter(mAdapter4);
        } else if (mEntity.getList().getOrder_status().equals("6")) {
            mBinding.rvView4.setLayoutManager(new GridLayoutManager(context, list8.length));
            mAdapter4.setNewData(Arrays.asList(list8));
            mBinding.rvView4.setAdapter(mAdapter4);
        } else if (mEntity.getList().getOrder_status().equals("7")) {
            mBinding.rvView4.setLayoutManager(new GridLayoutManager(context, list9.length));
            mAdapter4.setNewData(Arrays.asList(list9));
            mBinding.rvView4.setAdapter(mAdapter4);
        }
    }

    @Override
    public void finish() {
        // The broadcast is sent on every call to finish, with flag "true" under the action
        // "ORDER".
        super.finish();
        //发送广播
        Intent intent = new Intent();
        intent.putExtra("flag", "true");
        BroadcastManager.getInstance(context).sendBroadcast("ORDER", intent);
    }

}
