// Stand-in for the shop's server (api.example / shop.example): the calls of area coupons (coupons for buyers, flash sale).
package com.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Area coupons. Data keys: "coupons" (coupon_id, company_id "0" for the platform's, title, money,
 * condition, start_time, end_time, total, received, status "1" on), "member_coupons" (id, user_id,
 * coupon_id, status "0" unused / "1" used, ctime), "flash" (title, sub_title, img, start_time,
 * end_time, products [product_id, price, stock, sale_num]).
 * Calls: activity/coupon, activity/couponReceive, member/couponList, activity/flash.
 */
public class CouponApi {

    /** Coupons ending within this many seconds count as "即将过期". */
    static final long EXPIRE_SOON = 3 * 86400;

    public static void register(ShopServer server) {
        server.register("apps/activity/coupon", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return coupon(request);
            }
        });
        server.register("apps/activity/couponReceive", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return couponReceive(request);
            }
        });
        server.register("apps/member/couponList", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return couponList(request);
            }
        });
        server.register("apps/activity/flash", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return flash(request);
            }
        });
    }

    /**
     * The coupons that can be received now (on, started, not ended, not all given out), of the
     * company (all when companyId is empty).
     */
    static List<JSONObject> open(Store store, String companyId) {
        List<JSONObject> open = new ArrayList<JSONObject>();
        for (JSONObject c : store.all("coupons")) {
            if ("1".equals(c.getString("status")) && running(store, c) && c.getIntValue("received") < c.getIntValue("total")
                    && (companyId.length() == 0 || companyId.equals(c.getString("company_id")))) {
                open.add(c);
            }
        }
        return open;
    }

    private static boolean running(Store store, JSONObject coupon) {
        return store.secondsUntil(coupon.getString("start_time")) <= 0 && store.secondsUntil(coupon.getString("end_time")) > 0;
    }

    /**
     * token, company_id: coupon_receive (open ones the user has not got) and coupon_has (current
     * ones the user got).
     */
    static JSONObject coupon(ApiRequest request) {
        Store store = request.store();
        String userId = request.userId();
        String companyId = request.param("company_id").trim();
        JSONArray receive = new JSONArray();
        for (JSONObject c : open(store, companyId)) {
            if (mine(store, userId, c.getString("coupon_id")) == null) {
                receive.add(item(store, c));
            }
        }
        JSONArray has = new JSONArray();
        for (JSONObject m : store.filter("member_coupons", "user_id", userId)) {
            JSONObject c = store.find("coupons", "coupon_id", m.getString("coupon_id"));
            if (c != null && running(store, c) && (companyId.length() == 0 || companyId.equals(c.getString("company_id")))) {
                has.add(item(store, c));
            }
        }
        JSONObject list = new JSONObject(true);
        list.put("coupon_receive", receive);
        list.put("coupon_has", has);
        return ShopServer.ok(list);
    }

    /**
     * token, id: the user receives coupon id (one each).
     */
    static JSONObject couponReceive(ApiRequest request) {
        Store store = request.store();
        String userId = request.userId();
        JSONObject c = store.find("coupons", "coupon_id", request.required("id", "请选择优惠券"));
        if (c == null || !"1".equals(c.getString("status"))) {
            throw new ApiException(ShopServer.CODE_NOT_FOUND, "优惠券不存在");
        }
        if (!running(store, c)) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "优惠券不在领取时间内");
        }
        if (mine(store, userId, c.getString("coupon_id")) != null) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "您已经领取过了");
        }
        if (c.getIntValue("received") >= c.getIntValue("total")) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "优惠券已领完");
        }
        JSONObject m = new JSONObject(true);
        m.put("id", store.nextId("member_coupons", "id"));
        m.put("user_id", userId);
        m.put("coupon_id", c.getString("coupon_id"));
        m.put("status", "0");
        m.put("ctime", store.now());
        store.list("member_coupons").add(m);
        c.put("received", String.valueOf(c.getIntValue("received") + 1));
        return ShopServer.ok("领取成功", null);
    }

    /**
     * token, page, type "1" the platform's / "2" shops' coupons: the user's unused current ones,
     * with will_expire (how many end within 3 days). With "tyep" instead of "type" (as
     * ActivityHistoryCoupon sends it): the used or ended ones.
     */
    static JSONObject couponList(ApiRequest request) {
        Store store = request.store();
        String userId = request.userId();
        boolean history = request.has("tyep");
        String type = history ? request.param("tyep") : request.param("type");
        List<JSONObject> found = new ArrayList<JSONObject>();
        int expiring = 0;
        for (JSONObject m : store.filter("member_coupons", "user_id", userId)) {
            JSONObject c = store.find("coupons", "coupon_id", m.getString("coupon_id"));
            if (c == null || "0".equals(c.getString("company_id")) != type.equals("1")) {
                continue;
            }
            boolean over = !"0".equals(m.getString("status")) || store.secondsUntil(c.getString("end_time")) <= 0;
            if (over == history) {
                found.add(c);
                if (!over && store.secondsUntil(c.getString("end_time")) <= EXPIRE_SOON) {
                    expiring++;
                }
            }
        }
        JSONArray coupons = new JSONArray();
        for (JSONObject c : store.page(found, request.page())) {
            coupons.add(item(store, c));
        }
        JSONObject list = new JSONObject(true);
        list.put("coupon_list", coupons);
        list.put("will_expire", String.valueOf(expiring));
        return ShopServer.ok(list);
    }

    private static JSONObject mine(Store store, String userId, String couponId) {
        for (JSONObject m : store.filter("member_coupons", "user_id", userId)) {
            if (couponId.equals(m.getString("coupon_id"))) {
                return m;
            }
        }
        return null;
    }

    private static JSONObject item(Store store, JSONObject c) {
        JSONObject item = new JSONObject(true);
        item.put("coupon_id", c.getString("coupon_id"));
        item.put("company_id", c.getString("company_id"));
        item.put("title", c.getString("title"));
        item.put("money", c.getString("money"));
        item.put("condition", "满" + trim(c.getString("condition")) + "元可用");
        item.put("effect_time", store.day(c.getString("start_time")) + " 至 " + store.day(c.getString("end_time")));
        return item;
    }

    private static String trim(String money) {
        double value = Store.number(money);
        return value == Math.floor(value) ? String.valueOf((long) value) : Store.money(value);
    }

    /**
     * token, page, title: the flash sale's products while it runs (sale price, the product's
     * price as oprice, the sale's sales), activity_info with residue_time in seconds.
     */
    static JSONObject flash(ApiRequest request) {
        Store store = request.store();
        JSONObject flash = store.object("flash");
        String title = request.param("title").trim();
        List<JSONObject> items = new ArrayList<JSONObject>();
        JSONArray products = flash.getJSONArray("products") == null ? new JSONArray() : flash.getJSONArray("products");
        for (int i = 0; i < products.size(); i++) {
            JSONObject f = products.getJSONObject(i);
            JSONObject p = store.find("products", "product_id", f.getString("product_id"));
            if (p != null && "1".equals(p.getString("status")) && ProductApi.flashItem(store, p.getString("product_id")) != null
                    && p.getString("title").contains(title)) {
                JSONObject item = ProductApi.listItem(store, p);
                item.put("price", f.getString("price"));
                item.put("oprice", p.getString("price"));
                item.put("sale_num", f.getString("sale_num"));
                items.add(item);
            }
        }
        JSONObject info = new JSONObject(true);
        info.put("title", ProductApi.text(flash, "title"));
        info.put("img", store.imageUrl(flash.getString("img")));
        info.put("residue_time", store.secondsUntil(flash.getString("end_time")));
        JSONObject list = new JSONObject(true);
        list.put("product_list", new JSONArray(new ArrayList<Object>(store.page(items, request.page()))));
        list.put("activity_info", info);
        return ShopServer.ok(list);
    }

    private CouponApi() {
    }
}
