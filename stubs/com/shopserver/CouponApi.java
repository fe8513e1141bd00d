// Stand-in for the shop's server (api.example / shop.example): the calls of area coupons (coupons for buyers, flash sale).
package com.shopserver;

/**
 * Area coupons. Data keys: "coupons", "member_coupons", "flash".
 * Calls of the area (paths "apps/&lt;controller&gt;/&lt;action&gt;", registered with server.register):
 * activity/coupon, activity/couponReceive, member/couponList, activity/flash.
 */
public class CouponApi {

    public static void register(ShopServer server) {
    }

    private CouponApi() {
    }
}
