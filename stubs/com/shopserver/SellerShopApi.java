// Stand-in for the shop's server (api.example / shop.example): the calls of area seller-shop (opening and running a shop).
package com.shopserver;

/**
 * Area seller-shop. Data keys: "merchant_withdrawals" (the shop itself is in "companies").
 * Calls of the area (paths "apps/&lt;controller&gt;/&lt;action&gt;", registered with server.register):
 * merchants/index, company/add, company/status, company/introductionEdit, merchants/assets, merchants/withdrawals, merchants/withdrawalsLogs.
 */
public class SellerShopApi {

    public static void register(ShopServer server) {
    }

    private SellerShopApi() {
    }
}
