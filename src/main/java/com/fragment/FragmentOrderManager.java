/*
 * Loads the seller's orders for one state, given by the "id" argument, from
 * apps/merchantsOrder/index one page at a time. Pull-to-refresh, the tab becoming visible, refresh
 * and refreshData all reset to page 1 through onRefresh, and the adapter's load-more raises the
 * page. Both paths go through initData. responseSucceed reads the fag field and either builds a
 * new adapter from the first page or appends a later page to the existing one.
 */
package com.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.adapter.OrderManagerAdapter;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.UserUntil;
import com.entity.OrderManagerEntity;
import com.zalmevan.presenter.OrderManagePresenter;
import com.zalmevan.view.OrderManageView;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * One tab of ActivityOrderManager: the seller's orders in the state given by the "id" argument,
 * page by page. The row actions go through OrderManagePresenter, which reloads this tab when
 * one succeeds.
 */
public class FragmentOrderManager extends BaseFragment implements IHttpRequest, OrderManageView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Sent as the state parameter. It stays empty when no arguments are given.
     */
    private String id = "";
    private SwipeRefreshLayout swipe;
    private RecyclerView recyclerview;
    private OrderManagePresenter mPresenter;
    private OrderManagerAdapter adapter;
    private OrderManagerEntity entity = new OrderManagerEntity();
    /**
     * One-based page number. onRefresh resets it to 1 and onLoadMoreRequested raises it.
     */
    private int page = 1;
    /**
     * True while a further page is loading: its rows are appended.
     */
    private boolean fag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_manager, container, false);
        swipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUserVisibleHint treats a null presenter as a view that is not ready yet, so setting
        // it here is what allows later visibility changes to load.
        mPresenter = new OrderManagePresenter(this, context);
        swipe.setOnRefreshListener(this);
        swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_home_color));
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // The tab loads now only if it is already visible. Otherwise it waits for
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab is shown its first page is loaded again.
        if (isVisibleToUser && mPresenter != null) {
            refresh();
        }
    }

    /**
     * Reloads the first page (also called by ActivityOrderManager on FRAGMENT_REFRESH).
     */
    public void refresh() {
        // The spinner is shown by hand, because calling onRefresh directly does not show it.
        swipe.setRefreshing(true);
        onRefresh();
    }

    private void initData() {
        String url = "apps/merchantsOrder/index?token=" + UserUntil.getToken(context) + "&page=" + page + "&state=" + id;
        httpGetRequset(this, url, OrderManagerEntity.class, swipe, 0);
    }

    @Override
    public void onRefresh() {
        page = 1;
        fag = false;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        fag = true;
        // Marks the result for appending and asks for the next page. After page 1, this asks for
        // page 2.
        page++;
        initData();
    }

    @Override
    public void refreshData() {
        refresh();
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Here the code is compared as the string "40000". Any other code only shows the
            // reply's hint.
            if (jsonObject.getString("code").equals("40000")) {
                entity = com.alibaba.fastjson.JSONObject.parseObject(s, OrderManagerEntity.class);
                // A first page gets a new adapter with this page's close reasons, so earlier rows
                // are dropped.
                if (!fag) {
                    // The close reasons come with every page; the adapter hands them to the close
                    // dialog and the detail screen.
                    adapter = new OrderManagerAdapter(context, mPresenter, null, entity.getList().getOrder_close_reason_list());
                    adapter.setOnLoadMoreListener(this);
                    adapter.setNewData(entity.getList().getOrder_list());
                    recyclerview.setAdapter(adapter);
                } else {
                    adapter.addData(entity.getList().getOrder_list());
                    // An empty later page ends load-more and adds the item_head layout as a
                    // footer. For example, if page 4 returns no orders, loading stops there.
                    if (entity.getList().getOrder_list().size() == 0) {
                        adapter.loadComplete();
                        View view = View.inflate(context, R.layout.item_head, null);
                        adapter.addFooterView(view);
                    }
                }
            } else {
                Toast(jsonObject.getString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
