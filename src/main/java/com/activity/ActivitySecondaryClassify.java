/*
 * Shows the products of one category in a two-column grid, optionally narrowed to one company or
 * to a search title, and pages through them by pulling up. onCreate reads the extras, builds the
 * grid and sends the first request. initData builds the URL from the current page and the three
 * filters, and responseSucceed either replaces the list when a first page comes back or appends to
 * it. The page field and listBean are shared by the refresh listener, the request and the
 * response, so each pull changes page before initData reads it.
 */
package com.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.adapter.ProductAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.entity.ProductEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 分类的产品(两列, 上拉加载下一页)。"cid"是分类id, "company_id"(可没有)只看这家企业的产品,
 * "title"(可没有)是分类页搜索框里输入的产品名称。
 */
public class ActivitySecondaryClassify extends BaseActivity implements IHttpRequest {
    private MaterialRefreshLayout refresh;
    private RecyclerView rvProduct;
    private TextView tvEmpty;
    private ProductAdapter productAdapter;
    /**
     * Changed in place rather than replaced, and the item click reads it by position, so it must
     * stay in step with what the adapter shows.
     */
    private List<ProductEntity.ListBean.ProductListBean> listBean = new ArrayList<>();
    private String cid = "";
    private String companyId = "";
    private String title = "";
    /**
     * Page to request next, starting at 1; pull-to-refresh resets it to 1 and load-more raises it
     * by one before initData runs.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_classify);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Only cid is trimmed; missing extras leave the filters as empty strings, which still
            // go into the URL as empty parameters.
            cid = bundle.getString("cid") == null ? "" : bundle.getString("cid").trim();
            companyId = bundle.getString("company_id") == null ? "" : bundle.getString("company_id");
            title = bundle.getString("title") == null ? "" : bundle.getString("title");
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // An empty title means a category is being browsed; otherwise the search text is echoed,
        // e.g. title "tea" gives "搜索：tea".
        initToolBar(toolbar, title.equals("") ? "分类产品" : "搜索：" + title);
        initView();
        startLoad(1);
        initData();
    }

    private void initView() {
        refresh = (MaterialRefreshLayout) findViewById(R.id.refresh);
        rvProduct = (RecyclerView) findViewById(R.id.rvProduct);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        rvProduct.setLayoutManager(new GridLayoutManager(context, 2));
        productAdapter = new ProductAdapter(context, listBean);
        rvProduct.setAdapter(productAdapter);
        productAdapter.setOnItemClickLitener(new ProductAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", listBean.get(position).getProduct_id());
                StartActivity(ActivityProductDetail.class, bundle);
            }
        });
        // Load-more stays off until a response shows at least one item, so an empty first page can
        // never lead to a page-2 request.
        refresh.setLoadMore(false);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                page = 1;
                initData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                page++;
                initData();
            }
        });
    }

    private void initData() {
        String word;
        try {
            // The title can hold Chinese text or spaces, so it is percent-encoded as UTF-8; if
            // that charset were unavailable the raw text is sent.
            word = URLEncoder.encode(title, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            word = title;
        }
        String url = "apps/product/index?cid=" + cid + "&company_id=" + companyId + "&title=" + word + "&page=" + page;
        // The page number goes along as the last argument; responseSucceed clears the list only
        // when type is 1, so a first-page load must come back with type 1.
        httpGetRequset(this, url, null, null, page);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        // Both refresh indicators are finished before parsing, so they stop even when the code
        // check or the JSON parse returns early.
        stopLoad();
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Any code other than "40000" is treated as a failure: its "hint" is shown and the
            // current list is left as it was.
            if (!jsonObject.optString("code").equals("40000")) {
                Toast(jsonObject.optString("hint"));
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        List<ProductEntity.ListBean.ProductListBean> list = JSON.parseObject(s, ProductEntity.class).getList().getProduct_list();
        if (type == 1) {
            listBean.clear();
        }
        listBean.addAll(list);
        productAdapter.notifyDataSetChanged();
        // Load-more is enabled only while the last page returned items; an empty page turns it off
        // until the next refresh.
        refresh.setLoadMore(list.size() > 0);
        // Only a first page decides the empty view; an empty later page just shows "no more" and
        // keeps the items already listed.
        if (type == 1) {
            tvEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        } else if (list.size() == 0) {
            Toast("没有更多了");
        }
    }
}
