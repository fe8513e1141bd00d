/*
 * Shows one company's purchase requests in a pull-to-refresh list and opens a request's detail
 * screen when a row is tapped. Refresh and load-more set flag and page, then requestData asks the
 * server for that company and page. Its callback runs off the main thread, parses the reply into
 * entity and posts message 1 or 3 to handler. The handler stops the spinners and merges the rows
 * into list, which the adapter shares.
 */
package com.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.activity.ActivityAsToBuyDetail;
import com.adapter.AskToBuyListAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseCompanyFragment;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.entity.AskToBuyClassifyEntity;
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
import org.obvaren.zgzye.databinding.FragmentAsktoBuyBinding;

/**
 * 店铺页"商家求购"一栏: 这家店铺("id"参数)发布的求购, 点击看求购详情
 */
public class FragmentAsktoBuyListShop extends BaseCompanyFragment {
    /**
     * Null until onCreateView, so the scroll hooks below check it.
     */
    private FragmentAsktoBuyBinding binding;
    /**
     * Stays "" when the fragment was given no arguments.
     */
    private String companyId = "";
    /**
     * Written on the callback thread and read by handler message 1; it holds only the latest
     * reply.
     */
    private AskToBuyClassifyEntity entity;
    /**
     * Cleared and refilled in place, never replaced, so the adapter built over it stays bound.
     */
    private List<AskToBuyClassifyEntity.ListBean.NeedListBean> list = new ArrayList<>();
    private AskToBuyListAdapter adapter;
    /**
     * True means the next reply is a load-more page to append; false means page 1, which replaces
     * the rows.
     */
    private boolean flag = false;
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_askto_buy, container, false);
        if (getArguments() != null) {
            companyId = getArguments().getString("id");
        }
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new AskToBuyListAdapter(context, list);
        binding.listview.setAdapter(adapter);
        // Load-more stays off until a page of at least 10 rows arrives.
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
                // The page moves forward before the request; every failure path moves it back.
                page++;
                requestData();
            }
        });
        binding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                Bundle bundle = new Bundle();
                // position indexes list directly, so rows and list entries must stay in the same
                // order.
                bundle.putString("id", list.get(position).getNeed_id());
                StartActivity(ActivityAsToBuyDetail.class, bundle);
            }
        });
        requestData();
    }

    private void requestData() {
        // For example, companyId "7" and page 2 give "apps/index/need?&company_id=7&page=2".
        String url = "apps/index/need?&company_id=" + companyId + "&page=" + page;
        Call call = getHttpCall(url);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast("网络错误");
                // Keeps page at least 1: a load-more from 1 to 2 that fails returns to 1, and a
                // failed refresh stays at 1.
                if (page > 1) {
                    page--;
                }
                // Message 3 leaves the shown rows as they were.
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String result = response.body().string();
                Log(result);
                try {
                    JSONObject object = new JSONObject(result);
                    // 40000 is the success code; any other code shows the reply's hint.
                    if (object.optInt("code") == 40000) {
                        entity = JSON.parseObject(result, AskToBuyClassifyEntity.class);
                        handler.sendEmptyMessage(1);
                    } else {
                        Toast(object.optString("hint"));
                        // An error reply gives a load-more's page back, as a failed call does.
                        if (page > 1) {
                            page--;
                        }
                        handler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that can't be read ends the spinners and gives the page back too.
                    if (page > 1) {
                        page--;
                    }
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }

    /**
     * Messages: 1 a loaded page (page 1 replaces the rows, later pages are appended), 3 only stops
     * the spinners.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both finish calls run for every message, whichever spinner is active.
            binding.refresh.finishRefresh();
            binding.refresh.finishRefreshLoadMore();
            if (msg.what == 1) {
                List<AskToBuyClassifyEntity.ListBean.NeedListBean> data = entity.getList().getNeed_list();
                if (!flag) {
                    list.clear();
                }
                list.addAll(data);
                // A full page of 10 rows keeps load-more on; a page of 7 rows turns it off.
                binding.refresh.setLoadMore(data.size() >= 10);
                // The toast shows only when a page-1 reply has no rows.
                if (!flag && list.size() == 0) {
                    Toast("该商家暂无求购信息");
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public boolean canScrollVertically(int direction) {
        // Reports false before the view exists.
        return binding != null && binding.listview.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int y, long duration) {
        if (binding != null) {
            // Hands the remaining fling distance and its duration to the list view.
            binding.listview.smoothScrollBy(y, (int) duration);
        }
    }
}
