// Stand-in for the shop's server (api.example / shop.example): the calls of area seller-products (the seller's products, groups, attributes, activity products).
package com.shopserver;

/**
 * Area seller-products. Data keys: "product_groups" (products are in "products").
 * Calls of the area (paths "apps/&lt;controller&gt;/&lt;action&gt;", registered with server.register):
 * company/productList, company/productDel, company/productAdd, merchantsProduct/index, merchantsProduct/screening, merchantsProduct/groupList, merchantsProduct/groupAdd, merchantsProduct/groupDel, merchantsProduct/moveGroup, merchantsProduct/participationActivity, merchantsProduct/reply.
 */
public class SellerProductApi {

    public static void register(ShopServer server) {
    }

    private SellerProductApi() {
    }
}
