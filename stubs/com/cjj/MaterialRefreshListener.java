// Stand-in for com.cjj.MaterialRefreshListener (cjj MaterialRefreshLayout, not served by a registry).
package com.cjj;

/**
 * 下拉刷新 / 上拉加载更多的回调
 */
public abstract class MaterialRefreshListener {

    /**
     * 在顶部下拉并松手后调用
     */
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /**
     * 开启加载更多时，在底部上拉并松手后调用
     */
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
