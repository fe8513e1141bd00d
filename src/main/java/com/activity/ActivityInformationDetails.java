/*
 * Loads one news item by its id and shows its title, content and comment count, with a favourite
 * toggle. initData sends a single GET with type 0, and responseSucceed parses the reply into
 * mEntity, whose collect_code decides the icon. Tapping the icon asks Collects to add or remove
 * the favourite. Collects reports back through Collect(type), which flips collect_code locally and
 * redraws the icon without reloading. The comment label opens ActivityInformationsDetails for the
 * same id.
 */
package com.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.Collects;
import com.common.UserUntil;
import com.entity.InformationDetailsEntity;
import com.google.gson.Gson;
import com.view.interfaces.ICollects;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 资讯详情(轮播图、扫码、收藏打开的): 标题和正文, 收藏/取消收藏; 点"评论"进入带评论的资讯详情
 */
public class ActivityInformationDetails extends BaseActivity implements IHttpRequest, ICollects {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvComment;
    private ImageView ivCollect;
    /**
     * Null until the detail loads; the collect click returns early while it is null.
     */
    private InformationDetailsEntity mEntity = null;
    private Collects mCollects = null;
    /**
     * Stays empty when no id extra is given, and the request is then still sent with that empty
     * id.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_details);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "资讯详情");
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvComment = (TextView) findViewById(R.id.tvComment);
        ivCollect = (ImageView) findViewById(R.id.ivCollect);
        mCollects = new Collects(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getString("id") != null) {
            id = bundle.getString("id");
        }
        initClick();
        startLoad(1);
        initData();
    }

    private void initClick() {
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEntity == null || !UserUntil.isLogin(context)) {
                    return;
                }
                // 40005 triggers collectAdd with the title and callback type 1, and 40006 triggers
                // collectDel with type 2; any other code does nothing.
                if (mEntity.getList().getNews().getCollect_code().equals("40005")) {
                    startLoad(1);
                    mCollects.collect(context, "apps/general/collectAdd", mEntity.getList().getNews().getTitle(), "1", id, 1);
                } else if (mEntity.getList().getNews().getCollect_code().equals("40006")) {
                    startLoad(1);
                    mCollects.collect(context, "apps/general/collectDel", null, "1", id, 2);
                }
            }
        });
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment screen only when CommonUntil.onClick() returns false.
                if (!CommonUntil.onClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    StartActivity(ActivityInformationsDetails.class, bundle);
                }
            }
        });
    }

    private void initData() {
        // The id is sent with page=1 and the login token; the reply arrives in responseSucceed
        // with type 0.
        String url = "apps/news/detail?id=" + id + "&page=1&token=" + UserUntil.getToken(context);
        httpGetRequset(this, url, null, null, 0);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Success is code 40000; otherwise the server hint is shown and mEntity stays as it
            // was.
            if (!jsonObject.optString("code").equals("40000")) {
                Toast(jsonObject.optString("hint"));
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Parsed a second time with Gson, only after the code check passed, so mEntity is set only
        // from a successful reply.
        mEntity = new Gson().fromJson(s, InformationDetailsEntity.class);
        InformationDetailsEntity.ListBean.NewsBean news = mEntity.getList().getNews();
        tvTitle.setText(news.getTitle());
        tvContent.setText(news.getContent());
        tvComment.setText("评论 " + news.getComment_count());
        setCollect();
    }

    private void setCollect() {
        // 40006 shows the ic_collects icon, and every other code shows ic_collectn.
        if (mEntity.getList().getNews().getCollect_code().equals("40006")) {
            ivCollect.setBackgroundResource(R.mipmap.ic_collects);
        } else {
            ivCollect.setBackgroundResource(R.mipmap.ic_collectn);
        }
    }

    @Override
    public void Collect(int type) {
        stopLoad();
        if (type == 1) {
            Toast("收藏成功");
            // The local code is changed to match the server, so the next tap sends the opposite
            // request: after an add the code is 40006, and the next tap removes the favourite.
            mEntity.getList().getNews().setCollect_code("40006");
        } else {
            Toast("取消成功");
            mEntity.getList().getNews().setCollect_code("40005");
        }
        setCollect();
    }
}
