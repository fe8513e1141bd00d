// Stand-in for the shop's server (api.example / shop.example): the calls of area cart (cart, confirm order, addresses).
package com.shopserver;

/**
 * Area cart. Data keys: "carts", "addresses".
 * Calls of the area (paths "apps/&lt;controller&gt;/&lt;action&gt;", registered with server.register):
 * cart/index, cart/del, cart/updateNum, cart/getSpecInfo, cart/updateSpecInfo, order/confirm, Address/del, Address/setDefaultAddress, and the address list/save calls.
 */
public class CartApi {

    public static void register(ShopServer server) {
    }

    private CartApi() {
    }
}
