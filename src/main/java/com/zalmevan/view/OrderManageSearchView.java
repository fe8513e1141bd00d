package com.zalmevan.view;

/**
 * The seller's order search: reloaded after an order action (price, close, remark, refund, reminder) succeeded.
 */
public interface OrderManageSearchView {
    /**
     * Called on the main thread, only after a "40000" answer.
     */
    void refreshData();
}
