package com.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.adapter.ProductManageNewAdapter;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.LSharePreference;
import com.common.UserUntil;
import com.entity.ProductManageNewEntity;
import com.zalmevan.presenter.ProductManagePresenter;
import com.zalmevan.view.ProductManageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.FragmentProductManageNewBinding;

/**
 * One tab of ActivityProductManageNew: the seller's products in the state given by the "id"
 * argument ("1" on sale, "2" sold out, "3" in the warehouse), filtered by the group and sort that
 * the activity keeps in the preferences "product_group_id" and "product_sort_id". The bottom bars
 * and the row actions belong to ProductManagePresenter.
 */
public class FragmentProductManageNew extends BaseFragment implements IHttpRequest, ProductManageView,
        ProductManageNewAdapter.CheckBoxChangeListener {

    private FragmentProductManageNewBinding binding = null;
    /**
     * Passed only to the presenter.
     */
    private String title = "";
    private String id = "";
    /**
     * True while a further page is loading (its rows are appended); the activity sets it false
     * with page 1 before calling initData after a new filter.
     */
    public boolean flag = false;
    /**
     * Public so the activity can reset it to 1 before calling initData.
     */
    public int page = 1;
    /**
     * The one list the adapter and the presenter (adapter.data) share, so it is refilled, never
     * replaced.
     */
    private List<ProductManageNewEntity.ListBean.ProductListBean> list = new ArrayList<>();
    private ProductManageNewAdapter adapter;
    private ProductManagePresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            id = getArguments().getString("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_manage_new, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter gets the shared list and the state id; the list is only ever refilled.
        adapter = new ProductManageNewAdapter(context, list, id);
        adapter.setCheckBoxChangeListener(this);
        mPresenter = new ProductManagePresenter(context, this, binding, title, adapter);
        // The adapter and the presenter need each other, so the presenter is set on the adapter
        // after both exist.
        adapter.setPresenter(mPresenter);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerview.setAdapter(adapter);
        binding.refresh.setLoadMore(true);
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                binding.refresh.setLoadMore(true);
                flag = false;
                page = 1;
                initData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                flag = true;
                page = page + 1;
                initData();
            }
        });
        // Covers a tab that was marked visible before its views existed; setUserVisibleHint skips
        // that case.
        if (getUserVisibleHint()) {
            refreshData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab is shown its first page is loaded again with the current filter.
        if (isVisibleToUser && mPresenter != null) {
            refreshData();
        }
    }

    public void initData() {
        // Both filters are read at each request, so a change the activity stores applies to the
        // next page loaded.
        String group_id = LSharePreference.getInstance(context).getString("product_group_id");
        String sort_id = LSharePreference.getInstance(context).getString("product_sort_id");
        String url = "apps/merchantsProduct/index?token=" + UserUntil.getToken(context) + "&page=" + page
                + "&state=" + id + "&group_id=" + group_id + "&order=" + sort_id;
        httpGetRequset(this, url, ProductManageNewEntity.class, null, 0);
    }

    @Override
    public void responseSucceed(int type, String result, Object mClass) {
        // The spinners stop on every reply, whatever its code.
        stopLoad();
        binding.refresh.finishRefresh();
        binding.refresh.finishRefreshLoadMore();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("40000")) {
                ProductManageNewEntity entity = com.alibaba.fastjson.JSONObject.parseObject(result, ProductManageNewEntity.class);
                List<ProductManageNewEntity.ListBean.ProductListBean> page_list = entity.getList().getProduct_list();
                if (!flag) {
                    // Clearing and adding keeps the object the adapter and presenter hold; page 1
                    // becomes the whole list.
                    list.clear();
                    list.addAll(page_list);
                } else if (page_list.size() == 0) {
                    Toast("没有更多数据了");
                    binding.refresh.setLoadMore(false);
                } else {
                    list.addAll(page_list);
                }
                // Runs for page 1 and for later pages alike, including the empty case.
                adapter.notifyDataSetChanged();
            } else {
                Toast(jsonObject.getString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * After a product action: the first page again.
     */
    @Override
    public void refreshData() {
        // A reload after a product action turns load more back on, in case an empty page had
        // turned it off.
        binding.refresh.setLoadMore(true);
        flag = false;
        page = 1;
        // This spinner is stopped by stopLoad at the top of responseSucceed.
        startLoad(1);
        initData();
    }

    /**
     * Batch mode on (true): rows show checkboxes; off: the checks are dropped.
     */
    @Override
    public void refreshAdapter(boolean flag) {
        // The adapter reads this flag to show or hide the checkboxes.
        adapter.flag = flag;
        if (!flag) {
            // Clears every row's check so no old selection is left when batch mode ends.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheck(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The checks live in the beans, which the presenter reads on its bulk buttons; this tab has
     * nothing else to update.
     */
    @Override
    public void checkBoxChange() {
    }
}
