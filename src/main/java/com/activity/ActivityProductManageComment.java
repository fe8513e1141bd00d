/*
 * Lists the seller's commented products page by page from the comment endpoint, starting with a
 * refresh in onCreate. onRefresh resets to page 1 and onLoadMoreRequested moves to the next page,
 * and both go through initData. responseSucceed reads the fag flag set before each request: on
 * false it builds a new adapter, on true it appends to the existing one. The search button opens
 * ActivityProductManageSearch in "comment" mode.
 */
package com.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.adapter.ProductManageSearchAdapter;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.UserUntil;
import com.entity.ProductManageSearchEntity;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 评价管理: the seller's products that buyers commented on; each row leads to that product's
 * comments (ActivityProductManageCommentList), and the search finds such products by name.
 */
public class ActivityProductManageComment extends BaseActivity implements IHttpRequest,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout swipe;
    private RecyclerView recyclerview;
    private ProductManageSearchAdapter adapter;
    /**
     * Replaced by each successful reply; only the latest page is held here, while the adapter
     * holds all rows shown.
     */
    private ProductManageSearchEntity entity = new ProductManageSearchEntity();
    /**
     * 1-based page number sent with each request, incremented before a load-more request and reset
     * by a refresh.
     */
    private int page = 1;
    /**
     * True while a further page is loading: its rows are appended.
     */
    private boolean fag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_manage_comment);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "评价管理");
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        swipe.setOnRefreshListener(this);
        swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_home_color));
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Comment mode searches without a product state, so the state id is left empty.
                bundle.putString("id", "");
                bundle.putString("type", "comment");
                StartActivity(ActivityProductManageSearch.class, bundle);
            }
        });
        // onRefresh is called directly here rather than by a swipe gesture, so the spinner is
        // turned on by hand.
        swipe.setRefreshing(true);
        onRefresh();
    }

    private void initData() {
        // The token and page go into the query string; with page 2 the request reads the comment
        // endpoint with "&page=2".
        String url = "apps/merchantsProduct/comment?token=" + UserUntil.getToken(context) + "&page=" + page;
        httpGetRequset(this, url, ProductManageSearchEntity.class, swipe, 0);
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
        page++;
        initData();
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Only code "40000" counts as success; any other shows the server's "hint". A missing
            // "code" or "hint" makes getString throw, and that exception is only printed.
            if (jsonObject.getString("code").equals("40000")) {
                entity = com.alibaba.fastjson.JSONObject.parseObject(s, ProductManageSearchEntity.class);
                // A first page replaces the whole adapter, so rows of earlier pages vanish on
                // refresh.
                if (!fag) {
                    // No state id: the rows show only the comment entry, so no presenter is needed.
                    adapter = new ProductManageSearchAdapter(context, null, null, "", "comment");
                    // The listener must be set on each new adapter, or load-more stops after a
                    // refresh.
                    adapter.setOnLoadMoreListener(this);
                    adapter.setNewData(entity.getList().getProduct_list());
                    recyclerview.setAdapter(adapter);
                } else {
                    adapter.addData(entity.getList().getProduct_list());
                    // An empty further page ends load-more and adds the item_head footer; page
                    // stays at the empty page's number. Example: pages 1 and 2 have rows, page 3
                    // returns none, so loading stops with page at 3.
                    if (entity.getList().getProduct_list().size() == 0) {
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
