package com.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.base.BaseCompanyFragment;

import java.util.List;

/**
 * 店铺页的分页适配器: 每页一个 BaseCompanyFragment; 外层可滚动布局通过 canScrollVertically
 * 询问当前页的列表还能否滚动
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {
    private List<BaseCompanyFragment> fragmentList;

    public MyViewPagerAdapter(FragmentManager fm, List<BaseCompanyFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public BaseCompanyFragment getItem(int position) {
        // The return type is narrowed so that canScrollVertically can ask the page directly.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    /**
     * Whether the page at position can still scroll in direction (negative up, positive down).
     */
    public boolean canScrollVertically(int position, int direction) {
        // Asks the instance kept in the list, which is the one getItem handed to the pager.
        return getItem(position).canScrollVertically(direction);
    }
}
