/*
 * Shows shop categories as tabs, with one company-list page for each category in a pager.
 * onActivityCreated starts an async category request, and its reply fills three parallel lists.
 * Handler message 1 then calls initFragment on the main thread, which builds the pages, indicator
 * and adapter. Once pages exist, scrolling moves the indicator between two header groups, and the
 * search button makes the current page reload with the search text. The static
 * activityShopClassify field holds the newest instance, and child pages read the search box and
 * resize the pager through it.
 */
package com.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.base.BaseFragment;
import com.common.CommonUntil;
import com.custom.MyScrollView;
import com.custom.ViewPagerIndicator;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.FragmentFragmentShopClassifyListBinding;

public class FragmentShopClassifyList extends BaseFragment implements MyScrollView.ScrollViewListener {
    /**
     * mDatas, imgs and ids are filled together from the same category entry, so index i of each
     * belongs to one category. The size of mDatas sets the pager's page count.
     */
    private List<String> mDatas = new ArrayList<>();
    private List<String> imgs = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    /**
     * Holds one child page per category, in the same order as ids, and is filled only in
     * initFragment.
     */
    private List<Fragment> fragmentlist = new ArrayList<>();
    private ViewPagerIndicator mTabStrip;
    private View bottom;
    private LinearLayout mGroupTop1, mGroupTop2;
    private float TabHitht;
    public FragmentFragmentShopClassifyListBinding binding = null;

    /**
     * Set in onActivityCreated, so it points to the last created instance.
     * FragmentShopClassifyListItem dereferences it to read edittext and to set the pager height.
     */
    public static FragmentShopClassifyList activityShopClassify;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fragment_shop_classify_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigned before any child page exists, because children read it as soon as they become
        // visible or finish a load.
        activityShopClassify = this;
        initView();
        // Both callbacks of requestClassifyData end this loading state with stopLoad.
        startLoad(4);
        // Runs asynchronously, so tabs and pages appear only after handler message 1 arrives.
        requestClassifyData();
        initClick();
    }

    private void initView() {
        mTabStrip = binding.indicator;
        bottom = binding.bottom;
        mGroupTop1 = binding.groupTop1;
        mGroupTop2 = binding.groupTop2;

        TabHitht = binding.indicator.getHeight();
    }

    private void initFragment() {
        // Each page gets its category_id under "id", and the page sends it as cid in its own
        // request.
        for (int i = 0; i < mDatas.size(); i++) {
            FragmentShopClassifyListItem mFragmentFive = new FragmentShopClassifyListItem();
            Bundle bundle = new Bundle();
            bundle.putString("id", ids.get(i));
            mFragmentFive.setArguments(bundle);
            fragmentlist.add(mFragmentFive);
        }
        binding.indicator.setTabItemTitles(mDatas, imgs);
        // getCount reads mDatas.size(), which equals the size of fragmentlist after the loop
        // above.
        binding.pager.setAdapter(new myPagerAdapter(getChildFragmentManager(), fragmentlist));
        binding.indicator.setViewPager(binding.pager, 0);
        // The scroll listener is registered only here, after the tabs exist, so onScrollChanged
        // never runs before the categories have loaded.
        binding.mScrollView.setScrollViewListener(FragmentShopClassifyList.this);
    }

    private void initClick() {
        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard and moves focus to lineTop, which makes the edittext focus
                // listener run with false.
                clearFouse();
                // Forcing the visible hint on the current page makes it read the search box text
                // and reload page 1 with it as the title filter. Skipped while the pager has no
                // pages, since fragmentlist is empty until categories arrive.
                if (binding.pager.getCurrentItem() < fragmentlist.size()) {
                    fragmentlist.get(binding.pager.getCurrentItem()).setUserVisibleHint(true);
                }
            }
        });
        binding.edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    binding.edittext.translationLeft(true);
                } else {
                    binding.edittext.translationLeft(false);
                }
            }
        });
    }

    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The threshold is half of groupTop2's height. With groupTop2 200 px tall, y = 101 moves
        // the indicator into groupTop1, while y = 100 keeps it in groupTop2.
        if (y > binding.groupTop2.getHeight() / 2) {
            // The parent check makes the move happen once per crossing rather than on every scroll
            // event.
            if (mTabStrip.getParent() != mGroupTop1) {
                // Emptying the other group first detaches mTabStrip and bottom, because a view
                // with a parent cannot be added to a second group.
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

    private void requestClassifyData() {
        String url = "apps/company/category?";
        Call call = getHttpCall(url);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                Toast("网络错误");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                // OkHttp calls this on a worker thread, so the lists are filled here while all
                // view work is posted to the handler.
                String result = response.body().string();
                Log(result);
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    // Categories are read only when code is 40000; any other reply shows its hint
                    // text instead.
                    if (object.optInt("code") == 40000) {
                        // A missing key throws JSONException, which is caught below. Entries added
                        // before the failure stay in the lists, and message 1 is never sent.
                        JSONArray jsonArray = object.getJSONObject("list").getJSONArray("category");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ids.add(jsonObject.getString("category_id"));
                            mDatas.add(jsonObject.getString("name"));
                            imgs.add(jsonObject.getString("logo"));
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

    class myPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragmentList;

        public myPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Counts from the outer mDatas rather than the fragmentList passed in; both have the
            // same size once initFragment has run.
            return mDatas.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles here are just the index as text; the indicator draws its tabs from mDatas
            // and imgs.
            return "" + position;
        }
    }

    /**
     * Message 1 builds the tabs and pages on the main thread, while the fragment is still added.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && isAdded()) {
                initFragment();
            }
        }
    };

    /**
     * Used before a search so the keyboard closes and the search box loses focus.
     */
    private void clearFouse() {
        CommonUntil.isKeyboard(context, binding.edittext);
        binding.lineTop.setFocusable(true);
        binding.lineTop.setFocusableInTouchMode(true);
        binding.lineTop.requestFocus();
    }
}
