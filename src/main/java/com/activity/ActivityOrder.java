/*
 * Shows a tabbed list of orders: six FragmentOrder pages, each given a title and a status id in
 * its arguments, sit in a ViewPager linked to a scrollable TabLayout. The caller's "index" extra
 * picks the tab shown first. While the screen is active it listens for the ORDER broadcast and
 * asks only the page currently shown to reload. The listener is removed in onDestroy.
 */
package com.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.base.BaseActivity;
import com.common.broadcast.BroadcastManager;
import com.fragment.FragmentOrder;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityOrderBinding;

/**
 * 功能：订单列表
 */

public class ActivityOrder extends BaseActivity {

    private ActivityOrderBinding mBinding = null;
    /**
     * Tab position to open, read from the "index" extra; it defaults to 0, the first tab.
     */
    private int index = 0;
    /**
     * Holds the same fragment instances the adapter serves, so the broadcast handler can call
     * refreshData on the page being shown.
     */
    private List<FragmentOrder> fragmentList = new ArrayList<>();
    private List<String> fragmentTitle = new ArrayList<>();
    public static final String ORDER = "ORDER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_order);
        initToolBar(mBinding.toolbar, "我的订单", mBinding.img);
        index = getIntent().getIntExtra("index", 0);
        initFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BroadcastManager.getInstance(context).addAction(ORDER, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast is expected to carry a "flag" string extra; only the value "true"
                // triggers a reload, and only of the page at the pager's current position.
                if (intent.getStringExtra("flag").equals("true")) {
                    fragmentList.get(mBinding.viewpager.getCurrentItem()).refreshData();
                }
            }
        });
    }

    private void initFragment() {
        // Status ids sent to each page, kept parallel to fragmentTitle so that index i of both
        // lists describes one tab; "-2" goes with the all-orders tab.
        List<String> id = new ArrayList<>();
        fragmentTitle.add("全部");
        id.add("-2");

        fragmentTitle.add("待付款");
        id.add("0");

        fragmentTitle.add("待发货");
        id.add("1");

        fragmentTitle.add("待收货");
        id.add("2");

        fragmentTitle.add("待评价");
        id.add("3");

        fragmentTitle.add("退款中");
        id.add("4");
        for (int i = 0; i < fragmentTitle.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("title", fragmentTitle.get(i));
            bundle.putString("id", id.get(i));
            FragmentOrder fragmentOrder = new FragmentOrder();
            fragmentOrder.setArguments(bundle);
            fragmentList.add(fragmentOrder);
        }
        mBinding.tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(), fragmentList, fragmentTitle);
        mBinding.viewpager.setAdapter(tabAdapter);
        // Set before the tabs are linked, so setupWithViewPager selects the tab that matches this
        // page.
        mBinding.viewpager.setCurrentItem(index);
        mBinding.tabs.setupWithViewPager(mBinding.viewpager);
    }

    /**
     * Serves the pre-built fragments by position; the page count and titles come from the title
     * list, which initFragment fills to the same length as the fragment list.
     */
    class TabAdapter extends FragmentStatePagerAdapter {
        private List<FragmentOrder> fragmentList;
        private List<String> mList;

        public TabAdapter(FragmentManager fm, List<FragmentOrder> fragmentList, List<String> list) {
            super(fm);
            this.fragmentList = fragmentList;
            this.mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the ORDER listener added in onResume.
        BroadcastManager.getInstance(context).destroy(ORDER);
    }
}
