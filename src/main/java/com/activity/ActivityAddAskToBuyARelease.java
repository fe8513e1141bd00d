/*
 * Builds an ask-to-buy preview entirely from the intent extras and sends those same extras to
 * apps/company/needAdd when the release button is pressed. onCreate replaces a missing bundle or
 * carousel list with empty ones, so initView, release and text can read them without null checks.
 * release joins the carousel URLs into one comma-separated field and posts the form. On a reply it
 * shows the server's hint and closes the screen only when code is "40000".
 */
package com.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.AskToBuyListAdapter;
import com.adapter.ListViewImageViewsAdapter;
import com.base.BaseActivity;
import com.common.UserUntil;
import com.custom.HorizontialListView;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 发布求购的预览: 显示 ActivityAddAskToBuy 填好的内容(企业、轮播图、标题、副标题、价格、数量、
 * 有效天数、图文详情), 点"确认发布"提交(新建时 nedd_id 为空, 修改时是那条求购的id)
 */
public class ActivityAddAskToBuyARelease extends BaseActivity {
    private Bundle bundle;
    private ArrayList<String> carousel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ask_to_buy_release);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "发布预览");
        bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The order of this list is kept in the pic_url field that release sends.
        carousel = bundle.getStringArrayList("carousel");
        if (carousel == null) {
            carousel = new ArrayList<>();
        }
        initView();
        findViewById(R.id.btn_release).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release();
            }
        });
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_release_company)).setText(bundle.getString("Company_name"));
        ((TextView) findViewById(R.id.tv_release_business)).setText("主营：" + bundle.getString("Business"));
        LoadImage((ImageView) findViewById(R.id.iv_release_logo), bundle.getString("Company_logo"));
        HorizontialListView images = (HorizontialListView) findViewById(R.id.hl_release_images);
        // With no images, the strip is hidden instead of showing an empty list.
        if (carousel.size() > 0) {
            images.setAdapter(new ListViewImageViewsAdapter(context, carousel));
        } else {
            images.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_release_title)).setText(bundle.getString("title"));
        ((TextView) findViewById(R.id.tv_release_ftitle)).setText(bundle.getString("ftitle"));
        ((TextView) findViewById(R.id.tv_release_price)).setText(AskToBuyListAdapter.getPriceText(bundle.getString("price")));
        ((TextView) findViewById(R.id.tv_release_num)).setText("求购数量：" + bundle.getString("num"));
        ((TextView) findViewById(R.id.tv_release_days)).setText("有效天数：" + bundle.getString("date") + "天");
        ((TextView) findViewById(R.id.tv_release_summary)).setText(ActivityAsToBuyDetail.summaryText(context, bundle.getString("mimgtv")));
    }

    /**
     * 提交求购: apps/company/needAdd (token, id, title, short_title, price, pic_url 逗号分隔,
     * summary, days, num, category_id)
     */
    private void release() {
        // Shows the loading indicator; both callbacks stop it before doing anything else.
        startLoad(2);
        // Example: ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg", one image gives no comma, and an
        // empty list gives "".
        StringBuilder picUrl = new StringBuilder();
        for (int i = 0; i < carousel.size(); i++) {
            if (i > 0) {
                picUrl.append(",");
            }
            picUrl.append(carousel.get(i));
        }
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", UserUntil.getToken(context));
        // The key is read exactly as "nedd_id"; when the extra is absent, text() sends "".
        builder.add("id", text("nedd_id"));
        builder.add("title", text("title"));
        builder.add("short_title", text("ftitle"));
        builder.add("price", text("price"));
        builder.add("pic_url", picUrl.toString());
        builder.add("summary", text("mimgtv"));
        builder.add("days", text("date"));
        builder.add("num", text("num"));
        builder.add("category_id", text("classid"));
        Call call = getHttpCall("apps/company/needAdd", builder);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                Toast("网络错误");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                // The body is read as a string once, then logged and parsed.
                String result = response.body().string();
                Log(result);
                try {
                    JSONObject object = new JSONObject(result);
                    Toast(object.optString("hint"));
                    // Any other code only shows the hint and leaves the preview open.
                    if (object.optString("code").equals("40000")) {
                        finish();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only printed: no hint is shown and the screen
                    // stays open.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * An extra that was not passed is sent as "".
     */
    private String text(String key) {
        String value = bundle.getString(key);
        return value == null ? "" : value;
    }
}
