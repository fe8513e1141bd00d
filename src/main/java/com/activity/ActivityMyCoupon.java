/*
 * Shows the user's coupons as two tabs, specified-item coupons and shop coupons, in a ViewPager
 * linked to a tab layout.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.base.BaseActivity;
import com.fragment.FragmentAppointCoupon;
import com.fragment.FragmentShopCoupon;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityMyCouponBinding;

/**
 * 我的优惠券
 */

public class ActivityMyCoupon extends BaseActivity {

    private ActivityMyCouponBinding mBinding = null;

    private String[] title = {"指定优惠", "店铺优惠券"};
    private FragmentAppointCoupon mFragmentAppointCoupon = new FragmentAppointCoupon();
    private FragmentShopCoupon mFragmentShopCoupon = new FragmentShopCoupon();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_coupon);
        initToolBar(mBinding.toolbar, "我的优惠券");

        initView();

    }

    private void initView() {
        fragmentList.add(mFragmentAppointCoupon);
        fragmentList.add(mFragmentShopCoupon);

        mBinding.vpPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // Keeps one page on each side of the current one, so with two tabs both fragments stay
        // alive.
        mBinding.vpPager.setOffscreenPageLimit(1);
        mBinding.tablayout.setupWithViewPager(mBinding.vpPager);

    }


    /**
     * Holds its own two fragment instances, created in the constructor, and its own titles.
     * getItem returns them by position, and getCount is the list size.
     */
    class MyAdapter extends FragmentPagerAdapter {

        List<Fragment> fragmentList = new ArrayList<>();
        String[] titles = {"指定优惠", "店铺优惠券"};

        public MyAdapter(FragmentManager fm) {
            super(fm);
            fragmentList.add(new FragmentAppointCoupon());
            fragmentList.add(new FragmentShopCoupon());
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
