/*
 * Loads one category's shops from apps/company/index page by page and shows them in a ListView
 * whose height is pushed up to the enclosing ViewPager. load() starts page 1 when the page is
 * shown; pulling down or up sets page and flag, then calls requestData. OkHttp answers arrive off
 * the main thread, so the parsed entity goes into a field and a message to handler does the list
 * and view work. The list is one instance shared with the adapter, cleared or appended to but
 * never replaced.
 */
package com.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;

import com.activity.ActivityCompanyNew;
import com.activity.ActivityShopClassify;
import com.adapter.ShopClassifyAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseFragment;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.CommonUntil;
import com.entity.ShopClassifyEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.FragmentShopClassifyListItemBinding;

/**
 * 店铺分类的一页: 列出"id"参数这个分类下的店铺(ActivityShopClassify 和 FragmentHomeShop 的分页)。
 * 在 ActivityShopClassify 里按它搜索框的文字筛选; 列表高度撑开外层的 ViewPager。
 */
public class FragmentShopClassify extends BaseFragment {
    private FragmentShopClassifyListItemBinding binding = null;
    private String id = "";
    /**
     * The last parsed answer: set in the network callback, then read by handler when message 1
     * arrives.
     */
    private ShopClassifyEntity entity;
    private List<ShopClassifyEntity.ListBean.CompanyListBean> list = new ArrayList<>();
    private ShopClassifyAdapter adapter;
    /**
     * False means the next answer replaces the list, true means it is appended; it is set together
     * with page before each request.
     */
    private boolean flag = false;
    private int page = 1;
    private String title = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop_classify_list_item, container, false);
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initClick();
        // The pager marks its current page visible before the page is attached, so the first
        // load of the visible page starts here.
        if (getUserVisibleHint()) {
            load();
        }
    }

    private void initView() {
        // Load more stays off until a page of 10 or more shops arrives.
        binding.refresh.setLoadMore(false);
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                flag = false;
                page = 1;
                requestData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                flag = true;
                // page is raised before the answer is known, and an empty later page only turns
                // load more off without lowering it again.
                page++;
                requestData();
            }
        });
    }

    private void initClick() {
        binding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                Bundle bundle = new Bundle();
                // position indexes list directly, the same list the adapter was built over.
                bundle.putString("id", list.get(position).getCompany_id());
                StartActivity(ActivityCompanyNew.class, bundle);
            }
        });
    }

    /**
     * Reloads page 1 with the host's current search text.
     */
    private void load() {
        startLoad(4);
        // In any other host, such as the home page, title keeps the value it already had.
        if (getActivity() instanceof ActivityShopClassify) {
            title = ((ActivityShopClassify) getActivity()).binding.edittext.getText().toString();
        }
        flag = false;
        page = 1;
        requestData();
    }

    private void requestData() {
        // Example: search text abc, category 5, second page gives
        // apps/company/index?&title=abc&cid=5&page=2.
        String url = "apps/company/index?&title=" + title + "&cid=" + id + "&page=" + page;
        Log(url);
        Call call = getHttpCall(url);
        // enqueue runs these callbacks on an OkHttp worker thread, so list and views are only
        // touched in handler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                Toast("网络错误");
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                String result = response.body().string();
                Log(result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optInt("code") == 40000) {
                        entity = JSON.parseObject(result, ShopClassifyEntity.class);
                        // A success with no shops sends 2 rather than 1, so load more is turned
                        // off and nothing is appended.
                        handler.sendEmptyMessage(entity.getList().getCompany_list().size() == 0 ? 2 : 1);
                    } else {
                        Toast(object.optString("hint"));
                        handler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Messages: 1 a page with shops (page 1 replaces the list, later pages are appended), 2 an
     * empty page, 3 only stops the spinners.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both spinners are stopped on every message, whichever pull started the request.
            binding.refresh.finishRefresh();
            binding.refresh.finishRefreshLoadMore();
            if (msg.what == 1) {
                List<ShopClassifyEntity.ListBean.CompanyListBean> data = entity.getList().getCompany_list();
                if (flag) {
                    list.addAll(data);
                } else {
                    list.clear();
                    list.addAll(data);
                }
                // Fewer than 10 shops means this was the last page.
                binding.refresh.setLoadMore(data.size() >= 10);
                showList();
            } else if (msg.what == 2) {
                binding.refresh.setLoadMore(false);
                // Only an empty first page clears the list; an empty later page keeps the rows
                // already shown.
                if (!flag) {
                    list.clear();
                    if (!title.equals("")) {
                        Toast("暂无搜索结果！");
                    }
                }
                showList();
            }
        }
    };

    private void showList() {
        // The adapter is created once over list; later answers refill list and only notify it.
        if (adapter == null) {
            adapter = new ShopClassifyAdapter(context, list);
        }
        if (binding.listview.getAdapter() != adapter) {
            binding.listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The list sits in the host's scroll view, so the host pager takes the height of all rows.
        CommonUntil.setListViewHeightBasedOnChildren(binding.listview);
        int height = CommonUntil.setListViewHeightBasedOnChildren1(binding.listview);
        ViewPager pager = findPager();
        if (pager != null) {
            ViewGroup.LayoutParams params = pager.getLayoutParams();
            // The pager is never lower than 300dp, so a short or empty list keeps the page tall;
            // at density 2.0 a list of 450px gives 600px.
            params.height = Math.max(height, CommonUntil.dip2px(context, 300));
            pager.setLayoutParams(params);
        }
    }

    private ViewPager findPager() {
        ViewParent parent = binding.getRoot().getParent();
        // Walks up from the fragment's root; with no ViewPager above it, or before the root is
        // attached, the loop ends at null and showList leaves the size alone.
        while (parent != null && !(parent instanceof ViewPager)) {
            parent = parent.getParent();
        }
        return (ViewPager) parent;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page is shown again (or the host's search button is pressed) it reloads.
        if (isVisibleToUser && binding != null && context != null) {
            load();
        }
    }
}
