/*
 * Searches the seller's products by name and pages through the results, with nothing loaded until
 * the first search. The search button stores the trimmed words in the search field and starts a
 * refresh; onRefresh, onLoadMoreRequested and refreshData then reuse the stored words through
 * initData. initData picks the comment endpoint or the product endpoint filtered by state,
 * depending on type. responseSucceed builds a new adapter on a first page, passing the presenter
 * so row actions work, or appends on a further page, as set by the fag flag.
 */
package com.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.adapter.ProductManageSearchAdapter;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.UserUntil;
import com.friendcicle.utils.InputMethodUtils;
import com.entity.ProductManageSearchEntity;
import com.zalmevan.presenter.ProductManageSearchPresenter;
import com.zalmevan.view.ProductManageSearchView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * Searches the seller's products by name. "id" is the state of the product tab it was opened
 * from ("1" on sale, "2" sold out, "3" warehouse), whose row actions the results offer; "type"
 * "comment" searches the products of the comment management instead, each leading to its
 * comments.
 */
public class ActivityProductManageSearch extends BaseActivity implements IHttpRequest, ProductManageSearchView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Sent as "state" on the product endpoint and passed to the adapter; the comment endpoint
     * doesn't use it.
     */
    private String id = "";
    /**
     * Compared against "comment" in initData; any other value, including empty, uses the product
     * endpoint.
     */
    private String type = "";
    private EditText edittext;
    private SwipeRefreshLayout swipe;
    private RecyclerView recyclerview;
    /**
     * Handles row actions and calls back refreshData through the ProductManageSearchView
     * interface.
     */
    private ProductManageSearchPresenter mPresenter;
    private ProductManageSearchAdapter adapter;
    private ProductManageSearchEntity entity = new ProductManageSearchEntity();
    private int page = 1;
    /**
     * True while a further page is loading: its rows are appended.
     */
    private boolean fag = false;
    /**
     * The words of the last search, kept for its further pages and reloads.
     */
    private String search = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_manage_search);
        initToolBar((Toolbar) findViewById(R.id.toolbar));
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Missing extras become empty strings, so the equals calls and the URL building never see
        // null.
        if (id == null) {
            id = "";
        }
        if (type == null) {
            type = "";
        }
        edittext = (EditText) findViewById(R.id.edittext);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        swipe.setOnRefreshListener(this);
        swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_home_color));
        mPresenter = new ProductManageSearchPresenter(context, this);

        TextView btnsearch = (TextView) findViewById(R.id.btnsearch);
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is rejected with a toast and leaves the previous
                // search in place.
                if (edittext.getText().toString().trim().equals("")) {
                    Toast("请输入商品名称");
                } else {
                    // The words are stored before the refresh, because onRefresh returns early
                    // while search is empty.
                    search = edittext.getText().toString().trim();
                    InputMethodUtils.hideInputMethod(edittext);
                    swipe.setRefreshing(true);
                    onRefresh();
                }
            }
        });
    }

    private void initData() {
        String words;
        try {
            // Encodes the words for the query string; for example "red shoes" becomes "red+shoes",
            // and Chinese text becomes percent-encoded UTF-8 bytes.
            words = URLEncoder.encode(search, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback sends the raw
            // words only in that theoretical case.
            words = search;
        }
        String url;
        if (type.equals("comment")) {
            url = "apps/merchantsProduct/comment?token=" + UserUntil.getToken(context) + "&page=" + page + "&search=" + words;
        } else {
            // Example: id "2", page 1, words "tea" gives
            // "index?token=…&page=1&state=2&search=tea".
            url = "apps/merchantsProduct/index?token=" + UserUntil.getToken(context) + "&page=" + page + "&state=" + id + "&search=" + words;
        }
        httpGetRequset(this, url, ProductManageSearchEntity.class, swipe, 0);
    }

    @Override
    public void onRefresh() {
        // Nothing is searched before the first search.
        if (search.equals("")) {
            // Stops a spinner started by a swipe before any search exists, since no request will
            // end it.
            swipe.setRefreshing(false);
            return;
        }
        page = 1;
        fag = false;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Reuses the stored words, not the current field text, so later pages belong to the same
        // search.
        fag = true;
        page++;
        initData();
    }

    /**
     * After a product action: the search again from its first page.
     */
    @Override
    public void refreshData() {
        // The stored words and state are reused, so the list reloads from page 1 for the same
        // search.
        onRefresh();
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getString("code").equals("40000")) {
                entity = com.alibaba.fastjson.JSONObject.parseObject(s, ProductManageSearchEntity.class);
                if (!fag) {
                    // this.type is the field; the method's type parameter is the request tag and
                    // shadows it.
                    adapter = new ProductManageSearchAdapter(context, mPresenter, null, id, this.type);
                    adapter.setOnLoadMoreListener(this);
                    adapter.setNewData(entity.getList().getProduct_list());
                    recyclerview.setAdapter(adapter);
                    // Only an empty first page shows "not found"; an empty further page instead
                    // ends load-more below.
                    if (entity.getList().getProduct_list().size() == 0) {
                        Toast("没有找到相关商品");
                    }
                } else {
                    adapter.addData(entity.getList().getProduct_list());
                    // Ends load-more and adds the item_head footer; page keeps the empty page's
                    // number.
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
