// Stand-in for the shop's server (api.example / shop.example): the calls of area shops (shop pages, shop classify, map).
package com.shopserver;

/**
 * Area shops. Data keys: "company_categories", "companies".
 * Calls of the area (paths "apps/&lt;controller&gt;/&lt;action&gt;", registered with server.register):
 * company/detail, company/category, company/index.
 */
public class ShopApi {

    public static void register(ShopServer server) {
    }

    private ShopApi() {
    }
}
