/*
 * Same paged connection list as the first tab, but requested with type=2 and bound to rvView1 and
 * swipe1. No load happens in onActivityCreated. Instead setUserVisibleHint rebuilds the view state
 * and refreshes each time the tab becomes visible. flag and page route replies into replacing or
 * appending, just as in the first tab.
 */
package com.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.adapter.MyConnectionTwoAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.UserUntil;
import com.entity.ConnectionEntity;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.FragmentMyConnectionTwoBinding;

public class FragmentMyConnectionTwo extends BaseFragment implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
	private FragmentMyConnectionTwoBinding mBinding = null;
	/**
	 * Shared instance returned by newFragmentMyConnectionTwo and created only on its first call.
	 */
	private static FragmentMyConnectionTwo mFragmentMyConnectionTwo = null;
	private final static String MURL = "apps/member/connection?token=";
	private int page = 1;
	/**
	 * false means the reply replaces the list, true means it is appended to the current rows.
	 */
	private boolean flag = false;
	private MyConnectionTwoAdapter mAdapter = null;
	private ConnectionEntity mEntity = null;

	public static FragmentMyConnectionTwo newFragmentMyConnectionTwo() {
		if (mFragmentMyConnectionTwo == null) {
			mFragmentMyConnectionTwo = new FragmentMyConnectionTwo();
		}
		return mFragmentMyConnectionTwo;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_connection_two, container, false);
		return mBinding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}


	private void initView() {
		mEntity = new ConnectionEntity();
		mBinding.rvView1.setLayoutManager(new LinearLayoutManager(context));
		mBinding.swipe1.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_swipe_color));
		mBinding.swipe1.setOnRefreshListener(this);

		mAdapter = new MyConnectionTwoAdapter(context, null);
		mAdapter.setOnLoadMoreListener(this);


	}

	@Override
	public void responseSucceed(int type, String s, Object mClass) {
		stopLoad();
		mEntity = JSON.parseObject(s, ConnectionEntity.class);
		if (!flag) {
			getUrlData();
		} else {
			getUrlAddData();
		}


	}


	private void getUrlAddData(){
		mAdapter.addData(mEntity.getList().getMember_list());
		// A page with no members ends load-more and adds item_head as a footer, which the next
		// refresh removes.
		if(mEntity.getList().getMember_list().size()==0){
			mAdapter.loadComplete();
			View view = View.inflate(context, R.layout.item_head, null);
			mAdapter.addFooterView(view);
		}
	}

	private void getUrlData(){
		mAdapter.setNewData(mEntity.getList().getMember_list());
		mBinding.rvView1.setAdapter(mAdapter);
		// The total string is placed directly into the price view.
		mBinding.tvPrice.setText(mEntity.getList().getContribute_total());
		mAdapter.removeAllFooterView();
	}

	private void initData(int page) {
		// With page 2 the URL ends in "&type=2&page=2" after the token.
		String url = MURL + UserUntil.getToken(context) + "&type=2&page=" + page;
		httpGetRequset(this, url, null, mBinding.swipe1, 1);
	}

	@Override
	public void onRefresh() {
		flag = false;
		page = 1;
		initData(page);
	}

	@Override
	public void onLoadMoreRequested() {
		flag = true;

		// Raised before the request, so the page after 1 is 2.
		page++;

		initData(page);
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Builds a new entity and adapter each time the tab is shown, then onRefresh reloads
			// page 1 into that new adapter.
			initView();
			onRefresh();
		}
	}

}
