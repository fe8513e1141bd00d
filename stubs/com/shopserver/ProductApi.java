// Stand-in for the shop's server (api.example / shop.example): the calls of area products (product lists, classify, detail, comments).
package com.shopserver;

/**
 * Area products. Data keys: "product_categories", "products", "product_comments".
 * Calls of the area (paths "apps/&lt;controller&gt;/&lt;action&gt;", registered with server.register):
 * product/index, product/category, product/comment, and the product detail and add-to-cart calls.
 */
public class ProductApi {

    public static void register(ShopServer server) {
    }

    private ProductApi() {
    }
}
