/*
 * Lists the user's past coupons, with pull-to-refresh and paged load-more. onRefresh and
 * onLoadMoreRequested share the page counter: refresh resets it to 1, load-more increments it, and
 * both go through initData. responseSucceed then either replaces the list or appends to it. An
 * empty later page ends paging with a footer.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.MyApplication;
import com.adapter.HistoryCouponAdapter;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.UserUntil;
import com.entity.HistoryCouponEntity;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityHistoryCouponBinding;

//历史优惠券
public class ActivityHistoryCoupon extends BaseActivity implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String MURL = "apps/member/couponList?token=";
    private ActivityHistoryCouponBinding mBinding = null;
    private HistoryCouponAdapter mAdapter = null;
    /**
     * Last page requested; starts at 1 and grows by one on each load-more.
     */
    private int page = 1;
    private String type = "";
    private HistoryCouponEntity mEntity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_history_coupon);
        initToolBar(mBinding.toolbar, "历史优惠券");
        initView();
        onRefresh();
    }

    private void initView() {
        // Throws if the activity is started without extras; the value is sent as the "tyep" query
        // parameter.
        type = getIntent().getExtras().getString("type");
        mBinding.rvView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; the adapter is attached to the RecyclerView only in getUrlData,
        // after the first page arrives.
        mAdapter = new HistoryCouponAdapter(context, null);
        mBinding.swipe.setOnRefreshListener(ActivityHistoryCoupon.this);
        mAdapter.setOnLoadMoreListener(ActivityHistoryCoupon.this);
        MyApplication.okHttpManage.setRefreshing(mBinding.swipe, true);
        mBinding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_home_color));
    }

    private void initData(int page) {
        // The last argument is 0 for page 1 and 1 for later pages, matching the two branches in
        // responseSucceed; for example, the third load-more sends page=4 with 1.
        httpGetRequset(this, MURL + UserUntil.getToken(context) + "&tyep=" + type + "&page=" + page, HistoryCouponEntity.class, mBinding.swipe, page == 1 ? 0 : 1);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1, whose response replaces the list.
        page = 1;
        initData(page);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        mEntity = (HistoryCouponEntity) mClass;
        // The request type carries the mode, so a refresh and a load-more in flight together
        // are each handled by the mode they were sent with.
        if (type == 0) {
            getUrlData();
        } else {
            getUrlAddData();
        }
    }

    private void getUrlAddData() {
        mAdapter.addData(mEntity.getList().getCoupon_list());
        // An empty page means there is no more data: loading is marked complete and an item_head
        // view is added as the footer.
        if (mEntity.getList().getCoupon_list().size() == 0) {
            mAdapter.loadComplete();
            View view = View.inflate(context, R.layout.item_head, null);
            mAdapter.addFooterView(view);
        }
    }

    private void getUrlData() {
        mAdapter.setNewData(mEntity.getList().getCoupon_list());
        mBinding.rvView.setAdapter(mAdapter);
        // Clears any end-of-list footer an earlier empty page added, so paging can continue after
        // a refresh.
        mAdapter.removeAllFooterView();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        initData(page);
    }
}
