/*
 * Shows a paged product list in a two-column grid with pull-to-refresh and load-more. onRefresh
 * and onLoadMoreRequested set the page and the fag flag, then initData sends the request. The
 * parsed response comes back through responseSucceed, which reads fag to choose between replacing
 * the list and appending to it. The adapter is built empty in initView and is attached to the
 * RecyclerView only after the first response.
 */
package com.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.MyApplication;
import com.adapter.homeadapter.TestAdapter;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.entity.HomeOneEntitly;

import org.obvaren.zgzye.R;

public class TestActivity extends BaseActivity implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    private TextView mTvName = null;
    private SwipeRefreshLayout mSwipe;
    private RecyclerView mRecyclerView;
    private HomeOneEntitly homeOneEntitly;
    private TestAdapter mAdapter;
    /**
     * Page last requested. Load-more bumps it before asking, so after a refresh (page 1) the first
     * load-more fetches page 2.
     */
    private int page = 1;
    /**
     * False while the pending request is a refresh and true while it is a load-more. It must be
     * set before initData, because responseSucceed reads it to pick the branch.
     */
    private boolean fag = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);
        initView();
        // Starts the first fetch of page 1 through the same path a swipe uses.
        onRefresh();
    }

    private void initData(int page) {
        // The swipe layout is passed along with the request, and the result arrives in
        // responseSucceed with type 0.
        httpGetRequset(this, "apps/index/index?page=" + page, HomeOneEntitly.class, mSwipe, 0);
    }

    private void initView() {
        mTvName = (TextView) findViewById(R.id.tv_name);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_view);
        mSwipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        mAdapter = new TestAdapter(context, null);
        mSwipe.setOnRefreshListener(this);

        mAdapter.setOnLoadMoreListener(this);
        mAdapter.openLoadAnimation(2);
        mAdapter.isFirstOnly(false);
        mSwipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_home_color));
        MyApplication.okHttpManage.setRefreshing(mSwipe, true);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        homeOneEntitly = (HomeOneEntitly) mClass;
        if (fag == false) {
            //获取首次数据显示
            getUrlData();
        } else {
            getUrlAddData();
        }
    }

    /*
     *获取加载更多
     */
    private void getUrlAddData() {
        mAdapter.addData(homeOneEntitly.getList().getProduct());
        // An empty page ends paging: loading is marked complete and a footer is added, which
        // getUrlData removes again on the next refresh.
        if (homeOneEntitly.getList().getProduct().size() == 0) {
            mAdapter.loadComplete();
            View view = View.inflate(context, R.layout.item_head, null);
            mAdapter.addFooterView(view);
        }

    }

    /*
         *获取首次数据显示
         */
    private void getUrlData() {

        mAdapter.setNewData(homeOneEntitly.getList().getProduct());
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.removeAllFooterView();


    }

    @Override
    public void onLoadMoreRequested() {
        fag = true;
        page++;
        initData(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        fag = false;
        initData(page);
    }

}
