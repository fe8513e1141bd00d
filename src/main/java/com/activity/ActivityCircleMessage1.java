/*
 * Pages through replies to the user's circle posts with GETs of type 0, and deletes the checked
 * ones with a POST of type 1, after which page 1 reloads. A page-1 reply replaces mList and builds
 * a new adapter through loadAdapter, which also resets edit mode and select-all; later pages
 * append. The checked ids live in NewsMessageAdapter's static mDataId, which the delete button
 * joins. Opening the screen hides tvindustryCircle on ActivityMyMessage when that screen exists.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import com.adapter.NewsMessageAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.BaseCommonAdapter;
import com.base.http.IHttpRequest;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.UserUntil;
import com.entity.NewsMessageEntity;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityCircleMessage1Binding;

/**
 * 行业圈消息: 别人对我的行业圈动态的回复; 点一条打开那条动态, 编辑模式下勾选删除
 */
public class ActivityCircleMessage1 extends BaseActivity implements IHttpRequest {

    private ActivityCircleMessage1Binding mBinding = null;
    private List<NewsMessageEntity.ListBean.NewsMessageBean> mList = new ArrayList<>();
    private NewsMessageAdapter mAdapter;
    /**
     * Pages start at 1. Pull-to-refresh resets to 1, and load more increments before requesting.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_circle_message1);
        initToolBar(mBinding.toolbar);
        if (ActivityMyMessage.activityMyMessage != null) {
            ActivityMyMessage.activityMyMessage.mBindng.tvindustryCircle.setVisibility(View.GONE);
        }
        mBinding.rvMsg.setLayoutManager(new LinearLayoutManager(this));
        loadAdapter();
        initView();
        initClick();
        startLoad(4);
        initData();
    }

    private void initView() {
        // Load more stays off until a reply returns items.
        mBinding.refresh.setLoadMore(false);
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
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

    private void initClick() {
        mBinding.btnEdit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The delete bar shows only in edit mode and only with at least one message.
                mBinding.llLayout.setVisibility(isChecked && mList.size() > 0 ? View.VISIBLE : View.GONE);
                mAdapter.Opearable(isChecked);
                mAdapter.notifyDataSetChanged();
            }
        });
        mBinding.cbxCollectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The adapter receives this box in its constructor. When the check map holds both
                // true and false, the box went off while some rows stay checked, and those
                // selections are kept.
                if (isChecked) {
                    NewsMessageAdapter.mDataId.clear();
                    mAdapter.configCheckMap(true);
                } else if (!(mAdapter.getIsCheckMap().containsValue(true) && mAdapter.getIsCheckMap().containsValue(false))) {
                    // 取消全选(不是因为取消了某一行)
                    NewsMessageAdapter.mDataId.clear();
                    mAdapter.configCheckMap(false);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mBinding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NewsMessageAdapter.mDataId.size() == 0) {
                    Toast("请选择要删除的消息");
                    return;
                }
                String ids = "";
                // The ids are joined with commas, so ["7", "9"] becomes "7,9".
                for (int i = 0; i < NewsMessageAdapter.mDataId.size(); i++) {
                    ids += (i == 0 ? "" : ",") + NewsMessageAdapter.mDataId.get(i);
                }
                startLoad(4);
                FormEncodingBuilder builder = new FormEncodingBuilder();
                builder.add("token", UserUntil.getToken(context));
                builder.add("id", ids);
                httpPostRequset(ActivityCircleMessage1.this, "apps/member/circleMessageDel", builder, null, null, 1);
            }
        });
    }

    private void initData() {
        httpGetRequset(this, "apps/member/circleMessage?token=" + UserUntil.getToken(context) + "&page=" + page, null, null, 0);
    }

    private void loadAdapter() {
        // 新的适配器, 勾选和编辑模式重新开始
        mBinding.btnEdit.setChecked(false);
        mBinding.cbxCollectAll.setChecked(false);
        mBinding.llLayout.setVisibility(View.GONE);
        mAdapter = new NewsMessageAdapter(context, mList, R.layout.recyclerview_item_msg_industry_circle, mBinding.cbxCollectAll);
        mBinding.rvMsg.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new BaseCommonAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The row opens the circle post it belongs to, by circle_id.
                bundle.putString("id", mList.get(position).getCircle_id());
                StartActivity(ActivityFriendCicleDetail.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        // Both refresh animations stop whatever the reply says.
        mBinding.refresh.finishRefresh();
        mBinding.refresh.finishRefreshLoadMore();
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (!jsonObject.optString("code").equals("40000")) {
                Toast(jsonObject.optString("hint"));
                return;
            }
            if (type == 1) {
                // 删除后从第一页重新加载
                Toast(jsonObject.optString("hint"));
                // After a delete, page 1 is reloaded, so the list and adapter are rebuilt without
                // the removed rows.
                page = 1;
                initData();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // This is reached only by a successful type 0 reply.
        NewsMessageEntity mEntity = JSON.parseObject(s, NewsMessageEntity.class);
        List<NewsMessageEntity.ListBean.NewsMessageBean> data = mEntity.getList().getCircle_message();
        if (page == 1) {
            mList = data;
            loadAdapter();
        } else {
            mList.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
        // An empty page turns load more off, so paging stops there.
        mBinding.refresh.setLoadMore(data.size() > 0);
        // The empty view shows only when the first page has no messages. An empty later page keeps
        // the list.
        if (page == 1 && data.size() == 0) {
            mBinding.refresh.setVisibility(View.GONE);
            mBinding.rlNodata.setVisibility(View.VISIBLE);
        } else {
            mBinding.refresh.setVisibility(View.VISIBLE);
            mBinding.rlNodata.setVisibility(View.GONE);
        }
    }
}
