/*
 * Fetches one purchase request on an OkHttp background callback and stores it in entity. It then
 * sends handler message 1, so showDetail renders on the main thread. The click handlers all read
 * entity; the company, collect and contact ones do nothing until it has loaded. Collecting goes
 * through Collects, whose result comes back through Collect(int). That method flips the local
 * collect code and redraws the label, so no refetch is needed. summaryText is static and uses only
 * its arguments.
 */
package com.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.AskToBuyListAdapter;
import com.adapter.ListViewImageViewsAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.common.Collects;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.custom.HorizontialListView;
import com.entity.EditNeddEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.view.interfaces.ICollects;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 求购详情("id"): 图片、标题、价格、数量、有效天数、图文详情和发布的企业;
 * 可以收藏(收藏类别4)、联系商家(融云单聊 "c_"+企业id)、进入店铺
 */
public class ActivityAsToBuyDetail extends BaseActivity implements ICollects {
    /**
     * favorite_category of a purchase request (1 news, 2 product, 3 company, 4 need, 5 circle).
     */
    private static final String FAVORITE_CATEGORY = "4";
    /**
     * The id comes from the "id" extra, or "" without extras. It is used both for the detail
     * request and as the collect target.
     */
    private String id = "";
    private EditNeddEntity entity;
    private Collects mCollects;
    private HorizontialListView images;
    private TextView title, shortTitle, price, num, days, time, company, business, summary, collect;
    private ImageView logo;

    /**
     * Message 1 is sent only after entity has been set, so showDetail always finds it loaded.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                showDetail();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_as_to_buy_detail);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "求购详情");
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
        }
        mCollects = new Collects(this);
        initView();
        initClick();
        startLoad(4);
        requestData();
    }

    private void initView() {
        images = (HorizontialListView) findViewById(R.id.hl_need_images);
        title = (TextView) findViewById(R.id.tv_need_title);
        shortTitle = (TextView) findViewById(R.id.tv_need_short_title);
        price = (TextView) findViewById(R.id.tv_need_price);
        num = (TextView) findViewById(R.id.tv_need_num);
        days = (TextView) findViewById(R.id.tv_need_days);
        time = (TextView) findViewById(R.id.tv_need_time);
        logo = (ImageView) findViewById(R.id.iv_need_logo);
        company = (TextView) findViewById(R.id.tv_need_company);
        business = (TextView) findViewById(R.id.tv_need_business);
        summary = (TextView) findViewById(R.id.tv_need_summary);
        collect = (TextView) findViewById(R.id.tv_need_collect);
    }

    private void initClick() {
        // The viewer gets the whole picture list and the clicked position. Items exist only after
        // showDetail sets the adapter, so entity is loaded by then.
        images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("list", new ArrayList<String>(entity.getList().getDetail().getPic_url()));
                bundle.putInt("position", position);
                bundle.putString("flag", "flagtwo");
                StartActivity(ActivityImageWebPerview.class, bundle);
            }
        });
        findViewById(R.id.ll_need_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", entity.getList().getDetail().getCompany_id());
                    StartActivity(ActivityCompanyNew.class, bundle);
                }
            }
        });
        // Removing sends no title; adding sends the request's title. Collects reports 1 or 2 back
        // through Collect(int).
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "40005" not collected yet, "40006" collected.
                if (entity != null && UserUntil.isLogin(context)) {
                    EditNeddEntity.ListBean.DetailBean detail = entity.getList().getDetail();
                    if (detail.getCollect_code().equals("40006")) {
                        mCollects.collect(context, "apps/general/collectDel", null, FAVORITE_CATEGORY, id, 2);
                    } else {
                        mCollects.collect(context, "apps/general/collectAdd", detail.getTitle(), FAVORITE_CATEGORY, id, 1);
                    }
                }
            }
        });
        findViewById(R.id.tv_need_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity != null && UserUntil.isLogin(context)) {
                    EditNeddEntity.ListBean.DetailBean detail = entity.getList().getDetail();
                    // A shop owner looking at his own request gets his conversation list.
                    if (UserUntil.getRid(context).equals("c_" + detail.getCompany_id())) {
                        RongIM.getInstance().startConversationList(context);
                    } else {
                        RongIM.getInstance().startPrivateChat(context, "c_" + detail.getCompany_id(), detail.getCompany_name());
                    }
                }
            }
        });
    }

    /**
     * 求购详情: apps/index/needDetail?id=&token= , list.detail
     */
    private void requestData() {
        Call call = getHttpCall("apps/index/needDetail?id=" + id + "&token=" + UserUntil.getToken(context));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                Toast("网络错误");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                // The body is read once into result, then both checked and parsed from that
                // string.
                String result = response.body().string();
                Log(result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optString("code").equals("40000")) {
                        // entity is written on the callback thread and read by showDetail after
                        // message 1 reaches the main thread.
                        entity = JSON.parseObject(result, EditNeddEntity.class);
                        handler.sendEmptyMessage(1);
                    } else {
                        Toast(object.optString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showDetail() {
        EditNeddEntity.ListBean.DetailBean detail = entity.getList().getDetail();
        // With no pictures the strip is hidden rather than left empty.
        if (detail.getPic_url() != null && detail.getPic_url().size() > 0) {
            images.setVisibility(View.VISIBLE);
            images.setAdapter(new ListViewImageViewsAdapter(context, detail.getPic_url()));
        } else {
            images.setVisibility(View.GONE);
        }
        title.setText(detail.getTitle());
        shortTitle.setText(detail.getShort_title());
        // The price text is built the same way as in the purchase request list.
        price.setText(AskToBuyListAdapter.getPriceText(detail.getPrice()));
        num.setText("求购数量：" + detail.getNum());
        days.setText("有效天数：" + detail.getDays() + "天");
        time.setText("发布时间：" + detail.getCtime());
        company.setText(detail.getCompany_name());
        business.setText("主营：" + detail.getBusiness());
        LoadImage(logo, detail.getCompany_logo());
        summary.setText(summaryText(context, detail.getSummary()));
        showCollect();
    }

    /**
     * The summary is the text of the text-and-picture editor: lines of text and picture tags
     * (<img src="..."/>). Line breaks are kept; the pictures show as grey boxes.
     */
    public static CharSequence summaryText(final Context context, String summary) {
        // Html.fromHtml treats plain newlines as spaces, so each "\n" becomes "<br/>"; "a\nb"
        // shows on two lines. A null summary renders as empty text.
        return Html.fromHtml(summary == null ? "" : summary.replace("\n", "<br/>"), new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Every image source gets the same placeholder. Bounds are set to a 100 dp square
                // because a drawable with no bounds would not take up space in the text.
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ph_image);
                int size = CommonUntil.dip2px(context, 100);
                drawable.setBounds(0, 0, size, size);
                return drawable;
            }
        }, null);
    }

    private void showCollect() {
        // Only "40006" shows as collected; "40005" or any other code shows the collect label.
        if (entity.getList().getDetail().getCollect_code().equals("40006")) {
            collect.setText("已收藏");
        } else {
            collect.setText("收藏");
        }
    }

    /**
     * The collect call succeeded: 1 collected, 2 removed.
     */
    @Override
    public void Collect(int type) {
        // Updating the local code makes the next click call the opposite endpoint.
        entity.getList().getDetail().setCollect_code(type == 1 ? "40006" : "40005");
        Toast(type == 1 ? "收藏成功" : "已取消收藏");
        showCollect();
    }
}
