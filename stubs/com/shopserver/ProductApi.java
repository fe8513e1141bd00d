// Stand-in for the shop's server (api.example / shop.example): the calls of area products (product lists, classify, detail, comments).
package com.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Area products. Data keys: "product_categories" (cid, parent_id, level 1-3, name, logo),
 * "products" (product_id, company_id, cid of level 3, title, short_title, price, oprice, stock,
 * sale_num, img, carousel, content_img, status "1" on sale, recommend, ctime, is_spec, title1,
 * title2, spec [spec_id, spec1, spec2, price, stock, img]), "product_comments" (comment_id,
 * product_id, order_id, user_id, spec_info, content, praise 1-5, reply, ctime).
 * Calls: product/index, product/category, product/detail, product/comment.
 */
public class ProductApi {

    public static void register(ShopServer server) {
        server.register("apps/product/index", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return index(request);
            }
        });
        server.register("apps/product/category", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return category(request.store());
            }
        });
        server.register("apps/product/detail", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return detail(request);
            }
        });
        server.register("apps/product/comment", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return comment(request);
            }
        });
    }

    /**
     * Products on sale, filtered by title (in title or short_title), cid (that category and the
     * ones below it; "" or "0" all) and company_id, sorted by nav_id (0 newest first; 1/2 price
     * up/down, 3/4 sales up/down, 5/6 time up/down), paged. list.carousel: the recommended ones
     * among them, as "product_detail&id=" links.
     */
    static JSONObject index(ApiRequest request) {
        Store store = request.store();
        String title = request.param("title").trim();
        String cid = request.param("cid").trim();
        String companyId = request.param("company_id").trim();
        List<String> cids = cid.length() == 0 || cid.equals("0") ? null : categoryAndBelow(store, cid);
        List<JSONObject> found = new ArrayList<JSONObject>();
        List<JSONObject> products = store.filter("products", "status", "1");
        for (int i = 0; i < products.size(); i++) {
            JSONObject p = products.get(i);
            if (title.length() > 0 && !(text(p, "title").contains(title) || text(p, "short_title").contains(title))) {
                continue;
            }
            if (cids != null && !cids.contains(text(p, "cid"))) {
                continue;
            }
            if (companyId.length() > 0 && !companyId.equals(text(p, "company_id"))) {
                continue;
            }
            found.add(p);
        }
        sort(found, request.intParam("nav_id", 0));
        JSONArray list = new JSONArray();
        JSONArray carousel = new JSONArray();
        for (JSONObject p : found) {
            if ("1".equals(p.getString("recommend"))) {
                JSONObject item = new JSONObject(true);
                item.put("url", "product_detail&id=" + p.getString("product_id"));
                item.put("thumbnail", store.imageUrl(p.getString("img")));
                carousel.add(item);
            }
        }
        for (JSONObject p : store.page(found, request.page())) {
            list.add(listItem(store, p));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("product_list", list);
        answer.put("carousel", carousel);
        return ShopServer.ok(answer);
    }

    private static void sort(List<JSONObject> products, final int navId) {
        Collections.sort(products, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int order;
                if (navId == 1 || navId == 2) {
                    order = Double.compare(Store.number(a.getString("price")), Store.number(b.getString("price")));
                } else if (navId == 3 || navId == 4) {
                    order = Integer.compare(a.getIntValue("sale_num"), b.getIntValue("sale_num"));
                } else {
                    order = text(a, "ctime").compareTo(text(b, "ctime"));
                }
                return navId == 1 || navId == 3 || navId == 5 ? order : -order;
            }
        });
    }

    static JSONObject listItem(Store store, JSONObject p) {
        JSONObject item = new JSONObject(true);
        item.put("product_id", p.getString("product_id"));
        item.put("title", p.getString("title"));
        item.put("short_title", text(p, "short_title"));
        item.put("img", store.imageUrl(p.getString("img")));
        item.put("price", p.getString("price"));
        item.put("oprice", text(p, "oprice"));
        item.put("sale_num", text(p, "sale_num"));
        return item;
    }

    /**
     * The cid and the cids of all categories below it.
     */
    private static List<String> categoryAndBelow(Store store, String cid) {
        List<String> cids = new ArrayList<String>();
        cids.add(cid);
        for (int i = 0; i < cids.size(); i++) {
            for (JSONObject c : store.filter("product_categories", "parent_id", cids.get(i))) {
                cids.add(c.getString("cid"));
            }
        }
        return cids;
    }

    /**
     * The category tree: list.category (level 1) with child (level 2) with child (level 3).
     */
    static JSONObject category(Store store) {
        JSONArray tops = new JSONArray();
        for (JSONObject c : store.filter("product_categories", "parent_id", "0")) {
            JSONObject top = categoryItem(store, c);
            JSONArray children = new JSONArray();
            for (JSONObject c2 : store.filter("product_categories", "parent_id", c.getString("cid"))) {
                JSONObject child = categoryItem(store, c2);
                JSONArray threes = new JSONArray();
                for (JSONObject c3 : store.filter("product_categories", "parent_id", c2.getString("cid"))) {
                    JSONObject three = categoryItem(store, c3);
                    three.remove("child");
                    threes.add(three);
                }
                child.put("child", threes);
                children.add(child);
            }
            top.put("child", children);
            tops.add(top);
        }
        JSONObject list = new JSONObject(true);
        list.put("category", tops);
        return ShopServer.ok(list);
    }

    private static JSONObject categoryItem(Store store, JSONObject c) {
        JSONObject item = new JSONObject(true);
        item.put("cid", c.getString("cid"));
        item.put("name", c.getString("name"));
        item.put("logo", store.imageUrl(c.getString("logo")));
        item.put("child", new JSONArray());
        return item;
    }

    /**
     * One product (id; token optional): detail, carousel, spec with the distinct spec1 / spec2
     * values, and up to 4 other recommended products of the shop. A product of the running
     * flash sale has activity_status "1", the sale's price and stock and residue_time (seconds).
     */
    static JSONObject detail(ApiRequest request) {
        Store store = request.store();
        JSONObject p = store.find("products", "product_id", request.param("id").trim());
        if (p == null || !"1".equals(p.getString("status"))) {
            throw new ApiException(ShopServer.CODE_NOT_FOUND, "商品不存在或已下架");
        }
        String id = p.getString("product_id");
        JSONObject company = store.find("companies", "company_id", p.getString("company_id"));
        JSONObject flash = flashItem(store, id);
        JSONArray specs = p.getJSONArray("spec") == null ? new JSONArray() : p.getJSONArray("spec");
        int stock = 0;
        for (int i = 0; i < specs.size(); i++) {
            stock += specs.getJSONObject(i).getIntValue("stock");
        }
        if (specs.isEmpty()) {
            stock = p.getIntValue("stock");
        }
        JSONObject d = new JSONObject(true);
        d.put("product_id", id);
        d.put("title", p.getString("title"));
        d.put("short_title", text(p, "short_title"));
        d.put("price", price(store, p, null));
        d.put("oprice", flash == null ? text(p, "oprice") : p.getString("price"));
        d.put("num", "库存：" + (flash == null ? stock : flash.getIntValue("stock")));
        d.put("sale_num", "已售" + (flash == null ? text(p, "sale_num") : flash.getString("sale_num")));
        d.put("activity_status", flash == null ? "0" : "1");
        d.put("residue_time", flash == null ? "" : String.valueOf(store.secondsUntil(store.object("flash").getString("end_time"))));
        d.put("is_spec", specs.isEmpty() ? "0" : text(p, "is_spec"));
        d.put("content_img", store.imageUrls(p.getJSONArray("content_img")));
        d.put("weburl", Store.BASE_URL + "product_detail&id=" + id);
        d.put("shareurl", Store.BASE_URL + "product_detail&id=" + id);
        d.put("collect_code", store.collectCode(request.userOrNull(), "2", id));
        d.put("company_id", text(p, "company_id"));
        d.put("company_name", company == null ? "" : company.getString("name"));
        d.put("logo", company == null ? "" : store.imageUrl(company.getString("logo")));
        d.put("business", company == null ? "" : text(company, "business"));
        d.put("service_phone", company == null ? "" : text(company, "telephone"));
        d.put("show_coupon", CouponApi.open(store, text(p, "company_id")).isEmpty() ? "0" : "1");
        d.put("product_comment", "商品评价(" + store.filter("product_comments", "product_id", id).size() + ")");

        JSONArray spec = new JSONArray();
        JSONArray spec1 = new JSONArray();
        JSONArray spec2 = new JSONArray();
        for (int i = 0; i < specs.size(); i++) {
            JSONObject s = specs.getJSONObject(i);
            JSONObject item = new JSONObject(true);
            item.put("spec_id", s.getString("spec_id"));
            item.put("spec1", text(s, "spec1"));
            item.put("spec2", text(s, "spec2"));
            item.put("price", price(store, p, s));
            item.put("stock", s.getString("stock"));
            item.put("img", store.imageUrl(s.getString("img")));
            item.put("title1", text(p, "title1"));
            item.put("title2", text(p, "title2"));
            spec.add(item);
            if (text(s, "spec1").length() > 0 && !spec1.contains(text(s, "spec1"))) {
                spec1.add(text(s, "spec1"));
            }
            if (text(s, "spec2").length() > 0 && !spec2.contains(text(s, "spec2"))) {
                spec2.add(text(s, "spec2"));
            }
        }
        JSONArray recommend = new JSONArray();
        List<JSONObject> others = store.filter("products", "company_id", text(p, "company_id"));
        for (int i = 0; i < others.size() && recommend.size() < 4; i++) {
            JSONObject o = others.get(i);
            if (!o.getString("product_id").equals(id) && "1".equals(o.getString("status"))) {
                recommend.add(listItem(store, o));
            }
        }
        JSONObject list = new JSONObject(true);
        list.put("detail", d);
        list.put("carousel", store.imageUrls(p.getJSONArray("carousel")));
        list.put("recommend", recommend);
        list.put("spec", spec);
        list.put("spec1", spec1);
        list.put("spec2", spec2);
        return ShopServer.ok(list);
    }

    /**
     * What the product (in this spec, or without one) sells for now: the flash sale's price while
     * the product is in the running sale, else the spec's or the product's price.
     */
    static String price(Store store, JSONObject product, JSONObject spec) {
        JSONObject flash = flashItem(store, product.getString("product_id"));
        if (flash != null) {
            return flash.getString("price");
        }
        return spec == null ? product.getString("price") : spec.getString("price");
    }

    /**
     * The product's entry in the flash sale while it runs, or null.
     */
    static JSONObject flashItem(Store store, String productId) {
        JSONObject flash = store.data().getJSONObject("flash");
        if (flash == null || store.secondsUntil(flash.getString("end_time")) <= 0
                || store.secondsUntil(flash.getString("start_time")) > 0 || flash.getJSONArray("products") == null) {
            return null;
        }
        JSONArray items = flash.getJSONArray("products");
        for (int i = 0; i < items.size(); i++) {
            if (productId.equals(items.getJSONObject(i).getString("product_id"))) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * The comments of product id, newest first, paged: name, head_pic, time_spec_info (day and
     * spec), content, praise.
     */
    static JSONObject comment(ApiRequest request) {
        Store store = request.store();
        List<JSONObject> comments = store.filter("product_comments", "product_id", request.param("id").trim());
        Collections.sort(comments, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return text(b, "ctime").compareTo(text(a, "ctime"));
            }
        });
        JSONArray list = new JSONArray();
        for (JSONObject c : store.page(comments, request.page())) {
            JSONObject user = store.userById(c.getString("user_id"));
            JSONObject item = new JSONObject(true);
            item.put("name", user == null ? "匿名用户" : user.getString("username"));
            item.put("head_pic", user == null ? "" : store.imageUrl(user.getString("head_pic")));
            item.put("time_spec_info", (store.day(text(c, "ctime")) + " " + text(c, "spec_info")).trim());
            item.put("content", text(c, "content"));
            item.put("praise", text(c, "praise").length() == 0 ? "5" : c.getString("praise"));
            list.add(item);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("comment_list", list);
        return ShopServer.ok(answer);
    }

    static String text(JSONObject object, String field) {
        String value = object.getString(field);
        return value == null ? "" : value;
    }

    private ProductApi() {
    }
}
