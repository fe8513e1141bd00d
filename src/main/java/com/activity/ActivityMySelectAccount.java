/*
 * Shows the user's withdrawal accounts in a single unpaged list with pull to refresh, and opens
 * the account management screen from a button. Each load requests the account endpoint with only
 * the token, and each response replaces the whole adapter list. Because onResume also reloads,
 * changes made on the management screen appear on return. On first start, onCreate and onResume
 * each send a request.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.MyApplication;
import com.adapter.MySelectAccountAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.entity.MySelectAccountEntity;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityMySelectAccountBinding;

//个人中心-选择账户
public class ActivityMySelectAccount extends BaseActivity implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener {
    private ActivityMySelectAccountBinding mBinding = null;
    private static final String MURL = "apps/member/withdrawalsAccount?token=";
    private MySelectAccountEntity mEntity = null;
    private MySelectAccountAdapter mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_select_account);
        initToolBar(mBinding.toolbar, "选择账户");
        initView();
        onRefresh();
        initClick();
    }

    private void initClick() {
        mBinding.btnManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ActivityMyManageAccount.class);
            }
        });

    }

    private void initView() {
        mEntity = new MySelectAccountEntity();
        mBinding.swipe.setOnRefreshListener(this);
        mBinding.rvView.setLayoutManager(new LinearLayoutManager(context));
        // Built empty here; getUrlData fills it and attaches it to the RecyclerView after each
        // response.
        mAdapter = new MySelectAccountAdapter(context, null);
        mBinding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_swipe_color));
        MyApplication.okHttpManage.setRefreshing(mBinding.swipe, true);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        // Every reply is treated as an account list, since the only request this screen makes is
        // the type 0 account fetch.
        mEntity = JSON.parseObject(s, MySelectAccountEntity.class);
        getUrlData();
    }

    private void getUrlData() {
        mAdapter.setNewData(mEntity.getList().getAccount_list());
        mBinding.rvView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        initData();
    }

    private void initData() {
        httpGetRequset(this, MURL + UserUntil.getToken(context), null, mBinding.swipe, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}
