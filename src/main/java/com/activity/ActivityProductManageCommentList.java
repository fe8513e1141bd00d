/*
 * Shows the comments on one product page by page, for the product id given in the extras. Loading
 * starts in onResume, not onCreate, so the list reloads from page 1 on first display and on every
 * return. The fag flag and the page counter are set before each request and read in
 * responseSucceed, which either builds a new adapter or appends. A tapped buyer comment opens
 * ActivityProductManageCommentReply for that comment.
 */
package com.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.adapter.ManageCommentDetailAdapter;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.UserUntil;
import com.entity.ProductManageCommentDetailEntity;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * The comments on one of the seller's products ("id"): each buyer's comment (type "1") followed by
 * the seller's reply ("2") and the buyer's later comment ("3"). Tapping a buyer's comment opens
 * the reply screen for it; the list reloads on return.
 */
public class ActivityProductManageCommentList extends BaseActivity implements IHttpRequest,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set once from the "id" extra and sent as the product id of every request.
     */
    private String id = "";
    private SwipeRefreshLayout swipe;
    private RecyclerView recyclerview;
    private ManageCommentDetailAdapter adapter;
    private ProductManageCommentDetailEntity entity = new ProductManageCommentDetailEntity();
    private int page = 1;
    /**
     * True while a further page is loading: its rows are appended.
     */
    private boolean fag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_manage_comment_list);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "评价详情");
        // The extra is used as given; it goes straight into the request query.
        id = getIntent().getStringExtra("id");
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        swipe.setOnRefreshListener(this);
        swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_home_color));
    }

    private void initData() {
        // Example: id "12", page 1 gives "commentList?token=…&id=12&page=1".
        String url = "apps/merchantsProduct/commentList?token=" + UserUntil.getToken(context) + "&id=" + id + "&page=" + page;
        httpGetRequset(this, url, ProductManageCommentDetailEntity.class, swipe, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also after a reply, which then shows under its comment.
        swipe.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Page 1 with fag false makes the reply rebuild the adapter instead of appending.
        page = 1;
        fag = false;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // fag must be set before the request, because responseSucceed reads it when the reply
        // arrives.
        fag = true;
        page++;
        initData();
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Only code "40000" counts as success; any other shows the server's "hint". JSON
            // errors are only printed.
            if (jsonObject.getString("code").equals("40000")) {
                entity = com.alibaba.fastjson.JSONObject.parseObject(s, ProductManageCommentDetailEntity.class);
                if (!fag) {
                    // The listener below is tied to this adapter instance, so a refresh that
                    // replaces the adapter also attaches a fresh listener.
                    adapter = new ManageCommentDetailAdapter(context, null);
                    adapter.setOnLoadMoreListener(this);
                    adapter.setNewData(entity.getList().getComment_list());
                    adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The position indexes the adapter's own data, which holds all
                            // appended pages.
                            ProductManageCommentDetailEntity.ListBean.CommentListBean bean = adapter.getData().get(position);
                            // Only buyer comments (type "1") open the reply screen; taps on
                            // replies and later comments do nothing.
                            if (bean.getType().equals("1")) {
                                Bundle bundle = new Bundle();
                                // The reply screen gets the comment's own id, not the product id.
                                bundle.putString("id", bean.getComment_id());
                                StartActivity(ActivityProductManageCommentReply.class, bundle);
                            }
                        }
                    });
                    recyclerview.setAdapter(adapter);
                } else {
                    adapter.addData(entity.getList().getComment_list());
                    // An empty further page ends load-more and adds the item_head footer; page
                    // keeps the empty page's number.
                    if (entity.getList().getComment_list().size() == 0) {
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
