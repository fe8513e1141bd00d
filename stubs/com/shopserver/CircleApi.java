// Stand-in for the shop's server (api.example / shop.example): the calls of area circle (industry circle and ask-to-buy).
package com.shopserver;

/**
 * Area circle. Data keys: "circle_categories", "circle_posts", "needs".
 * Calls of the area (paths "apps/&lt;controller&gt;/&lt;action&gt;", registered with server.register):
 * circle/category, circle/index, circle/histroy, company/needAdd, index/need.
 */
public class CircleApi {

    public static void register(ShopServer server) {
    }

    private CircleApi() {
    }
}
