/*
 * Pages through site messages from apps/member/siteMessage, passing the page number as the request
 * type so responseSucceed can tell page 1 (replace the list) from later pages (append).
 * Pull-to-refresh resets page to 1 and load-more increments it; load-more stays enabled only while
 * the last page returned items. Opening the screen hides the mail badge on ActivityMyMessage if
 * that screen exists. Tapping an item passes its bean as "site_detail" to
 * ActivitySiteMessageDetail.
 */
package com.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.UserUntil;
import com.entity.SiteMessageEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 站内信: 分页列出站内信(标题、时间、内容的开头), 点一条打开它的详情
 */
public class ActivityAppLetter extends BaseActivity implements IHttpRequest {
    private MaterialRefreshLayout refresh;
    private TextView tvEmpty;
    /**
     * The adapter is built on this list, and the click handler indexes it by position, so both see
     * the same items.
     */
    private List<SiteMessageEntity.ListBean.SiteMessageBean> mList = new ArrayList<>();
    private BaseQuickAdapter<SiteMessageEntity.ListBean.SiteMessageBean> mAdapter;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_letter);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "站内信");
        // The static reference is null when the message screen has not been created.
        if (ActivityMyMessage.activityMyMessage != null) {
            ActivityMyMessage.activityMyMessage.mBindng.tvmailMessage.setVisibility(View.GONE);
        }
        initView();
        startLoad(1);
        initData();
    }

    private void initView() {
        refresh = (MaterialRefreshLayout) findViewById(R.id.refresh);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        RecyclerView rvLetter = (RecyclerView) findViewById(R.id.rvLetter);
        rvLetter.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new BaseQuickAdapter<SiteMessageEntity.ListBean.SiteMessageBean>(R.layout.listview_app_letter_item, mList) {
            @Override
            protected void convert(BaseViewHolder helper, SiteMessageEntity.ListBean.SiteMessageBean item) {
                helper.setText(R.id.tvTitle, item.getTitle())
                        .setText(R.id.tvTime, item.getAddtime())
                        .setText(R.id.tvContent, item.getMessage());
            }
        };
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("site_detail", mList.get(position));
                StartActivity(ActivitySiteMessageDetail.class, bundle);
            }
        });
        rvLetter.setAdapter(mAdapter);
        // Load-more stays off until a page comes back with items.
        refresh.setLoadMore(false);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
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

    private void initData() {
        String url = "apps/member/siteMessage?token=" + UserUntil.getToken(context) + "&page=" + page;
        // The page is passed as the type; type 1 means the first page.
        httpGetRequset(this, url, null, null, page);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        // Both indicators are stopped, whichever action started the request.
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // On a non-success code the list is left unchanged.
            if (!jsonObject.optString("code").equals("40000")) {
                Toast(jsonObject.optString("hint"));
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Parsed again with fastjson once the code check has passed.
        List<SiteMessageEntity.ListBean.SiteMessageBean> list = JSON.parseObject(s, SiteMessageEntity.class).getList().getSite_message();
        // Example: refresh sets page to 1, so the type is 1 and the list is cleared and refilled;
        // a load-more of page 2 has type 2 and appends.
        if (type == 1) {
            mList.clear();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        // Example: if page 3 returns no items, load-more is turned off and "没有更多了" is shown.
        refresh.setLoadMore(list.size() > 0);
        if (type == 1) {
            // The empty view is judged only on the first page; later empty pages only show the
            // toast.
            tvEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        } else if (list.size() == 0) {
            Toast("没有更多了");
        }
    }
}
