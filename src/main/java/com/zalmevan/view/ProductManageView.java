package com.zalmevan.view;

/**
 * One tab of the seller's product list: reloaded after a product action succeeded, and switched
 * in (true) or out of (false) batch-select mode.
 */
public interface ProductManageView {
    void refreshData();

    /**
     * Redraws the tab's list for the mode given; false leaves batch select.
     */
    void refreshAdapter(boolean flag);
}
