// Stand-in for the shop's server (api.example / shop.example): the calls of area seller-coupons (the seller's coupons).
package com.shopserver;

/**
 * Area seller-coupons. Data keys: none of its own (coupons are in "coupons").
 * Calls of the area (paths "apps/&lt;controller&gt;/&lt;action&gt;", registered with server.register):
 * merchants/couponList, merchants/couponAdd, merchants/couponDel.
 */
public class SellerCouponApi {

    public static void register(ShopServer server) {
    }

    private SellerCouponApi() {
    }
}
