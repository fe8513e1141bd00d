/*
 * Shows the news categories as swipeable tabs, one page per category. onCreate binds the toolbar,
 * pager, tab strip and image view, then initData requests the category list with OkHttp while a
 * loading indicator shows. When the reply's code is 40000, the body is parsed into mEntity with
 * fastjson and message 1 is posted to mHandler. The handler then calls setData on the thread that
 * created it, not on OkHttp's callback thread. setData builds one FragmentInformation per category
 * from its id, type, flags and name, and gives the fragments and tab titles to
 * InformationclassAdapter and the tab strip.
 */
package com.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.adapter.InformationclassAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.custom.PagerSlidingTabStrip;
import com.entity.InformationclassEntity;
import com.fragment.FragmentInformation;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;

/**
 * 功能概述：资讯界面<br>
 */
public class ActivityInformations extends BaseActivity {

    //实体对象
    private InformationclassEntity mEntity = new InformationclassEntity();

    //控件
    private Toolbar mToolbar = null;
    private ViewPager mViewPager = null;
    private PagerSlidingTabStrip mPagerSlidingTabStrip = null;
    private android.widget.ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informations);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mPagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabstrip);
        mImageView = (android.widget.ImageView) findViewById(R.id.iv_img);
        initToolBar(mToolbar, getResources().getString(R.string.title_information), mImageView);
        // initData must run after the views are bound, because its result ends in setData, which
        // uses mViewPager and mPagerSlidingTabStrip.
        initData();
    }

    //Handler对象，用于接收消息
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled; it is sent only after mEntity has been replaced by a
            // parsed reply.
            if (msg.what == 1) {
                setData();
            }
        }
    };

    //接口访问数据
    private void initData() {
        // The indicator is stopped in both callbacks, so a failed request does not leave it
        // showing.
        startLoad(4);
        Call call = getHttpCall("apps/news/category");
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On a network failure the pager is never filled and stays empty.
                stopLoad();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                String str = response.body().string();
                Log(str + "Fragment2");
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // getInt throws JSONException if code is missing or not a number, and that is
                    // caught below. Any code other than 40000 leaves mEntity as it was and sends
                    // no message.
                    if (jsonObject.getInt("code") == 40000) {
                        // The same text is parsed twice: once with org.json to check the code,
                        // then with fastjson to build the entity.
                        mEntity = JSON.parseObject(str, InformationclassEntity.class);
                        mHandler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed; the screen shows nothing.
                    e.printStackTrace();
                }
            }
        });
    }

    //设置数据
    private void setData() {
        // These are parallel lists: index i in each list describes the same category.
        List<String> dataName = new ArrayList<>();
        List<String> dataCName = new ArrayList<>();
        List<String> dataId = new ArrayList<>();
        List<String> dataType = new ArrayList<>();
        List<String> dataFlags = new ArrayList<>();

        List<Map<String, Object>> mapList = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Each category adds one entry at the same index in every list. For example, three
        // categories give three tab titles and three fragments in server order; an empty list
        // gives an adapter with no pages.
        for (int i = 0; i < mEntity.getList().size(); i++) {
            dataId.add(mEntity.getList().get(i).getCid());
            dataFlags.add(mEntity.getList().get(i).getFlags());
            dataType.add(mEntity.getList().get(i).getType());
            dataCName.add(mEntity.getList().get(i).getCname());
            Map<String, Object> map = new HashMap<>();
            // dataName and dataCName both hold cname. dataName becomes the tab titles, and
            // dataCName goes into each fragment's Bundle.
            dataName.add(mEntity.getList().get(i).getCname());
            map.put("name", mEntity.getList().get(i).getCname());
            map.put("id", mEntity.getList().get(i).getCid());
            map.put("flags", mEntity.getList().get(i).getFlags());
            map.put("type", mEntity.getList().get(i).getType());
            mapList.add(map);
        }

        // dataId has the same length as the other lists, so every index is valid for them too.
        for (int i = 0; i < dataId.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("id", dataId.get(i));
            bundle.putString("type", dataType.get(i));
            bundle.putString("flags", dataFlags.get(i));
            bundle.putString("name", dataCName.get(i));
            fragments.add(FragmentInformation.FragmentInformation(bundle));
        }

        // Tab i shows dataName[i] and hosts fragments[i], so titles and pages line up.
        mViewPager.setAdapter(new InformationclassAdapter(getSupportFragmentManager(), dataName, fragments));
        // The strip is attached after the adapter is set, so it is given a pager that already has
        // its pages.
        mPagerSlidingTabStrip.setViewPager(mViewPager);

        mPagerSlidingTabStrip.setSelectedTextColor(ContextCompat.getColor(context, R.color.app_indicator));
        mPagerSlidingTabStrip.setDividerColor(ContextCompat.getColor(context, R.color.app_bar));
        mPagerSlidingTabStrip.setIndicatorColor(ContextCompat.getColor(context, R.color.app_indicator));
        mPagerSlidingTabStrip.setIndicatorHeight(2);
        mPagerSlidingTabStrip.setFadeEnabled(false);
        mPagerSlidingTabStrip.setTextColor(ContextCompat.getColor(context, R.color.app_text_bar));
    }
}
