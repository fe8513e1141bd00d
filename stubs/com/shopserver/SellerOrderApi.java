// Stand-in for the shop's server (api.example / shop.example): the calls of area seller-orders (the seller's orders).
package com.shopserver;

/**
 * Area seller-orders. Data keys: "express_companies" (orders are in "orders").
 * Calls of the area (paths "apps/&lt;controller&gt;/&lt;action&gt;", registered with server.register):
 * merchantsOrder/index, merchantsOrder/detail, merchantsOrder/delivery, merchantsOrder/expressList, and the close, change-price and refund calls.
 */
public class SellerOrderApi {

    public static void register(ShopServer server) {
    }

    private SellerOrderApi() {
    }
}
