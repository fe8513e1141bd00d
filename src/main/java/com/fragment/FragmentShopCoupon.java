/*
 * Shows the user's shop coupons (type 2) in a RecyclerView with swipe-refresh and load-more. The
 * list is fetched through the base class's httpGetRequset using the user's token and a page
 * number. A request starts when the page becomes visible, on refresh (page 1) and on load-more
 * (the next page). The reply comes back in responseSucceed with a type chosen from the page
 * number. The history link opens ActivityHistoryCoupon with type "2", and the hint text opens an
 * explanation dialog.
 */
package com.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.MyApplication;
import com.activity.ActivityHistoryCoupon;
import com.adapter.MyCouponShopAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.ExplainCouponDialog;
import com.common.UserUntil;
import com.entity.MyCouponEntity;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.FragmentFragmentShopCouponBinding;

/**
 * 商家优惠券
 */

public class FragmentShopCoupon extends BaseFragment implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private FragmentFragmentShopCouponBinding mBinding = null;
    /**
     * Replaced by each parsed reply, and read right after by getUrlData or getUrlAddData.
     */
    private MyCouponEntity mEntity = new MyCouponEntity();
    /**
     * The user's token is appended right after this prefix, followed by page and type.
     */
    private static final String MURL = "apps/member/couponList?token=";
    /**
     * Shared by refresh, load-more and the visibility hint; refresh and visibility reset it to 1.
     */
    private int page = 1;
    private MyCouponShopAdapter mAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_fragment_shop_coupon, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initClick();
        Log("11111");
    }

    private void initClick() {
        mBinding.tvCouponHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                StartActivity(ActivityHistoryCoupon.class, bundle);
            }
        });
        mBinding.tvTishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExplainCouponDialog explainCouponDialog = new ExplainCouponDialog();
                explainCouponDialog.initShow(context);
            }
        });
    }

    private void initView() {
        mBinding.rvView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no rows and is attached to rvView only when the first page arrives in
        // getUrlData.
        mAdapter = new MyCouponShopAdapter(context, null);
        mBinding.swipe.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        // Shows the refresh spinner from the start, before the first request returns.
        MyApplication.okHttpManage.setRefreshing(mBinding.swipe, true);
        mBinding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_home_color));
        mBinding.tvCouponHistory.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
    }

    private void initData(int page) {
        // The last argument is 0 for page 1 and 1 otherwise, so page 3 gives 1. It comes back as
        // the type in responseSucceed.
        httpGetRequset(this, MURL + UserUntil.getToken(context) + "&page=" + page + "&type=2", null, mBinding.swipe, page == 1 ? 0 : 1);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        mEntity = JSON.parseObject(s, MyCouponEntity.class);
        // The request type is 0 for refresh or first load, which replaces the rows, and 1 for
        // load-more, which appends them.
        if (type == 0) {
            getUrlData();

        } else {
            getUrlAddData();
        }
    }

    private void getUrlData() {
        // setNewData replaces all rows, and the adapter is attached again on each first-page
        // reply.
        mAdapter.setNewData(mEntity.getList().getCoupon_list());
        mBinding.rvView.setAdapter(mAdapter);
        mBinding.tvWillExpire.setText(mEntity.getList().getWill_expire());
        // Removes the footer that getUrlAddData adds when a page comes back empty, so a reloaded
        // list has none.
        mAdapter.removeAllFooterView();
    }

    private void getUrlAddData() {
        mAdapter.addData(mEntity.getList().getCoupon_list());
        // An empty page ends load-more with loadComplete and adds the item_head layout as a
        // footer.
        if (mEntity.getList().getCoupon_list().size() == 0) {
            mAdapter.loadComplete();
            View view = View.inflate(context, R.layout.item_head, null);
            mAdapter.addFooterView(view);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData(page);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is not set back if the request fails.
        page++;
        initData(page);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, it reloads from page 1.
        if (isVisibleToUser) {
            page = 1;
            initData(page);
        }
    }


}
