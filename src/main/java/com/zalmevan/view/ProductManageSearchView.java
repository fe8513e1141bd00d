package com.zalmevan.view;

/**
 * The seller's product search: reloaded after a product action succeeded.
 */
public interface ProductManageSearchView {
    /**
     * Takes no query, so the view has to re-run whatever search it already holds.
     */
    void refreshData();
}
