/*
 * Lists the circle history for the user's token page by page, with pull-to-refresh and load-more.
 * requestData fetches the current page on an OkHttp thread; with flag false the page replaces list
 * and goes through message 1, which builds a new adapter, while with flag true message 2 appends
 * it. An empty page turns load-more off and shows the footer's bottom view through message 3. The
 * refresh listener and onResume set page and flag before each request, and the callback reads them
 * to choose replace or append.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import com.adapter.FriendCicleHistoryAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.StatusBarCompat2;
import com.common.UserUntil;
import com.entity.FriendCicleHistoryEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityFriendCicleHistoryBinding;

public class ActivityFriendCicleHistory extends BaseActivity {

    private ActivityFriendCicleHistoryBinding binding;

    /**
     * Bottom view inside the footer; shown after an empty page, hidden again on pull-to-refresh.
     */
    private RelativeLayout rel;

    private View view;

    /**
     * 1-based page sent with the request; load-more increments it before requesting.
     */
    private int page = 1;

    /**
     * false replaces the list with the fetched page, true appends it.
     */
    private Boolean flag = false;

    /**
     * requestData assigns a new list object on each replacing load, which is why message 1 builds
     * a new adapter rather than notifying the old one.
     */
    private List<FriendCicleHistoryEntity.ListBean.CircleBean> list = new ArrayList<>();

    private FriendCicleHistoryAdapter adapter;

    private FriendCicleHistoryEntity bean;

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {

                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
                // The adapter is handed the list object requestData just assigned; message 2 later
                // adds to that same object.
                adapter = new FriendCicleHistoryAdapter(context, list);
                // Message 1 runs on every refresh or resume that reloads page 1, so the footer view
                // is only added when the list has none yet.
                if (binding.listview.getFooterViewsCount() == 0) {
                    binding.listview.addFooterView(view);
                }
                binding.listview.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 2) {
                // Appends the later page to the list the current adapter was built on.
                list.addAll((List<FriendCicleHistoryEntity.ListBean.CircleBean>) msg.obj);
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
                adapter.notifyDataSetChanged();
            } else if (msg.what == 3) {
                rel.setVisibility(View.VISIBLE);
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_friend_cicle_history);
        initToolBar();
        initView();
        startLoad(4);
        requestData();
    }

    private void initToolBar() {
        StatusBarCompat2.setStatusBarColor(context);
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bar));
        binding.toolbar.setNavigationIcon(R.mipmap.ic_back);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The footer is inflated once here and attached in message 1.
        view = View.inflate(context, R.layout.list_item_friendciclehistorybottom, null);
        rel = (RelativeLayout) view.findViewById(R.id.listview_bottom);

    }


    private void initView() {

        // Load-more stays off until a non-empty page arrives.
        binding.refresh.setLoadMore(false);
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                rel.setVisibility(View.GONE);

                // Clearing and notifying first removes the old rows at once, before the new page
                // returns.
                if (list != null) {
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
                // Page advances before the request, so the request names the page being fetched.
                page++;
                requestData();
            }
        });


    }

    private void requestData() {
        String url = "apps/circle/histroy?&token="+UserUntil.getToken(context)+"&page="+page;
        Call call = getHttpCall(url);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
                Toast("网络出错");
                stopLoad();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                String result = response.body().string();
                Log(result);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    if (code == 40000) {
                        bean  = JSON.parseObject(result, FriendCicleHistoryEntity.class);
                        // Only code 40000 is handled. An empty circle list ends paging: load-more
                        // is disabled and message 3 shows the bottom view, while a non-empty one
                        // enables load-more again.
                        if (bean.getList().getCircle().size() == 0) {
                            binding.refresh.setLoadMore(false);
                            Toast("没数据了！");
                            handler.sendEmptyMessage(3);
                        } else {
                            binding.refresh.setLoadMore(true);
                            if (flag) {
                                handler.obtainMessage(2, bean.getList().getCircle()).sendToTarget();
                            } else {
                                // The list reference is replaced here, on the worker thread, and
                                // message 1 then builds the adapter on it.
                                list = bean.getList().getCircle();
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reloads on every resume, including the first one right after onCreate, so opening the screen
     * sends two requests. page and flag are reset here, so a resume after paging reloads page 1 in
     * replace mode.
     */
    @Override
    protected void onResume() {
        super.onResume();
        flag = false;
        page = 1;
        startLoad(4);
        requestData();
    }
}
