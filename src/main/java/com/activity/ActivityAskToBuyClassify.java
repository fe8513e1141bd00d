/*
 * Shows purchase requests split into category pages, with a search box above them. onCreate binds
 * the layout, stores itself in a static field, wires the clicks, and fetches the categories. A
 * reply with code 40000 fills three parallel lists, led by an "全部" entry whose id is empty.
 * Message 1 then builds one FragmentAsktoBuy per id, the tab strip and the pager on the main
 * thread. onScrollChanged moves the tab strip and the bottom view between two containers as the
 * page scrolls.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import com.base.BaseActivity;
import com.common.CommonUntil;
import com.custom.MyScrollView;
import com.custom.ViewPagerIndicator;
import com.fragment.FragmentAsktoBuy;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityShopClassifyBinding;

/**
 * 求购信息: 搜索框、按求购分类分页(第一页"全部"), 每页一个 FragmentAsktoBuy。
 * 分页读这里的 binding.edittext 作搜索词, 并把 binding.pager 的高度设成自己列表的高度。
 * 分类栏随页面滚动停靠在顶部, 和店铺分类页一样(同一布局)。
 */
public class ActivityAskToBuyClassify extends BaseActivity implements MyScrollView.ScrollViewListener {
    public ActivityShopClassifyBinding binding;
    /**
     * Set in onCreate, so it points at the most recently created instance.
     */
    public static ActivityAskToBuyClassify activityAskToBuyClassify;
    private ViewPagerIndicator mTabStrip;
    /**
     * Moved together with mTabStrip, always placed right after it.
     */
    private View bottom;
    private LinearLayout mGroupTop1, mGroupTop2;
    /**
     * Names, icons and ids of the categories, index i in each being the same category.
     */
    private List<String> mDatas = new ArrayList<>();
    private List<String> imgs = new ArrayList<>();
    /**
     * Starts with an empty string for "全部", followed by each category_id in server order.
     */
    private List<String> ids = new ArrayList<>();
    /**
     * Filled once in initFragment; the pager adapter holds this same list.
     */
    private List<Fragment> fragmentlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_classify);
        activityAskToBuyClassify = this;
        initToolBar(binding.toolbar);
        binding.edittext.setHint("搜索求购信息");
        mTabStrip = binding.indicator;
        bottom = binding.bottom;
        mGroupTop1 = binding.groupTop1;
        mGroupTop2 = binding.groupTop2;
        initClick();
        startLoad(4);
        // The fragments are built only after this reply, so the pager is empty until then.
        requestClassifyData();
    }

    private void initClick() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUntil.isKeyboard(context, binding.edittext);
                // Moving focus to lineTop takes it from edittext, which fires the focus listener
                // below with false.
                binding.lineTop.requestFocus();
                // The visible page reloads with the search text when it is told it is shown.
                if (fragmentlist.size() > 0) {
                    fragmentlist.get(binding.pager.getCurrentItem()).setUserVisibleHint(true);
                }
            }
        });
        binding.edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                binding.edittext.translationLeft(hasFocus);
            }
        });
    }

    private void initFragment() {
        // Page i is given ids.get(i) as its "id" argument, so it lines up with tab title i in
        // mDatas.
        for (int i = 0; i < ids.size(); i++) {
            FragmentAsktoBuy fragment = new FragmentAsktoBuy();
            Bundle bundle = new Bundle();
            bundle.putString("id", ids.get(i));
            fragment.setArguments(bundle);
            fragmentlist.add(fragment);
        }
        binding.indicator.setTabItemTitles(mDatas, imgs);
        binding.pager.setAdapter(new myPagerAdapter(getSupportFragmentManager(), fragmentlist));
        // Opens on page 0, the "全部" page with the empty id.
        binding.indicator.setViewPager(binding.pager, 0);
        // The scroll listener is registered only here, after mDatas and imgs are filled and handed
        // to the indicator.
        binding.mScrollView.setScrollViewListener(this);
    }

    class myPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragmentList;

        public myPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns fragments from the shared list rather than creating new ones.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title comes from mDatas at the same index as the fragment.
            return mDatas.get(position);
        }
    }

    /**
     * Past half the height of groupTop2 the tab strip moves to the pinned groupTop1, and back.
     */
    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The threshold is half of groupTop2's height. For example, with a height of 200 the strip
        // pins once y reaches 101.
        if (y > binding.groupTop2.getHeight() / 2) {
            // The parent check means the views move only when y crosses the threshold, not on
            // every scroll event.
            if (mTabStrip.getParent() != mGroupTop1) {
                // The old container is emptied first, because a view that still has a parent
                // cannot be added to another.
                mGroupTop2.removeAllViews();
                binding.indicator.setImgGone(false, mDatas, imgs);
                mGroupTop1.addView(mTabStrip);
                mGroupTop1.addView(bottom);
            }
        } else {
            if (mTabStrip.getParent() != mGroupTop2) {
                mGroupTop1.removeAllViews();
                binding.indicator.setImgGone(true, mDatas, imgs);
                mGroupTop2.addView(mTabStrip);
                mGroupTop2.addView(bottom);
            }
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A screen closed by then builds nothing.
            if (msg.what == 1 && !isFinishing()) {
                initFragment();
            }
        }
    };

    /**
     * 求购分类: apps/index/need 的 list.category (category_id, name, logo); 前面加"全部"(空分类)
     */
    private void requestClassifyData() {
        // No company id is sent; only list.category is read from this reply.
        Call call = getHttpCall("apps/index/need?&page=1");
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                Toast("网络错误");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                String result = response.body().string();
                Log(result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Only code 40000 fills the lists; any other code shows the hint, and no pages
                    // are built.
                    if (object.optInt("code") == 40000) {
                        // The "全部" entry is added at index 0 of all three lists.
                        ids.add("");
                        mDatas.add("全部");
                        imgs.add("");
                        JSONArray jsonArray = object.getJSONObject("list").optJSONArray("category");
                        // A missing category array leaves only the "全部" page.
                        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // A category without category_id or name throws JSONException, which
                            // is only printed, so message 1 is not sent.
                            ids.add(jsonObject.getString("category_id"));
                            mDatas.add(jsonObject.getString("name"));
                            // A missing logo gives an empty string, which keeps imgs the same
                            // length as the other two lists.
                            imgs.add(jsonObject.optString("logo"));
                        }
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
}
