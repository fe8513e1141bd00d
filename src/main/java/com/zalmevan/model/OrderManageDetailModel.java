package com.zalmevan.model;

import android.content.Context;

import com.zalmevan.view.OrderManageDetailView;

/**
 * The order actions of OrderManageModel for the order detail screen, which is reloaded after each
 * successful action.
 */
public class OrderManageDetailModel extends OrderManageModel {
    private OrderManageDetailView mView;

    public OrderManageDetailModel(Context context, OrderManageDetailView mView) {
        // The parent's view stays null; refreshView is overridden below, so the parent's
        // refreshView is never run.
        super(context);
        this.mView = mView;
    }

    @Override
    protected void refreshView() {
        mView.refreshData();
    }
}
