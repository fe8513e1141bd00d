/*
 * Paged flash-sale list in a two-column grid, with a header showing the current activity's title,
 * image and countdown. fag decides how each reply is used: false after a refresh replaces the list
 * from page 1, true after a load-more request appends the next page.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.MyApplication;
import com.adapter.TimeLimitAdapter;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.entity.TimeLimitEntity;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityTimelimitBinding;
import org.obvaren.zgzye.databinding.RecyclerviewTiemLimitHeadBinding;

public class ActivityTimelimit extends BaseActivity implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

	private ActivityTimelimitBinding mBinding = null;
	private RecyclerviewTiemLimitHeadBinding mHeadBinding = null;
	private TimeLimitAdapter mAdapter = null;
	private TimeLimitEntity mEntity = null;
	private int page = 1;
	private boolean fag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_timelimit);
		initToolBar(mBinding.toolbar, "限时秒杀");
		initView();
		onRefresh();
	}

	private void initView() {
		mAdapter = new TimeLimitAdapter(context, null);
		mAdapter.addHeaderView(getHadeView());
		mBinding.rvView.setLayoutManager(new GridLayoutManager(context, 2));
		mBinding.swipe.setOnRefreshListener(this);
		mAdapter.setOnLoadMoreListener(this);
		mAdapter.openLoadAnimation(2);
		mAdapter.isFirstOnly(false);
		mBinding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_home_color));
		// Shows the refresh spinner for the first request, which onCreate starts through
		// onRefresh.
		MyApplication.okHttpManage.setRefreshing(mBinding.swipe, true);
	}

	private View getHadeView() {
		View view = View.inflate(context, R.layout.recyclerview_tiem_limit_head, null);
		mHeadBinding = DataBindingUtil.bind(view);
		return view;
	}

	@Override
	public void onRefresh() {
		fag = false;
		page = 1;
		initData(page);
	}

	private void getUrlAddData() {
		mAdapter.addData(mEntity.getList().getProduct_list());
		// An empty page marks loading complete and adds the end footer.
		if (mEntity.getList().getProduct_list().size() == 0) {
			mAdapter.loadComplete();
			View view = View.inflate(context, R.layout.item_head, null);
			mAdapter.addFooterView(view);
		}
	}

	private void getUrlData() {
		mAdapter.setNewData(mEntity.getList().getProduct_list());
		mBinding.rvView.setAdapter(mAdapter);
		// Clears any end footer left from an earlier load-more, since a refresh starts the list
		// over.
		mAdapter.removeAllFooterView();
	}

	private void initData(int page) {
		String url = "apps/activity/flash?token=" + UserUntil.getToken(context) + "&page=" + page + "&title=";
		httpGetRequset(this, url, TimeLimitEntity.class, mBinding.swipe, 0);
	}

	@Override
	public void responseSucceed(int type, String s, Object mClass) {
		mEntity = (TimeLimitEntity) mClass;
		if (!fag) {
			getUrlData();
		} else {
			getUrlAddData();
		}
		if (!mEntity.getList().getActivity_info().equals("")) {
			mHeadBinding.tvTimeLimit.setText(mEntity.getList().getActivity_info().getTitle());
			// A square image sized to half the screen width less CommonUntil.dip2px(context, 6): a
			// 1080 px wide screen where that call gives 18 yields 522 by 522.
			LoadImage(mHeadBinding.image, mEntity.getList().getActivity_info().getImg(), (CommonUntil.getScreenWidth(context) / 2) - CommonUntil.dip2px(context, 6), CommonUntil.getScreenWidth(context) / 2 - CommonUntil.dip2px(context, 6));
			// residue_time is taken as seconds and turned into milliseconds, so 3600 starts a
			// one-hour countdown; the 1000L keeps the product a long.
			mHeadBinding.cvCountdownView.start(1000L * mEntity.getList().getActivity_info().getResidue_time());
		}
	}

	@Override
	public void onLoadMoreRequested() {
		fag = true;
		// page rises before the request, so the first load-more asks for page 2.
		page++;
		initData(page);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the header countdown along with the screen.
		mHeadBinding.cvCountdownView.stop();
	}
}
