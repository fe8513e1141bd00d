/*
 * Shows the merchant's orders split by status into seven tabs. Each tab is a FragmentOrderManager
 * that receives a title and a status id in its arguments, and a ViewPager linked to a TabLayout
 * pages between them. A search icon opens ActivityOrderManageSearch. A receiver registered under
 * FRAGMENT_REFRESH in onResume, and removed in onDestroy, reloads the visible tab's fragment when
 * a broadcast carries flag "true".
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
import android.view.View;

import com.base.BaseActivity;
import com.common.broadcast.BroadcastManager;
import com.fragment.FragmentOrderManager;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityOrderManagerBinding;

/**
 * 订单管理
 */

public class ActivityOrderManager extends BaseActivity {
    private ActivityOrderManagerBinding mBinding;
    /**
     * The index in this list matches the tab position, and the broadcast receiver relies on that
     * to find the visible fragment.
     */
    private List<FragmentOrderManager> fragmentList= new ArrayList<>();// fragment集合
    /**
     * Action name under which the refresh receiver is registered and later removed.
     */
    public static final String FRAGMENT_REFRESH = "FRAGMENT_REFRESH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding= DataBindingUtil.setContentView(this, R.layout.activity_order_manager);
        initToolBar(mBinding.toolbar, "自营商品");
        initClick();
        initFragment();
    }

    private void initClick() {
        // 搜索按钮
        mBinding.imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ActivityOrderManageSearch.class);
            }
        });
    }

    private void initFragment() {
        fragmentList = new ArrayList<>();
        List<String> fragmentTitle = new ArrayList<>();
        // Status ids run parallel to the titles but are not the tab positions. The sixth tab, 已完成,
        // sends "8", and the seventh, 已关闭, sends "5".
        List<String> id = new ArrayList<>();
        fragmentTitle.add("待付款");
        id.add("0");
        fragmentTitle.add("待发货");
        id.add("1");
        fragmentTitle.add("待收货");
        id.add("2");
        fragmentTitle.add("待评价");
        id.add("3");
        fragmentTitle.add("退款/售后");
        id.add("4");
        fragmentTitle.add("已完成");
        id.add("8");
        fragmentTitle.add("已关闭");
        id.add("5");


        for (int i=0; i< fragmentTitle.size();i++){
            Bundle bundle = new Bundle();
            bundle.putString("title", fragmentTitle.get(i));
            bundle.putString("id", id.get(i));

            FragmentOrderManager fragmentOrderManager = new FragmentOrderManager();

            fragmentOrderManager.setArguments(bundle);//把Activity里的数据传递给fragment
            fragmentList.add(fragmentOrderManager);
        }
        //当tabLayout中的tab的个数超出屏幕宽度的时候（不会自动换行），
        //我们就需要设置为MODE_SCROLLABLE模式，让它可以滚动显示
        mBinding.tabs.setTabMode(TabLayout.MODE_SCROLLABLE);

        //给ViewPager设置Adapter
        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(), fragmentList, fragmentTitle);
        mBinding.viewpager.setAdapter(tabAdapter);
        mBinding.tabs.setupWithViewPager(mBinding.viewpager);
    }

    @Override
    protected void onResume() {
        super.onResume();

        BroadcastManager.getInstance(context).addAction(FRAGMENT_REFRESH, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log("123" + intent.getStringExtra("flag"));
                // Only a flag of exactly "true" triggers a reload, and it goes to the fragment at
                // the pager's current position. For example, position 1 reloads the 待发货 fragment,
                // whose id is "1".
                if(intent.getStringExtra("flag").equals("true")){
                    fragmentList.get(mBinding.viewpager.getCurrentItem()).refresh();
                }
            }
        });
    }

    /**
     * Pager adapter that hands out the prebuilt fragments instead of creating new ones. The page
     * count comes from the title list, so the fragment and title lists must have the same length.
     */
    class TabAdapter extends FragmentStatePagerAdapter {
        private List<FragmentOrderManager> fragmentList;
        private List<String> mList;

        public TabAdapter(FragmentManager fm, List<FragmentOrderManager> fragmentList, List<String> mList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.mList = mList;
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
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in onResume, using the same action name.
        BroadcastManager.getInstance(context).destroy(FRAGMENT_REFRESH);
    }
}
