package com.zalmevan.model;

import android.content.Context;

import com.base.http.IHttpRequest;
import com.zalmevan.view.ProductManageSearchView;

/**
 * The product actions of ProductManageModel for the product search screen, which is reloaded
 * after each successful action.
 */
public class ProductManageSearchModel extends ProductManageModel {
    private ProductManageSearchView mView;

    public ProductManageSearchModel(Context context, IHttpRequest request, ProductManageSearchView mView) {
        // request is not passed on; refreshView below reloads this search screen instead of the
        // parent's view.
        super(context);
        this.mView = mView;
    }

    @Override
    protected void refreshView() {
        mView.refreshData();
    }
}
