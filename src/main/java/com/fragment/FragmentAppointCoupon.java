/*
 * Shows the user's coupon list with pull-to-refresh and paging. Each load calls httpGetRequset
 * with this fragment as the listener and a mode of 0 for the first page or 1 for later pages.
 * responseSucceed parses the reply into mEntity and then either replaces the list and the
 * expiring-soon text, or appends the new page. onRefresh restarts at page 1, and
 * onLoadMoreRequested moves on to the next page.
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
import com.adapter.MyCouponAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.ExplainCouponDialog;
import com.common.UserUntil;
import com.entity.MyCouponEntity;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.FragmentFragmentAppointCouponBinding;

/**
 * 预约记录优惠券列表
 */
public class FragmentAppointCoupon extends BaseFragment implements
        IHttpRequest, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private FragmentFragmentAppointCouponBinding mBinding = null;
    private MyCouponEntity mEntity = new MyCouponEntity();
    /**
     * Page for the next request; 1 means a fresh list.
     */
    private int page = 1;
    /**
     * initData appends the token, the page and a fixed type=1 to this.
     */
    private static final String MURL = "apps/member/couponList?token=";
    private MyCouponAdapter mAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_fragment_appoint_coupon, container, false);
        return mBinding.getRoot();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initClick();
        initData(page);
    }

    private void initClick() {
        mBinding.tvCouponHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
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
        // Starts with no data; setNewData supplies the first page.
        mAdapter = new MyCouponAdapter(context, null);
        mBinding.swipe.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        // The spinner is shown up front because the first request goes out right after initView,
        // before any pull.
        MyApplication.okHttpManage.setRefreshing(mBinding.swipe, true);
        mBinding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_home_color));
        mBinding.tvCouponHistory.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void initData(int page) {
        // Example: page 1 builds ...&page=1&type=1 with mode 0; after one load-more, page 2 gives
        // ...&page=2&type=1 with mode 1.
        httpGetRequset(this, MURL + UserUntil.getToken(context) + "&page=" + page + "&type=1", null, mBinding.swipe, page == 1 ? 0 : 1);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        mEntity = JSON.parseObject(s, MyCouponEntity.class);
        // The request type carries the mode, so a refresh and a load-more in flight together
        // are each handled by the mode they were sent with.
        if (type == 0) {
            getUrlData();
        } else {
            getUrlAddData();
        }
    }

    private void getUrlData() {
        mAdapter.setNewData(mEntity.getList().getCoupon_list());
        // The recycler gets its adapter only here, so no adapter is attached until the first page
        // arrives.
        mBinding.rvView.setAdapter(mAdapter);
        mBinding.tvWillExpire.setText(mEntity.getList().getWill_expire());
        // Removes the end-of-list footer that an earlier load-more may have added, since a
        // refreshed list can be paged again.
        mAdapter.removeAllFooterView();
    }

    private void getUrlAddData() {
        mAdapter.addData(mEntity.getList().getCoupon_list());
        // An empty page marks the end: paging stops and item_head is added as a footer, which the
        // next refresh removes.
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
        page++;
        initData(page);
    }
}
