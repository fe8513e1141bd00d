/*
 * Coupon management screen with three tabs, each a FragmentCouponManage given a title and an id of
 * "1", "2" or "3". Edit mode lives in the shared preference "coupon_manage_flag". The edit button
 * toggles it, and it is reset to "false" on create, on page change, on a "true" refresh broadcast
 * and on destroy. After a toggle or broadcast, refresh() is called on the fragment at the
 * ViewPager's current position. The broadcast receiver is registered under
 * FRAGMENTCOUPONMANAGE_REFRESH and removed in onDestroy.
 */
package com.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.base.BaseActivity;
import com.common.LSharePreference;
import com.common.broadcast.BroadcastManager;
import com.fragment.FragmentCouponManage;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityCouponManageBinding;

public class ActivityCouponManage extends BaseActivity {
    /**
     * Action key also used by ActivityCouponManageDetail, which broadcasts it after a coupon is
     * expired.
     */
    public static final String FRAGMENTCOUPONMANAGE_REFRESH = "FRAGMENTCOUPONMANAGE_REFRESH";
    private ActivityCouponManageBinding binding = null;
    /**
     * Index equals ViewPager position, which is how getCurrentItem selects the visible fragment to
     * refresh.
     */
    private List<FragmentCouponManage> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_coupon_manage);
        LSharePreference.getInstance(context).setString("coupon_manage_flag","false");
        initToolBar(binding.toolbar,"优惠券");
        initClick();
        initFragment();
    }

    private void initClick(){
        binding.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own label holds the mode: the label set when entering edit mode
                // switches it back to "false", any other label switches it to "true".
                if(binding.edit.getText().toString().equals("完成")){
                    binding.edit.setText("管理");
                    LSharePreference.getInstance(context).setString("coupon_manage_flag","false");
                    // Fragments read the preference, so it is written before refresh() is called.
                    fragmentList.get(binding.viewpager.getCurrentItem()).refresh();
                }else {
                    binding.edit.setText("完成");
                    LSharePreference.getInstance(context).setString("coupon_manage_flag","true");
                    fragmentList.get(binding.viewpager.getCurrentItem()).refresh();
                }
            }
        });
    }

    /** 动态加载fragment */
    private void initFragment() {
        // fragmentTitle and id are parallel lists; entry i of each goes into the same fragment's
        // arguments.
        fragmentList = new ArrayList<>();
        List<String> fragmentTitle = new ArrayList<>();
        List<String> id = new ArrayList<>();
        fragmentTitle.add("未开始");
        id.add("1");
        fragmentTitle.add("进行中");
        id.add("2");
        fragmentTitle.add("已失效");
        id.add("3");
        for (int i = 0; i < fragmentTitle.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("title", fragmentTitle.get(i));
            bundle.putString("id", id.get(i));
            FragmentCouponManage fragmentCouponManage = new FragmentCouponManage();
            fragmentCouponManage.setArguments(bundle);
            fragmentList.add(fragmentCouponManage);
        }
        // The same fragmentList instance is given to the adapter, so positions line up with the
        // list used by the click and broadcast handlers.
        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(), fragmentList, fragmentTitle);
        binding.viewpager.setAdapter(tabAdapter);
        binding.tabs.setupWithViewPager(binding.viewpager);
        binding.viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page switch leaves edit mode in preferences. Position 2, the third tab,
                // hides the button, and the other tabs reset its label.
                LSharePreference.getInstance(context).setString("coupon_manage_flag","false");
                if(position == 2){
                    binding.edit.setVisibility(View.GONE);
                }else {
                    binding.edit.setText("管理");
                    binding.edit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        BroadcastManager.getInstance(context).addAction(ActivityCouponManage.FRAGMENTCOUPONMANAGE_REFRESH, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log("123"+intent.getStringExtra("flag"));
                // Only a "true" flag exits edit mode. The label, preference and current tab are
                // all reset together, as the button does.
                if(intent.getStringExtra("flag").equals("true")){
                    binding.edit.setText("管理");
                    LSharePreference.getInstance(context).setString("coupon_manage_flag","false");
                    fragmentList.get(binding.viewpager.getCurrentItem()).refresh();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver so broadcasts no longer reach this destroyed instance.
        BroadcastManager.getInstance(context).destroy(ActivityCouponManage.FRAGMENTCOUPONMANAGE_REFRESH);
        LSharePreference.getInstance(context).setString("coupon_manage_flag","false");
    }

    /**
     * Hands out the prebuilt fragments by position. The count comes from the title list, so both
     * lists must keep the same length.
     */
    class TabAdapter extends FragmentStatePagerAdapter {

        private List<FragmentCouponManage> fragmentList;
        private List<String> mList;// tab名的列表
        public TabAdapter(FragmentManager fm, List<FragmentCouponManage> fragmentsList, List<String> mlist) {
            super(fm);
            fragmentList = fragmentsList;
            mList = mlist;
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
}
