/*
 * Shows one category's purchase requests as a paged, searchable list inside
 * ActivityAskToBuyClassify. Loading starts each time the page becomes visible, using the
 * activity's search text as the title filter and this page's "id" argument as the category.
 * requestData sends the query and uses flag to treat the reply as a refresh or a load-more, then
 * posts messages to handler, which rebuilds or extends the list and resizes the activity's pager
 * to the list height. Failures and error replies stop the refresh animations and give a
 * load-more's page back.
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
import com.activity.ActivityAskToBuyClassify;
import com.adapter.AskToBuyListAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseFragment;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.CommonUntil;
import com.entity.AskToBuyClassifyEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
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
 * 我要求购fragment
 */
public class FragmentAsktoBuy extends BaseFragment {
    private FragmentAsktoBuyBinding binding;
    /**
     * Category id from the arguments; stays "" when none were given.
     */
    private String id = "";
    private AskToBuyListAdapter adapter;
    private List<AskToBuyClassifyEntity.ListBean.NeedListBean> list = new ArrayList<>();
    private AskToBuyClassifyEntity entity;
    /**
     * true while the request in flight is a load-more, false for a refresh; it decides both how a
     * reply is merged and whether a failure rolls page back.
     */
    private boolean flag = false;
    private int page = 1;
    /**
     * Search text, read from the activity's edit box when the page becomes visible; "" means no
     * filter.
     */
    private String title = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_askto_buy, container, false);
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
    }

    private void initView() {
        // Load-more stays off until a reply brings a non-empty page.
        binding.refresh.setLoadMore(false);
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                if (list != null) {
                    // Clearing and notifying before the request empties the visible list at once,
                    // not only after the reply.
                    list.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                flag = false;
                page = 1;
                requestData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                flag = true;
                // page is raised before the request so the URL asks for the next page; it is
                // lowered again if that request fails.
                page++;
                requestData();
            }
        });
    }

    private void initClick() {
        binding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes list directly, and list holds the rows the adapter shows.
                bundle.putString("id", list.get(position).getNeed_id());
                StartActivity(ActivityAsToBuyDetail.class,bundle);
            }
        });
    }


    /**
     * 请求数据
     */
    private void requestData() {
        String url = "apps/index/need?";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // Example: title "", cid "5" and page 2 give apps/index/need?&title=&cid=5&page=2.
        url = url + "&title=" + title + "&cid=" + id + "&page=" + page;
        Call call = getHttpCall(url);
        Log(builder.toString());
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast("网络错误");
                stopLoad();
                if (flag) {
                    // Example: a load-more for page 3 that fails puts page back to 2, so the next
                    // pull asks for page 3 again.
                    page--;
                }
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // stopLoad runs before parsing, so the loading indicator ends for every reply,
                // readable or not.
                stopLoad();
                String result = response.body().string();
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    if (code == 40000) {
                        entity = JSON.parseObject(result, AskToBuyClassifyEntity.class);
                        // An empty page turns load-more off; during a search refresh it also clears
                        // the list and refreshes the view so old results disappear.
                        if (entity.getList().getNeed_list().size() == 0) {
                            binding.refresh.setLoadMore(false);
                            if (!flag && !title.equals("")) {
                                Toast("暂无搜索结果！");
                                handler.obtainMessage(2, 1, 0).sendToTarget();
                            } else {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            binding.refresh.setLoadMore(true);
                            if (flag) {
                                handler.obtainMessage(2, entity.getList().getNeed_list()).sendToTarget();
                            } else {
                                //下拉刷新
                                List<AskToBuyClassifyEntity.ListBean.NeedListBean> needList = entity.getList().getNeed_list();
                                // A first page with fewer than 10 items is treated as the last
                                // one, so load-more is not offered.
                                if(needList.size()<10){
                                    binding.refresh.setLoadMore(false);
                                }
                                handler.obtainMessage(1, needList).sendToTarget();
                            }
                        }
                    } else {
                        Toast(object.optString("hint"));
                        // An error reply ends the spinners and gives a load-more's page back, as a
                        // failed call does.
                        if (flag) {
                            page--;
                        }
                        handler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that can't be read ends them and gives the page back too.
                    if (flag) {
                        page--;
                    }
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            startLoad(4);
            // Each time the page is shown it rereads the shared search box and reloads from page
            // 1, so switching tabs applies the current search.
            title = ActivityAskToBuyClassify.activityAskToBuyClassify.binding.edittext.getText().toString();
            flag = false;
            page = 1;
            requestData();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages: 1 sets a new adapter after a refresh, 2 appends or clears and then
            // notifies, 3 only stops the spinners, and 4 resizes.
            if (msg.what == 1) {
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
                // After a refresh, list points at the new page and a new adapter is built over it,
                // so later load-mores append to this same list.
                list = (List<AskToBuyClassifyEntity.ListBean.NeedListBean>) msg.obj;
                adapter = new AskToBuyListAdapter(context, list);
                binding.listview.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                handler.sendEmptyMessage(4);
            } else if (msg.what == 2) {
                // arg1 is 1 only for a search refresh with no results; it wipes the rows, and the
                // null obj then adds nothing.
                if (msg.arg1 == 1) {
                    list.clear();
                }
                if (msg.obj != null) {
                    list.addAll((List<AskToBuyClassifyEntity.ListBean.NeedListBean>) msg.obj);
                }
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
                // adapter is null until a first refresh reply arrives, so an append before that
                // updates only list.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                handler.sendEmptyMessage(4);
            } else if (msg.what == 3) {
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
            } else if (msg.what == 4) {
                // Measures the rows and sets the activity's pager to the returned height, so the
                // pager grows or shrinks with the list.
                CommonUntil.setListViewHeightBasedOnChildren(binding.listview);
                int height = CommonUntil.setListViewHeightBasedOnChildren1(binding.listview);
                ViewGroup.LayoutParams params = ActivityAskToBuyClassify.activityAskToBuyClassify.binding.pager.getLayoutParams();
                params.height = height;
                ActivityAskToBuyClassify.activityAskToBuyClassify.binding.pager.setLayoutParams(params);
            }
        }
    };
}
