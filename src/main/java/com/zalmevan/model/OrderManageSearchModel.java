package com.zalmevan.model;

import android.content.Context;

import com.zalmevan.view.OrderManageSearchView;

/**
 * The order actions of OrderManageModel for the order search screen, which is reloaded after each
 * successful action.
 */
public class OrderManageSearchModel extends OrderManageModel {
    private OrderManageSearchView mView;

    public OrderManageSearchModel(Context context, OrderManageSearchView mView) {
        // The parent's view stays null; refreshView below reloads this search screen instead.
        super(context);
        this.mView = mView;
    }

    @Override
    protected void refreshView() {
        mView.refreshData();
    }
}
