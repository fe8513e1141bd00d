/*
 * Shows an advertisement image with a countdown before moving on. A start config passed as
 * "stringurl" is tried first; if it has no ad, or for "guide", the config is fetched from
 * apps/start/index. showAdvert reads the image, link and seconds and starts mCountDown; each tick
 * lowers time, updates the skip label and calls goNext at zero. The gone flag, set by goNext and
 * onDestroy, makes goNext act once and makes late network replies do nothing.
 */
package com.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseActivity;
import com.common.CommonUntil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 广告页: 显示启动配置(apps/start/index)里的广告图, 倒计时结束或点"跳过"进入主页; 广告有链接时点图片打开网页。
 * "stringurl"是欢迎页传来的启动配置; 为"guide"时是从"我的"里重看欢迎页, 看完只关闭本页。
 * 没有配置时自己请求apps/start/index, 配置里没有广告图时直接进入主页。
 */
public class ActivityAdvertisement extends BaseActivity {
    private ImageView ivAdvert;
    private TextView tvSkip;
    private boolean guide = false;
    /**
     * 已经离开本页(防止倒计时和点击重复跳转)
     */
    private boolean gone = false;
    /**
     * Seconds left; replaced by advertisement_time when an ad is shown.
     */
    private int time = 3;
    private String advertUrl = "";
    /**
     * Created with this object on the main thread; the network callbacks post to it so view
     * changes and navigation run there.
     */
    private Handler mHandler = new Handler();

    private Runnable mCountDown = new Runnable() {
        @Override
        public void run() {
            // Example: with time 3 the label starts at "跳过 3", then shows 2 after one second and 1
            // after two, and on the third tick time reaches 0 and goNext runs.
            time--;
            if (time <= 0) {
                goNext();
            } else {
                tvSkip.setText("跳过 " + time);
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        getSwipeBackLayout().setEnableGesture(false);
        ivAdvert = (ImageView) findViewById(R.id.ivAdvert);
        tvSkip = (TextView) findViewById(R.id.tvSkip);
        initClick();

        String stringurl = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getString("stringurl") != null) {
            stringurl = bundle.getString("stringurl");
        }
        if (stringurl.equals("guide")) {
            guide = true;
        }
        // An empty or non-JSON stringurl makes showAdvert return false, so the config is fetched;
        // "guide" skips straight to the fetch.
        if (guide || !showAdvert(stringurl)) {
            initData();
        }
    }

    private void initClick() {
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });
        ivAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goNext runs first, which starts the home screen (unless guide) and finishes this
                // page; the web page is started after it.
                if (!advertUrl.equals("") && !gone) {
                    goNext();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", advertUrl);
                    StartActivity(ActivityWeb.class, bundle);
                }
            }
        });
    }

    private void initData() {
        Call call = getHttpCall("apps/start/index");
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // When the request fails, the screen moves on without an ad on the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        goNext();
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final String string = response.body().string();
                Log(string);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the user skipped or the page closed while waiting, the reply is
                        // ignored.
                        if (!gone && !showAdvert(string)) {
                            goNext();
                        }
                    }
                });
            }
        });
    }

    /**
     * 从启动配置里取广告: list.advertisement 图片, list.advertisement_url 链接, list.advertisement_time 秒数
     *
     * @return 有广告图并开始倒计时时为true
     */
    private boolean showAdvert(String json) {
        try {
            JSONObject object = new JSONObject(json);
            if (!object.optString("code").equals("40000")) {
                return false;
            }
            JSONObject list = object.optJSONObject("list");
            if (list == null || CommonUntil.isEmpty(list.optString("advertisement"))) {
                return false;
            }
            advertUrl = list.optString("advertisement_url");
            // optInt falls back to 3 when the key is missing or not a number.
            time = list.optInt("advertisement_time", 3);
            // Example: "advertisement_time": 0 or -2 both become 3.
            if (time <= 0) {
                time = 3;
            }
            LoadImage(ivAdvert, list.optString("advertisement"));
            tvSkip.setText("跳过 " + time);
            mHandler.postDelayed(mCountDown, 1000);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    private void goNext() {
        if (gone) {
            return;
        }
        gone = true;
        // Removes any pending tick so no further countdown steps run after leaving.
        mHandler.removeCallbacks(mCountDown);
        if (!guide) {
            StartActivity(ActivityMainHome.class);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the page as left, so a network reply that arrives after it closes does nothing.
        gone = true;
        mHandler.removeCallbacks(mCountDown);
    }
}
