/*
 * Lets the user add a payout account on one of two swipeable pages: bank card or Alipay. initView
 * builds the two fragments in order and gives them to MyAdapter, which serves pages from that list
 * and titles from its own array. The TabLayout is then linked to the ViewPager so that tabs follow
 * the pages.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.base.BaseActivity;
import com.fragment.FragmentMyAddAliPay;
import com.fragment.FragmentMyAddBankCard;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityMyAddAcountBinding;

/**
 * 添加账户
 */
public class ActivityMyAddAcount extends BaseActivity {

    private ActivityMyAddAcountBinding mBinding = null;
    private List<Fragment> mList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_add_acount);

        initToolBar(mBinding.toolbar, "添加账户");

        initView();
    }

    private void initView() {

        // Order matters: index 0 must be the bank card page and index 1 the Alipay page, to match
        // MyAdapter's titles.
        mList = new ArrayList<>();

        // 添加银行卡
        mList.add(FragmentMyAddBankCard.newFragmentMyAddBankCard());

        // 添加支付宝
        mList.add(FragmentMyAddAliPay.newFragmentAddAliPay());

        mBinding.vpPager.setAdapter(new MyAdapter(getSupportFragmentManager(), mList));

        // Runs after the adapter is set, so the tabs are built from the adapter's page titles.
        mBinding.tabLayout.setupWithViewPager(mBinding.vpPager);

    }


    /**
     * Inner pager adapter pairing fragmentList entries with titles by index.
     */
    class MyAdapter extends FragmentPagerAdapter {

        String[] titles = new String[]{"添加银行卡", "添加支付宝"};
        List<Fragment> fragmentList;


        public MyAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from titles, so fragmentList must hold at least as many entries
            // as titles, in the same order.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }

}
