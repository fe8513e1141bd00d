package com.zalmevan.view;

import android.os.Bundle;

/**
 * The product detail screen as ProductDetailPresenter drives it.
 */
public interface ProductDetailView {
    /**
     * The detail call's JSON text.
     */
    void getRefreshView(String response);

    void error(String text);

    void gotofinish();

    void gotoshops();

    /**
     * Asks to call the shop's service phone.
     */
    void call();

    void goActivity(Class<?> clz);

    void goActivity(Class<?> clz, Bundle bundle);

    void ToastMsg(String msg);
}
