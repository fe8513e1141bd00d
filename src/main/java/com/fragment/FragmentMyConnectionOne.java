/*
 * Shows a paged list of connections requested with type=1, plus a contribute total, using
 * swipe-to-refresh and the adapter's load-more. onRefresh and onLoadMoreRequested set page and
 * flag, then initData sends a GET. responseSucceed parses the reply, and flag decides whether the
 * list is replaced or appended to. The first load starts from onActivityCreated.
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

import com.adapter.MyConnectionAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.UserUntil;
import com.entity.ConnectionEntity;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.FragmentMyConnectionOneBinding;

public class FragmentMyConnectionOne extends BaseFragment implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
	private FragmentMyConnectionOneBinding mBinding = null;
	/**
	 * Shared instance returned by newFragmentMyConnectionOne and created only on its first call.
	 */
	private static FragmentMyConnectionOne mFragmentMyConnectionOne = null;
	private final static String MURL = "apps/member/connection?token=";
	private int page = 1;
	/**
	 * false means the next reply replaces the list (refresh), true means the reply is appended
	 * (load-more).
	 */
	private boolean flag = false;
	private MyConnectionAdapter mAdapter = null;
	private ConnectionEntity mEntity = null;
	public static FragmentMyConnectionOne newFragmentMyConnectionOne() {
		if (mFragmentMyConnectionOne==null){
			mFragmentMyConnectionOne=new FragmentMyConnectionOne();
		}
		return mFragmentMyConnectionOne;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_connection_one, container, false);
		return mBinding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		onRefresh();
	}

	private void initView() {
		mEntity=new ConnectionEntity();
		mBinding.rvView.setLayoutManager(new LinearLayoutManager(context));
		mBinding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_swipe_color));
		mBinding.swipe.setOnRefreshListener(this);

		// Created with no data and attached to the RecyclerView only in getUrlData, once the first
		// reply arrives.
		mAdapter = new MyConnectionAdapter(context, null);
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
		// An empty page ends load-more and adds the item_head layout as a footer. getUrlData
		// removes that footer on the next refresh.
		if(mEntity.getList().getMember_list().size()==0){
			mAdapter.loadComplete();
			View view = View.inflate(context, R.layout.item_head, null);
			mAdapter.addFooterView(view);
		}
	}

	private void getUrlData(){
		mAdapter.setNewData(mEntity.getList().getMember_list());
		mBinding.rvView.setAdapter(mAdapter);

		// The total is shown as text every time page 1 loads.
		mBinding.tvPrice.setText("" + mEntity.getList().getContribute_total().toString());
		mAdapter.removeAllFooterView();
	}

	private void initData(int page) {
		// With page 3 the URL ends in "&type=1&page=3" after the token.
		String url = MURL + UserUntil.getToken(context) + "&type=1&page=" + page;
		httpGetRequset(this, url, null, mBinding.swipe, 1);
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

		// page is raised before the request, so the first load-more after a refresh asks for page
		// 2.
		page++;

		initData(page);
	}

}
