/*
 * Lists the user's addresses from apps/Address/index in AddressItemAdapter. The list reloads in
 * onResume, so additions and edits made in ActivityAddressEdit appear on return, and it also
 * reloads on swipe-to-refresh. Whether tapping returns an address depends only on whether a "flag"
 * extra is present. The empty view shows when the server list is null or empty.
 */
package com.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.MyApplication;
import com.adapter.AddressItemAdapter;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.entity.AddressEntity;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 收货地址列表: 设默认, 删除, 编辑, 新增; 带 "flag" 打开时点一条地址把 address_id 返回给确认订单
 */
public class ActivityAddress extends BaseActivity implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipe;
    private RecyclerView rvView;
    private View tvNodata;
    private AddressItemAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "收货地址");
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        rvView = (RecyclerView) findViewById(R.id.rv_view);
        tvNodata = findViewById(R.id.tv_nodata);
        Bundle bundle = getIntent().getExtras();
        // 从确认订单进来(带 flag)时点击地址返回
        boolean flag = bundle != null && bundle.getString("flag") != null;
        // The adapter starts with no data; the first reply fills it through setNewData.
        mAdapter = new AddressItemAdapter(context, null, flag, this);
        rvView.setLayoutManager(new LinearLayoutManager(context));
        rvView.setAdapter(mAdapter);
        swipe.setOnRefreshListener(this);
        swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_swipe_color));
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ActivityAddressEdit.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 编辑或新增后回来重新加载
        MyApplication.okHttpManage.setRefreshing(swipe, true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Passing AddressEntity.class makes the reply arrive already parsed as mClass, with type
        // 0.
        httpGetRequset(this, "apps/Address/index?token=" + UserUntil.getToken(context), AddressEntity.class, swipe, 0);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        AddressEntity mEntity = (AddressEntity) mClass;
        // On a non-success code the list already on screen is kept.
        if (!mEntity.getCode().equals("40000")) {
            Toast(mEntity.getHint());
            return;
        }
        List<AddressEntity.ListBean.AddressListBean> list = mEntity.getList().getAddress_list();
        mAdapter.setNewData(list);
        // A null or empty list shows the no-data view and hides it otherwise.
        tvNodata.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
