// Stand-in for the shop's server (api.example / shop.example): the calls of area news (site messages, chat list, news).
package com.shopserver;

/**
 * Area news. Data keys: "news_categories", "news", "news_comments", "site_messages".
 * Calls of the area (paths "apps/&lt;controller&gt;/&lt;action&gt;", registered with server.register):
 * member/message, member/rongCloud, member/newsMessage, member/newsMessageDel, news/category, news/index, news/detail.
 */
public class NewsApi {

    public static void register(ShopServer server) {
    }

    private NewsApi() {
    }
}
