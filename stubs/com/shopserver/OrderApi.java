// Stand-in for the shop's server (api.example / shop.example): the calls of area orders (the buyer's orders).
package com.shopserver;

/**
 * Area orders. Data keys: "orders", "logistics".
 * Calls of the area (paths "apps/&lt;controller&gt;/&lt;action&gt;", registered with server.register):
 * order/index, order/detail, order/del, order/receive, order/remind, order/remindRemittance, order/refundApply, order/refundCancle, order/refundConfirm, order/logistics, order/comment.
 */
public class OrderApi {

    public static void register(ShopServer server) {
    }

    private OrderApi() {
    }
}
