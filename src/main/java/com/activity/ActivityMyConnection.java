/*
 * Shows the user's first- and second-level connections as two tabs: a ViewPager linked to a tab
 * layout, whose pages are the two connection fragments titled from the title array.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.base.BaseActivity;
import com.fragment.FragmentMyConnectionOne;
import com.fragment.FragmentMyConnectionTwo;

import java.util.List;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityMyConnectionBinding;

/**
 * 我的人脉
 */
public class ActivityMyConnection extends BaseActivity {

    private ActivityMyConnectionBinding mBinding = null;


    private FragmentMyConnectionOne mFragmentMyConnectionOne;
    private FragmentMyConnectionTwo mFragmentMyConnectionTwo;

    private List<Fragment> mList = null;
    /**
     * Tab titles; their count sets the number of pages.
     */
    private String[] title = { "一级人脉", "二级人脉"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_connection);

        initToolBar(mBinding.toolbar,"我的人脉");


        initView();


    }

    private void initView() {

        mBinding.vpPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        mBinding.tabLayout.setupWithViewPager(mBinding.vpPager);

    }

    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls getItem only when the fragment for a position is not yet in
         * the fragment manager. A new instance is therefore made once per page and stored in the
         * matching field.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    mFragmentMyConnectionOne = new FragmentMyConnectionOne();
                    return mFragmentMyConnectionOne;

                case 1:
                    mFragmentMyConnectionTwo = new FragmentMyConnectionTwo();
                    return mFragmentMyConnectionTwo;

            }
            // No position that getCount allows reaches this, since the count is two.
            return null;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }

}
