package com.activity;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import com.adapter.CommonCollectAdapter;
import com.adapter.NewsMessageAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.BaseCommonAdapter;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.UserUntil;
import com.custom.CustomDialog;
import com.entity.NewsMessageEntity;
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
import org.obvaren.zgzye.databinding.ActivityNewsMessageBinding;

// 最新消息==》未读消息
public class ActivityNewsMessage extends BaseActivity {
    /**
     * Data binding for the layout; it is assigned before super.onCreate, so anything the base
     * class does in onCreate can already see it.
     */
    private ActivityNewsMessageBinding mBinding = null;
    /**
     * Rows shown by the adapter. A refresh replaces this reference with the parsed list, and
     * loadData then builds a new adapter over it.
     */
    private List<NewsMessageEntity.ListBean.NewsMessageBean> mList = new ArrayList<>();
    private NewsMessageAdapter newsMessageAdapter;
    /**
     * Last parsed response. It starts non-null so the edit toggle can call getList() before the
     * first load finishes.
     */
    private NewsMessageEntity mEntity = new NewsMessageEntity();
    private int page = 1;
    /**
     * False means the next successful load replaces mList and rebuilds the adapter; true means it
     * appends and only notifies.
     */
    private boolean flag = false;
    private String mDataId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, unlike the other activities, so base
        // setup sees the bound layout.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_news_message);
        super.onCreate(savedInstanceState);
        initToolBar(mBinding.toolbar);
        // Hides the unread marker on ActivityMyMessage through its static instance. It assumes
        // that activity was created first; otherwise this throws.
        ActivityMyMessage.activityMyMessage.mBindng.tvnewsMessage.setVisibility(View.GONE);
        initView();
        // The message fetch closes this loading state, and initData also closes it as soon as the
        // request is queued.
        startLoad(4);
        initData();
        initClick();
    }

    private void initClick() {
        mBinding.btnEdit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Edit mode is only toggled when the last parsed page has rows. An empty page
                // leaves the switch checked with no edit bar shown.
                if (mEntity.getList().getNews_message().size() != 0) {
                    if (isChecked) {
                        mBinding.llLayout.setVisibility(View.VISIBLE);
                        newsMessageAdapter.Opearable(true);
                    } else {
                        mBinding.llLayout.setVisibility(View.GONE);
                        newsMessageAdapter.Opearable(false);
                    }
                    newsMessageAdapter.notifyDataSetChanged();
                }
            }
        });
        mBinding.cbxCollectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking select-all clears the id list before marking every row, so no id is
                // added twice.
                if (isChecked) {
                    newsMessageAdapter.mDataId.clear();
                    newsMessageAdapter.configCheckMap(true);
                } else {//当全选操作是点击“取消”时
                    // Unchecking only clears the selections when the map is not mixed. If
                    // select-all drops because one row was deselected, the other row choices stay.
                    if (!(newsMessageAdapter.getIsCheckMap().containsValue(true) && newsMessageAdapter.getIsCheckMap().containsValue(false))) {
                        newsMessageAdapter.mDataId.clear();
                        newsMessageAdapter.configCheckMap(false);
                    }
                }
                newsMessageAdapter.notifyDataSetChanged();
            }
        });
        mBinding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog customDialog = new CustomDialog.Builder(ActivityNewsMessage.this)
                        .setMessage("确定删除选择的消息？")
                        .setNegativeButton("确定删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //删除的话先打印出id
                                getCheckBoxId();
                                Log("删除的id:" + mDataId);
                                deleteCollect(mDataId);
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("我在想想", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                customDialog.show();
            }
        });
    }

    /**
     * Sends the comma-separated ids. Code 40000 means success; the handler then reloads the list.
     * Network failures are ignored without notice.
     */
    private void deleteCollect(String mDataId) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        builder.add("id", mDataId);
        Call call = getHttpCall("apps/member/newsMessageDel", builder);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                // This runs on the OkHttp thread, so UI work goes through the handler. Toast is
                // assumed to post to the main thread itself.
                String string = response.body().string();
                Log(string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.optString("code").equals("40000")) {
                        handler.sendEmptyMessage(4);
                        Toast(jsonObject.optString("hint").toString().toString());
                    } else {
                        Toast(jsonObject.optString("hint").toString().toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * With select-all on, ids come from every row, for example "3,7,9". Otherwise they come from
     * the adapter's id list, with the brackets of its toString removed.
     */
    private void getCheckBoxId() {
        mDataId = "";
        if (mBinding.cbxCollectAll.isChecked()) {
            for (int i = 0; i < mList.size(); i++) {
                if (i == mList.size() - 1) {
                    mDataId += mList.get(i).getReply_id();
                } else {
                    mDataId += mList.get(i).getReply_id() + ",";
                }
            }
        } else {
            // The list's toString gives "[3, 7]", and the substring keeps "3, 7" with the spaces.
            // An empty selection gives "".
            mDataId = NewsMessageAdapter.mDataId.toString().substring(1, NewsMessageAdapter.mDataId.toString().length() - 1);
            Log(CommonCollectAdapter.mDataId.toString());
            Log(mDataId + "---11" + NewsMessageAdapter.mDataId.toString() + "--" + (CommonCollectAdapter.mDataId.toString()));
        }
    }

    private void initView() {
        // Load-more stays off until a page with rows arrives.
        mBinding.refresh.setLoadMore(false);
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-to-refresh goes back to page 1 in replace mode and leaves edit mode.
                mList.clear();
                if (newsMessageAdapter != null) {
                    newsMessageAdapter.notifyDataSetChanged();
                }
                page = 1;
                flag = false;
                mBinding.llLayout.setVisibility(View.GONE);
                mBinding.btnEdit.setChecked(false);
                initData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                page++;
                flag = true;
                initData();
            }
        });
    }

    /**
     * Runs fetch results on the main thread. 1 rebuilds the adapter, 2 appends a page and
     * notifies it, 3 handles an empty page, and 4 reloads after a delete.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                loadData();
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
            } else if (msg.what == 2) {
                mList.addAll((List<NewsMessageEntity.ListBean.NewsMessageBean>) msg.obj);
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
                newsMessageAdapter.notifyDataSetChanged();
            } else if (msg.what == 3) {
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
                // The no-data view is only shown when the first page is empty. An empty later page
                // just stops load-more.
                if (page == 1) {
                    mBinding.refresh.setVisibility(View.GONE);
                    mBinding.rlNodata.setVisibility(View.VISIBLE);
                }
            } else if (msg.what == 4) {
                // After a delete, selections are cleared, the refresh listener is attached again,
                // and page 1 is fetched again.
                page = 1;
                flag = false;
                newsMessageAdapter.mDataId.clear();
                initView();
                initData();
            }
        }
    };

    private void initData() {
        mBinding.btnEdit.setChecked(false);
        mBinding.llLayout.setVisibility(View.GONE);
        // The token and page go in the query string. The page is 1-based.
        String url = "apps/member/newsMessage?token=" + UserUntil.getToken(context) + "&page=" + page;
        Call call = getHttpCall(url);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast("网络错误");
                loadFailed();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String json = response.body().string();
                Log(json + "json");
                try {
                    JSONObject obj = new JSONObject(json);
                    if (obj.optString("code").equals("40000")) {
                        mEntity = JSON.parseObject(json, NewsMessageEntity.class);
                        // An empty page turns off load-more. It also changes the refresh view off
                        // the main thread, from this OkHttp callback.
                        if (mEntity.getList().getNews_message().size() == 0) {
                            mBinding.refresh.setLoadMore(false);
                            Toast("没数据了");
                            handler.sendEmptyMessage(3);
                        } else {
                            mBinding.refresh.setLoadMore(true);
                            if (flag) {
                                handler.obtainMessage(2, mEntity.getList().getNews_message()).sendToTarget();
                            } else {
                                mList = mEntity.getList().getNews_message();//1是刷新
                                handler.sendEmptyMessage(1);
                            }
                        }
                    } else {
                        Toast(obj.getString("hint"));
                        // An error reply ends the spinners and gives a load-more's page back, as a
                        // failed call does.
                        loadFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that can't be read ends them and gives the page back too.
                    loadFailed();
                }
            }
        });
        // This runs right after the request is queued, not when it finishes, so the loading state
        // ends before any data arrives.
        stopLoad();
    }

    /**
     * Ends a load that brought no page: a load-more gives its page back, and the loading view and
     * spinners stop on the main thread.
     */
    private void loadFailed() {
        if (flag) {
            page = page - 1;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopLoad();
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
            }
        });
    }

    private void loadData() {
        // A new adapter is built on each refresh, so edit mode and selection state are reset.
        newsMessageAdapter = new NewsMessageAdapter(context, mList, R.layout.recyclerview_item_msg_industry_circle, mBinding.cbxCollectAll);
        mBinding.rvMsg.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvMsg.setAdapter(newsMessageAdapter);
        newsMessageAdapter.setOnItemClickLitener(new BaseCommonAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The clicked row's comment id is passed to the reply screen under the key "id".
                bundle.putString("id", mList.get(position).getComment_id());
                StartActivity(ActivityInformationReply.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }
}
