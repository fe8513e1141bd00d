/*
 * Searches the merchant's orders by the text typed into the search box and shows the matches in a
 * paged list with pull-to-refresh. onRefresh resets to page 1 and clears the append flag, while
 * onLoadMoreRequested moves to the next page and sets the flag. Both then call initData, which
 * sends a GET request built from the current page and query text. responseSucceed parses the reply
 * into entity and, guided by fag, either builds a fresh adapter or appends the new page to the
 * existing one. The presenter can ask for a full reload through refreshData.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.MyApplication;
import com.adapter.OrderManageSearchAdapter;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.UserUntil;
import com.entity.OrderManagerEntity;
import com.friendcicle.utils.InputMethodUtils;
import com.zalmevan.presenter.OrderManageSearchPresenter;
import com.zalmevan.view.OrderManageSearchView;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityOrderManageSearchBinding;

public class ActivityOrderManageSearch extends BaseActivity implements
        IHttpRequest, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OrderManageSearchView {

    private ActivityOrderManageSearchBinding binding;
    private OrderManageSearchPresenter mPresenter;
    private int page = 1;
    private OrderManagerEntity entity = new OrderManagerEntity();
    /**
     * Chooses what the next successful response does: false replaces the whole list with a new
     * adapter, true appends to the current one. It is set just before each request, in onRefresh
     * or onLoadMoreRequested.
     */
    private boolean fag = false;
    private OrderManageSearchAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_order_manage_search);
        initToolBar(binding.toolbar);

        initView();
        initClick();
        // The first load runs only after the listeners and layout manager are in place, and it
        // searches with whatever text the box holds at that moment.
        onRefresh();
    }

    private void initView() {
        mPresenter = new OrderManageSearchPresenter(this, context);
        binding.swipe.setOnRefreshListener(this);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_home_color));
        MyApplication.okHttpManage.setRefreshing(binding.swipe, true);
    }

    private void initClick() {
        binding.edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {  // 输入框选中后的回调
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.edittext.translationLeft(true);
                } else {
                    binding.edittext.translationLeft(false);
                }
            }
        });

        // 搜索按钮 点击事件
        binding.btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searching always restarts from page 1 with the box's current text, so earlier
                // pages from a previous query are dropped.
                onRefresh();
                InputMethodUtils.hideInputMethod(binding.edittext);// 隐藏输入法
            }
        });

        // 返回键 点击事件
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // Page and search text are read when the request is built, so callers must set page first.
        // For example, after one load-more the URL carries page=2. The state filter is fixed at
        // -2.
        String url = "apps/merchantsOrder/index?token=" + UserUntil.getToken(context) + "&page=" + page + "&state=-2&search=" + binding.edittext.getText().toString();
        // The reply comes back through responseSucceed. The swipe layout is passed along with the
        // request.
        httpGetRequset(this, url, OrderManagerEntity.class, binding.swipe, 0);
    }

    private void getUrlData(){
        // A new adapter is created on every refresh, so the load-more listener must be attached
        // again. The close-reason list from this response goes to the adapter along with the
        // presenter.
        adapter = new OrderManageSearchAdapter(context,mPresenter,null,entity.getList().getOrder_close_reason_list());
        adapter.setOnLoadMoreListener(this);
        adapter.setNewData(entity.getList().getOrder_list());
        binding.recyclerview.setAdapter(adapter);
        adapter.removeAllFooterView();
    }

    private void getUrlAddData(){
        adapter.addData(entity.getList().getOrder_list());
        // An empty page is taken as the end of the results. Loading is marked complete and an
        // item_head footer is added. For example, if page 3 returns 0 orders, the list stops
        // asking for more.
        if(entity.getList().getOrder_list().size() == 0){
            adapter.loadComplete();
            View view=View.inflate(context, R.layout.item_head, null);
            adapter.addFooterView(view);
        }
    }

    @Override
    public void onRefresh() {
        // Both fields must be reset before initData, because initData reads page and the response
        // handler reads fag.
        page = 1;
        fag = false;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        fag = true;
        page += 1;
        initData();
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Only code "40000" counts as success. Any other code leaves the list unchanged and
            // shows nothing.
            if(jsonObject.getString("code").equals("40000")){
                entity = com.alibaba.fastjson.JSONObject.parseObject(s, OrderManagerEntity.class);
                if(!fag){
                    getUrlData();
                }else{
                    getUrlAddData();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshData() {
        // The presenter uses this hook to force a reload from page 1.
        onRefresh();
    }
}
