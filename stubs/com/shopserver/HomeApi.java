// Stand-in for the shop's server (api.example / shop.example): the start and home calls (area start-home).
package com.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * apps/start/index and apps/index/index. Data keys: "start", "home".
 * <p>
 * "home" holds the navigation (3 entries: location, search, message, as Fragment1 reads them) and
 * the section configs; each section's items come from its "source": "items" (listed in the
 * config), "news", "products_hot", "companies", "activity" (flash sale and coupons), or
 * "products_page" (the product grid at the end, paged by "page"; a later page answers only that
 * section, empty past the end, which turns Fragment1's load-more off).
 */
public class HomeApi {

    private static final String[] SECTION_FIELDS = {"section_type", "section_bottom", "section_top", "section_title_show",
            "section_title_arrow", "section_title_text", "section_title_sub", "section_magic", "section_title_href",
            "section_title_icon"};
    private static final String[] DATA_FIELDS = {"title", "price", "radius", "img", "href_model", "href_type", "data_id",
            "href", "sub_title", "time"};
    private static final String[] NAVIGATION_FIELDS = {"href_model", "icon", "type", "text", "text_color", "sub_icon"};

    public static void register(ShopServer server) {
        server.register("apps/start/index", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return start(request.store());
            }
        });
        server.register("apps/index/index", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return index(request.store(), request.page());
            }
        });
    }

    /**
     * The start settings: index_template ("1"/"2", Store.setIndexTemplate changes it), companphone,
     * and the advertisement that ActivityAdvertisement shows.
     */
    static JSONObject start(Store store) {
        JSONObject start = store.object("start");
        JSONObject list = new JSONObject(true);
        list.put("index_template", text(start, "index_template", "1"));
        list.put("companphone", text(start, "companphone", ""));
        list.put("advertisement", store.imageUrl(text(start, "advertisement", "")));
        list.put("advertisement_url", text(start, "advertisement_url", ""));
        list.put("advertisement_time", text(start, "advertisement_time", "3"));
        return ShopServer.ok(list);
    }

    static JSONObject index(Store store, int page) {
        JSONObject home = store.object("home");
        JSONArray configs = home.getJSONArray("sections");
        if (configs == null) {
            configs = new JSONArray();
        }
        JSONObject list = new JSONObject(true);
        JSONArray sections = new JSONArray();
        if (page == 1) {
            for (int i = 0; i < configs.size(); i++) {
                sections.add(section(store, configs.getJSONObject(i), 1));
            }
            JSONArray navigation = new JSONArray();
            JSONArray items = home.getJSONArray("navigation");
            for (int i = 0; items != null && i < items.size(); i++) {
                JSONObject item = copy(items.getJSONObject(i), NAVIGATION_FIELDS);
                item.put("icon", store.imageUrl(item.getString("icon")));
                item.put("sub_icon", store.imageUrl(item.getString("sub_icon")));
                navigation.add(item);
            }
            JSONObject nav = new JSONObject(true);
            nav.put("navigation_items", navigation);
            list.put("navigation", nav);
        } else {
            JSONObject pageConfig = null;
            for (int i = 0; i < configs.size(); i++) {
                if ("products_page".equals(configs.getJSONObject(i).getString("source"))) {
                    pageConfig = configs.getJSONObject(i);
                }
            }
            if (pageConfig == null) {
                pageConfig = new JSONObject();
                pageConfig.put("section_type", "page");
                pageConfig.put("source", "products_page");
            }
            JSONObject next = section(store, pageConfig, page);
            // a later page continues the grid above it: no second title
            next.put("section_title_show", "0");
            sections.add(next);
        }
        list.put("section", sections);
        older(store, home, page, list);
        return ShopServer.ok(list);
    }

    /**
     * The keys the older home screens read from the same call, each page (their product grid
     * pages): FragmentHome1 (carousel, top, category, activity_list, product_theme, company_theme,
     * recommend_prodcut), FragmentHome2 (webname, carousel, top, category, company, news, need,
     * product) and TestActivity (product).
     */
    private static void older(Store store, JSONObject home, int page, JSONObject list) {
        JSONArray carousel = new JSONArray();
        JSONArray configs = home.getJSONArray("sections");
        for (int i = 0; configs != null && i < configs.size(); i++) {
            JSONArray items = configs.getJSONObject(i).getJSONArray("items");
            for (int j = 0; "carousel".equals(configs.getJSONObject(i).getString("section_type")) && j < items.size(); j++) {
                JSONObject item = items.getJSONObject(j);
                String href = text(item, "href", "");
                carousel.add(pick(store, "url", href.length() > 0 ? href : Store.BASE_URL + "wap/" + item.getString("href_model")
                        + "?id=" + item.getString("data_id"), "thumbnail", item.getString("img")));
            }
        }
        list.put("carousel", carousel);
        List<JSONObject> news = store.all("news");
        sortDesc(news, "ctime");
        JSONArray top = new JSONArray();
        JSONArray newsList = new JSONArray();
        for (int i = 0; i < news.size() && i < 3; i++) {
            JSONObject n = news.get(i);
            top.add(pick(store, "title", n.getString("title"), "news_id", n.getString("news_id")));
            newsList.add(pick(store, "title", n.getString("title"), "thumbnail", n.getString("thumbnail"), "ctime",
                    store.day(n.getString("ctime")), "news_id", n.getString("news_id")));
        }
        list.put("top", top);
        list.put("news", newsList);
        JSONArray category = new JSONArray();
        List<JSONObject> categories = store.filter("product_categories", "level", "1");
        for (int i = 0; i < categories.size(); i++) {
            JSONObject c = categories.get(i);
            category.add(pick(store, "name", c.getString("name"), "logo", c.getString("logo"), "category_id", c.getString("cid")));
        }
        list.put("category", category);
        List<JSONObject> products = onSale(store);
        JSONArray hot = new JSONArray();
        List<JSONObject> hotProducts = new java.util.ArrayList<JSONObject>(products);
        Collections.sort(hotProducts, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Integer.compare(b.getIntValue("sale_num"), a.getIntValue("sale_num"));
            }
        });
        for (int i = 0; i < hotProducts.size() && i < 6; i++) {
            hot.add(oldProduct(store, hotProducts.get(i)));
        }
        JSONArray themes = new JSONArray();
        JSONObject theme = pick(store, "title", "热销产品");
        theme.put("product_list", hot);
        themes.add(theme);
        list.put("product_theme", themes);
        JSONArray companyTheme = new JSONArray();
        JSONArray company = new JSONArray();
        List<JSONObject> companies = store.filter("companies", "status", "1");
        for (int i = 0; i < companies.size(); i++) {
            JSONObject c = companies.get(i);
            company.add(pick(store, "name", c.getString("name"), "logo", c.getString("logo"), "company_id", c.getString("company_id")));
            JSONObject shop = pick(store, "logo", c.getString("logo"), "company_id", c.getString("company_id"));
            JSONArray shopProducts = new JSONArray();
            for (int j = 0; j < products.size() && shopProducts.size() < 3; j++) {
                if (c.getString("company_id").equals(products.get(j).getString("company_id"))) {
                    shopProducts.add(oldProduct(store, products.get(j)));
                }
            }
            shop.put("product_list", shopProducts);
            companyTheme.add(shop);
        }
        list.put("company", company);
        list.put("company_theme", companyTheme);
        JSONArray need = new JSONArray();
        List<JSONObject> needs = store.filter("needs", "status", "1");
        sortDesc(needs, "ctime");
        for (int i = 0; i < needs.size() && i < 3; i++) {
            JSONObject n = needs.get(i);
            need.add(pick(store, "title", n.getString("title"), "content", n.getString("summary"), "ctime",
                    store.day(n.getString("ctime")), "need_id", n.getString("need_id")));
        }
        list.put("need", need);
        list.put("activity_list", oldActivities(store));
        JSONArray pageProducts = new JSONArray();
        List<JSONObject> onPage = store.page(products, page);
        for (int i = 0; i < onPage.size(); i++) {
            pageProducts.add(oldProduct(store, onPage.get(i)));
        }
        list.put("product", pageProducts);
        list.put("recommend_prodcut", pageProducts);
        list.put("webname", text(store.object("start"), "webname", ""));
    }

    /**
     * FragmentHome1's activity blocks in type order: "1" the running flash sale (its products),
     * "2" the wallet top-up activity, "3" the open coupons.
     */
    private static JSONArray oldActivities(Store store) {
        JSONArray activities = new JSONArray();
        JSONObject flash = store.data().getJSONObject("flash");
        if (flash != null && store.secondsUntil(flash.getString("end_time")) > 0) {
            JSONObject block = pick(store, "activity_type", "1", "title", flash.getString("title"), "desc",
                    flash.getString("sub_title"), "img", flash.getString("img"));
            block.put("residue_time", store.secondsUntil(flash.getString("end_time")));
            JSONArray content = new JSONArray();
            JSONArray items = flash.getJSONArray("products");
            for (int i = 0; items != null && i < items.size(); i++) {
                JSONObject p = store.find("products", "product_id", items.getJSONObject(i).getString("product_id"));
                if (p != null) {
                    JSONObject item = oldProduct(store, p);
                    item.put("price", items.getJSONObject(i).getString("price"));
                    content.add(item);
                }
            }
            block.put("content_list", content);
            activities.add(block);
        }
        JSONObject wallet = store.data().getJSONObject("wallet_activity");
        if (wallet != null && store.secondsUntil(wallet.getString("end_time")) > 0) {
            JSONObject block = pick(store, "activity_type", "2", "title", wallet.getString("title"), "desc", "余额充值",
                    "img", wallet.getString("img"));
            block.put("residue_time", store.secondsUntil(wallet.getString("end_time")));
            block.put("content_list", new JSONArray());
            activities.add(block);
        }
        JSONArray coupons = new JSONArray();
        long couponEnd = 0;
        List<JSONObject> all = store.all("coupons");
        for (int i = 0; i < all.size(); i++) {
            JSONObject c = all.get(i);
            long left = store.secondsUntil(c.getString("end_time"));
            if ("1".equals(c.getString("status")) && left > 0 && c.getIntValue("received") < c.getIntValue("total")) {
                couponEnd = Math.max(couponEnd, left);
                coupons.add(pick(store, "condition", "满" + trimZeros(c.getString("condition")) + "元可用", "end_time", store.day(c.getString("end_time")),
                        "bgcolor", "", "price", trimZeros(c.getString("money"))));
            }
        }
        if (!coupons.isEmpty()) {
            JSONObject block = pick(store, "activity_type", "3", "title", "领券中心", "desc", "好券天天领", "img", "coupon-center");
            block.put("residue_time", couponEnd);
            block.put("content_list", coupons);
            activities.add(block);
        }
        return activities;
    }

    private static JSONObject oldProduct(Store store, JSONObject p) {
        return pick(store, "product_id", p.getString("product_id"), "title", p.getString("title"), "img", p.getString("img"),
                "price", p.getString("price"), "sale_num", p.getString("sale_num"));
    }

    /**
     * An object of the given key/value pairs; "img", "logo", "thumbnail" become image URLs.
     */
    private static JSONObject pick(Store store, String... pairs) {
        JSONObject out = new JSONObject(true);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            String value = pairs[i + 1] == null ? "" : pairs[i + 1];
            boolean image = pairs[i].equals("img") || pairs[i].equals("logo") || pairs[i].equals("thumbnail");
            out.put(pairs[i], image ? store.imageUrl(value) : value);
        }
        return out;
    }

    private static JSONObject section(Store store, JSONObject config, int page) {
        JSONObject section = copy(config, SECTION_FIELDS);
        defaultTo(section, "section_bottom", "0");
        defaultTo(section, "section_top", "0");
        defaultTo(section, "section_title_show", "0");
        defaultTo(section, "section_title_arrow", "0");
        defaultTo(section, "section_magic", "0");
        section.put("section_title_icon", store.imageUrl(section.getString("section_title_icon")));
        int limit = config.getIntValue("limit");
        if (limit <= 0) {
            limit = Integer.MAX_VALUE;
        }
        String source = text(config, "source", "items");
        JSONArray datas = new JSONArray();
        if (source.equals("items")) {
            JSONArray items = config.getJSONArray("items");
            for (int i = 0; items != null && i < items.size() && i < limit; i++) {
                datas.add(item(store, items.getJSONObject(i)));
            }
        } else if (source.equals("news")) {
            List<JSONObject> news = store.all("news");
            sortDesc(news, "ctime");
            for (int i = 0; i < news.size() && i < limit; i++) {
                JSONObject n = news.get(i);
                datas.add(item(store, raw(n.getString("title"), "", "0", n.getString("thumbnail"), "news_detail",
                        n.getString("news_id"), n.getString("summary"), store.day(n.getString("ctime")))));
            }
        } else if (source.equals("products_hot")) {
            List<JSONObject> products = onSale(store);
            Collections.sort(products, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Integer.compare(b.getIntValue("sale_num"), a.getIntValue("sale_num"));
                }
            });
            for (int i = 0; i < products.size() && i < limit; i++) {
                datas.add(productItem(store, products.get(i)));
            }
        } else if (source.equals("products_page")) {
            List<JSONObject> products = store.page(onSale(store), page);
            for (int i = 0; i < products.size(); i++) {
                datas.add(productItem(store, products.get(i)));
            }
        } else if (source.equals("companies")) {
            List<JSONObject> companies = store.filter("companies", "status", "1");
            for (int i = 0; i < companies.size() && i < limit; i++) {
                JSONObject c = companies.get(i);
                datas.add(item(store, raw(c.getString("name"), "", "0", c.getString("logo"), "company_home",
                        c.getString("company_id"), c.getString("business"), "")));
            }
        } else if (source.equals("activity")) {
            activity(store, datas);
        }
        section.put("section_datas", datas);
        return section;
    }

    /**
     * The two blocks of an activity_row: the flash sale (time = seconds left) when it runs, the
     * coupon centre (time = seconds until the last open coupon ends), and the wallet when fewer
     * than two.
     */
    private static void activity(Store store, JSONArray datas) {
        JSONObject flash = store.data().getJSONObject("flash");
        if (flash != null && store.secondsUntil(flash.getString("end_time")) > 0) {
            JSONObject item = raw(flash.getString("title"), "", "", flash.getString("img"), "flash_list", "",
                    flash.getString("sub_title"), String.valueOf(store.secondsUntil(flash.getString("end_time"))));
            datas.add(item(store, item));
        }
        long couponEnd = 0;
        JSONObject best = null;
        List<JSONObject> coupons = store.all("coupons");
        for (int i = 0; i < coupons.size(); i++) {
            JSONObject c = coupons.get(i);
            long left = store.secondsUntil(c.getString("end_time"));
            if ("1".equals(c.getString("status")) && left > 0 && c.getIntValue("received") < c.getIntValue("total")) {
                couponEnd = Math.max(couponEnd, left);
                if (best == null || Store.number(c.getString("money")) > Store.number(best.getString("money"))) {
                    best = c;
                }
            }
        }
        String sub = best == null ? "暂无可领优惠券" : "满" + trimZeros(best.getString("condition")) + "减" + trimZeros(best.getString("money"));
        datas.add(item(store, raw("领券中心", "", "", "coupon-center", "coupon_receive_list", "", sub, String.valueOf(couponEnd))));
        if (datas.size() < 2) {
            JSONObject wallet = store.data().getJSONObject("wallet_activity");
            String end = wallet == null ? null : wallet.getString("end_time");
            String title = wallet == null ? "我的钱包" : wallet.getString("title");
            datas.add(item(store, raw(title, "", "", "wallet-activity", "mine_wallet", "", "余额充值 提现",
                    String.valueOf(store.secondsUntil(end)))));
        }
    }

    private static List<JSONObject> onSale(Store store) {
        return store.filter("products", "status", "1");
    }

    private static JSONObject productItem(Store store, JSONObject p) {
        return item(store, raw(p.getString("title"), p.getString("price"), "0", p.getString("img"), "product_detail",
                p.getString("product_id"), p.getString("short_title"), ""));
    }

    private static JSONObject raw(String title, String price, String radius, String img, String hrefModel, String dataId,
                                  String subTitle, String time) {
        JSONObject item = new JSONObject(true);
        item.put("title", title);
        item.put("price", price);
        item.put("radius", radius);
        item.put("img", img);
        item.put("href_model", hrefModel);
        item.put("href_type", "2");
        item.put("data_id", dataId);
        item.put("sub_title", subTitle);
        item.put("time", time);
        return item;
    }

    /**
     * A section_datas entry: every field a string, img as a URL.
     */
    private static JSONObject item(Store store, JSONObject source) {
        JSONObject item = copy(source, DATA_FIELDS);
        item.put("img", store.imageUrl(item.getString("img")));
        return item;
    }

    private static JSONObject copy(JSONObject source, String[] fields) {
        JSONObject out = new JSONObject(true);
        for (int i = 0; i < fields.length; i++) {
            out.put(fields[i], text(source, fields[i], ""));
        }
        return out;
    }

    private static void defaultTo(JSONObject object, String field, String value) {
        if (object.getString(field).length() == 0) {
            object.put(field, value);
        }
    }

    private static String text(JSONObject object, String field, String def) {
        String value = object == null ? null : object.getString(field);
        return value == null ? def : value;
    }

    private static void sortDesc(List<JSONObject> items, final String field) {
        Collections.sort(items, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return text(b, field, "").compareTo(text(a, field, ""));
            }
        });
    }

    private static String trimZeros(String money) {
        String s = money == null ? "" : money;
        if (s.contains(".")) {
            while (s.endsWith("0")) {
                s = s.substring(0, s.length() - 1);
            }
            if (s.endsWith(".")) {
                s = s.substring(0, s.length() - 1);
            }
        }
        return s;
    }

    private HomeApi() {
    }
}
