/*
 * Paged withdrawal history for members or merchants, with its summary totals shown above the list.
 * The "urlshop" extra chooses the endpoint: "1" uses the member URL and any other value uses the
 * merchant URL. onRefresh resets page to 1 and sets flag false, and onLoadMoreRequested advances
 * the page and sets flag true. responseSucceed reads flag to either replace the list and summary
 * or append to the list. An empty page ends paging and adds an end footer.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.MyApplication;
import com.adapter.MyWithdrawalsLosgsAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.UserUntil;
import com.entity.MyWithdrawalsLosgsEntity;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityWithdrawalsLosgsBinding;

public class ActivityMyWithdrawalsLosgs extends BaseActivity implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
	private static final String MURL = "apps/member/withdrawalsLosgs?token=";
	private static final String MURLSHOP = "apps/merchants/withdrawalsLogs?token=";
	private ActivityWithdrawalsLosgsBinding mBinding = null;
	private MyWithdrawalsLosgsEntity mEntity = null;
	/**
	 * The page number last requested; it is sent as the "page" query parameter.
	 */
	private int page = 1;
	/**
	 * false means the next reply replaces the list and summary; true means it is appended as a
	 * further page.
	 */
	private boolean flag = false;
	private MyWithdrawalsLosgsAdapter mAdapter = null;
	private String mFlag = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_withdrawals_losgs);
		initToolBar(mBinding.toolbar, "提现记录");
		initView();
		onRefresh();
		initClick();
	}

	private void initClick() {
		mBinding.btnDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StartActivity(ActivityAddStandards.class);
			}
		});
	}

	private void initView() {
		mFlag = getIntent().getExtras().getString("urlshop");
		mEntity = new MyWithdrawalsLosgsEntity();
		mBinding.swipe.setOnRefreshListener(this);
		// Created with no data; the first reply fills it through setNewData.
		mAdapter = new MyWithdrawalsLosgsAdapter(context, null);
		mAdapter.setOnLoadMoreListener(this);
		//设置布局格式
		mBinding.rvView.setLayoutManager(new LinearLayoutManager(context));
		mBinding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_swipe_color));
		MyApplication.okHttpManage.setRefreshing(mBinding.swipe, true);

	}

	private void initData(int page) {
		String url = "";
		if (mFlag.equals("1")) {
			url = MURL;
		} else {
			url = MURLSHOP;
		}
		httpGetRequset(this, url + UserUntil.getToken(context) + "&page=" + page, null, mBinding.swipe, 0);
	}

	@Override
	public void responseSucceed(int type, String s, Object mClass) {
		// The type tag is ignored, so every reply is parsed as a withdrawals page and dispatched
		// by flag alone.
		mEntity = JSON.parseObject(s, MyWithdrawalsLosgsEntity.class);
		if (!flag) {
			getUrlData();
		} else {
			getUrlAddData();
		}

	}

	private void getUrlData() {
		// The two summary prices are set only when exactly two commission entries arrive;
		// otherwise the earlier values stay shown.
		if (mEntity.getList().getCommission_info().size() == 2) {
			mBinding.tvPriceZ.setmPrice(mEntity.getList().getCommission_info().get(0).getMoney(), 25, 15, false);
			mBinding.tvPriceD.setmPrice(mEntity.getList().getCommission_info().get(1).getMoney(), 25, 15, false);
		}
		mAdapter.setNewData(mEntity.getList().getWithdrawals_list());
		mBinding.rvView.setAdapter(mAdapter);
		// Clears any end footer left by earlier paging, so a refreshed list can load more again.
		mAdapter.removeAllFooterView();
	}

	private void getUrlAddData() {
		mAdapter.addData(mEntity.getList().getWithdrawals_list());
		//如果没有数据了就让他显示完成
		if (mEntity.getList().getWithdrawals_list().size() == 0) {
			// Stops further load-more requests for this list until onRefresh resets it.
			mAdapter.loadComplete();
			View view = View.inflate(context, R.layout.item_head, null);
			mAdapter.addFooterView(view);
		}
	}

	//下拉刷新
	@Override
	public void onRefresh() {
		page = 1;
		flag = false;
		// A refresh always restarts at page 1, which replaces whatever pages had been appended.
		initData(page);
	}

	//上拉加载
	@Override
	public void onLoadMoreRequested() {
		// For example, after a refresh page is 1, so the first load-more requests page=2 and the
		// next one page=3.
		page++;
		flag = true;
		initData(page);
	}
}
