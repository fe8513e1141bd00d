/*
 * Shows the user's commission income records as a paged list with pull to refresh and load-more.
 * Each refresh sets page to 1 and flag to false, and each load-more increments page and sets flag
 * to true. responseSucceed reads flag to either replace the adapter's data or append the new page.
 * An empty page ends load-more and adds a footer, and the next refresh removes it again.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.MyApplication;
import com.adapter.MyPamentDetailsAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.UserUntil;
import com.entity.MyPaymentDetailsEntity;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityMyPaymentDetailsBinding;

//个人中心--收入明细
public class ActivityMyPaymentDetails extends BaseActivity implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String MURL = "apps/member/commissionDetail?token=";
    private ActivityMyPaymentDetailsBinding mBinding = null;
    private boolean flag = false;
    private int page = 1;
    private MyPaymentDetailsEntity mEntity = new MyPaymentDetailsEntity();
    private MyPamentDetailsAdapter mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_payment_details);
        initToolBar(mBinding.toolbar, "收入明细");

        initView();
        onRefresh();
    }

    private void initView() {
        mBinding.swipe.setOnRefreshListener(this);
        mBinding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_swipe_color));
        mBinding.rvView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data and is only attached to the RecyclerView when the first
        // page arrives in getUrlData.
        mAdapter = new MyPamentDetailsAdapter(null);
        MyApplication.okHttpManage.setRefreshing(mBinding.swipe, true);
        mAdapter.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        flag = false;
        initData(page);
    }

    private void initData(int page) {
        httpGetRequset(this, MURL + UserUntil.getToken(context) + "&page=" + page, null, mBinding.swipe, 0);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        // Every reply is parsed as a commission page, since this screen only issues type 0
        // requests.
        mEntity = JSON.parseObject(s, MyPaymentDetailsEntity.class);
        if (!flag) {
            getUrlData();
        } else {
            getUrlAddData();
        }

    }

    private void getUrlAddData() {
        mAdapter.addData(mEntity.getList().getCommissionList());
        // An empty page means there are no more records, so load-more is stopped and a footer view
        // is shown at the end.
        if (mEntity.getList().getCommissionList().size() == 0) {
            mAdapter.loadComplete();
            View view = View.inflate(context, R.layout.item_head, null);
            mAdapter.addFooterView(view);
        }
    }

    private void getUrlData() {
        mAdapter.setNewData(mEntity.getList().getCommissionList());
        mBinding.rvView.setAdapter(mAdapter);
        // Removes the end-of-list footer left by an earlier load-more run, so a refreshed list can
        // page again.
        mAdapter.removeAllFooterView();
    }

    @Override
    public void onLoadMoreRequested() {
        // After page 1 has loaded, this requests page 2 with flag true, so the results are
        // appended.
        page++;
        flag = true;
        initData(page);
    }
}
