// Stand-in for the shop's server (api.example / shop.example): the calls of area seller-coupons (the seller's coupons).
package com.shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Area seller-coupons. Data keys: none of its own: the shop's coupons are its records in
 * "coupons" (shape of CouponApi; status "1" on, "0" ended early), offered to buyers by
 * activity/coupon while they run. Calls: merchants/couponList, merchants/couponAdd,
 * merchants/couponDel.
 */
public class SellerCouponApi {

    /**
     * The coupon form (section 0, a row per field, in this order): coupon field, title, type,
     * placeholder. date_time rows hold Unix seconds.
     */
    private static final String[][] FORM = {
            {"coupon_id", "优惠券编号", "hidden", ""},
            {"company_id", "店铺编号", "hidden", ""},
            {"status", "状态", "hidden", ""},
            {"title", "优惠券名称", "edit_text", "请输入优惠券名称"},
            {"money", "优惠金额(元)", "edit_text", "请输入优惠金额"},
            {"condition", "使用门槛(元)", "edit_text", "订单满多少元可用"},
            {"total", "发放数量(张)", "edit_text", "请输入发放数量"},
            {"start_time", "开始时间", "date_time", "请选择开始时间"},
            {"end_time", "结束时间", "date_time", "请选择结束时间"},
            {"received", "已领取(张)", "hidden", ""},
            {"company_name", "店铺名称", "hidden", ""}};

    public static void register(ShopServer server) {
        server.register("apps/merchants/couponList", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return couponList(request);
            }
        });
        server.register("apps/merchants/couponAdd", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return request.method().equals("POST") ? save(request) : form(request);
            }
        });
        server.register("apps/merchants/couponDel", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return end(request);
            }
        });
    }

    /**
     * "1" not started, "2" running, "3" ended (ended early or past its end).
     */
    static String state(Store store, JSONObject coupon) {
        if (!"1".equals(coupon.getString("status")) || store.secondsUntil(coupon.getString("end_time")) <= 0) {
            return "3";
        }
        return store.secondsUntil(coupon.getString("start_time")) > 0 ? "1" : "2";
    }

    /**
     * token, type, page: the shop's coupons in that state, newest first.
     */
    static JSONObject couponList(ApiRequest request) {
        Store store = request.store();
        String type = request.param("type").trim();
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject c : store.filter("coupons", "company_id", SellerShopApi.openShop(request).getString("company_id"))) {
            if (state(store, c).equals(type)) {
                found.add(0, c);
            }
        }
        JSONArray coupons = new JSONArray();
        for (JSONObject c : store.page(found, request.page())) {
            JSONObject item = new JSONObject(true);
            item.put("coupon_id", c.getString("coupon_id"));
            item.put("title", c.getString("title"));
            item.put("money", c.getString("money"));
            item.put("condition", "满" + plain(c.getString("condition")) + "元可用");
            item.put("effect_time", store.day(c.getString("start_time")) + " 至 " + store.day(c.getString("end_time")));
            coupons.add(item);
        }
        JSONObject list = new JSONObject(true);
        list.put("coupon_list", coupons);
        return ShopServer.ok(list);
    }

    /**
     * token, id: the form of the shop's coupon id (empty: of a new coupon).
     */
    static JSONObject form(ApiRequest request) {
        Store store = request.store();
        JSONObject company = SellerShopApi.openShop(request);
        JSONObject coupon = request.param("id").trim().length() == 0 ? null : own(request, company, request.param("id").trim());
        JSONArray rows = new JSONArray();
        for (int i = 0; i < FORM.length; i++) {
            String value = coupon == null ? "" : coupon.getString(FORM[i][0]);
            if (FORM[i][0].startsWith("company_")) {
                value = company.getString(FORM[i][0].equals("company_id") ? "company_id" : "name");
            }
            if (coupon != null && FORM[i][2].equals("date_time")) {
                value = String.valueOf(store.parseSeconds(value));
            }
            JSONArray values = new JSONArray();
            values.add(value == null ? "" : value);
            JSONObject row = new JSONObject(true);
            row.put("title", FORM[i][1]);
            row.put("type", FORM[i][2]);
            row.put("value", values);
            row.put("placeholder", FORM[i][3]);
            rows.add(row);
        }
        JSONArray section = new JSONArray();
        section.add(rows);
        JSONObject list = new JSONObject(true);
        list.put("section", section);
        return ShopServer.ok(list);
    }

    /**
     * token, datas (the form's sections as JSON), id (to edit): saves a new coupon of the shop, on
     * at once, or the shop's coupon id.
     */
    static JSONObject save(ApiRequest request) {
        Store store = request.store();
        JSONObject company = SellerShopApi.openShop(request);
        String id = request.param("id").trim();
        JSONObject coupon = id.length() == 0 ? null : own(request, company, id);
        if (coupon != null && state(store, coupon).equals("3")) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "已失效的优惠券不能修改");
        }
        JSONArray rows;
        try {
            rows = JSON.parseArray(request.required("datas", "请填写优惠券信息")).getJSONArray(0);
        } catch (RuntimeException e) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "请填写优惠券信息");
        }
        String title = value(rows, "title");
        double money = Store.number(value(rows, "money"));
        double condition = Store.number(value(rows, "condition"));
        int total = (int) Store.number(value(rows, "total"));
        long start = (long) Store.number(value(rows, "start_time"));
        long end = (long) Store.number(value(rows, "end_time"));
        int received = coupon == null ? 0 : coupon.getIntValue("received");
        if (title.length() == 0) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "请输入优惠券名称");
        } else if (money <= 0) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "请输入正确的优惠金额");
        } else if (condition <= money) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "使用门槛需大于优惠金额");
        } else if (total < 1 || total < received) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, total < 1 ? "请输入正确的发放数量" : "发放数量不能少于已领取的" + received + "张");
        } else if (start <= 0 || end <= 0) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, start <= 0 ? "请选择开始时间" : "请选择结束时间");
        } else if (end <= start || end <= store.nowSeconds()) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, end <= start ? "结束时间需晚于开始时间" : "结束时间需晚于当前时间");
        }
        if (coupon == null) {
            coupon = new JSONObject(true);
            coupon.put("coupon_id", store.nextId("coupons", "coupon_id"));
            coupon.put("company_id", company.getString("company_id"));
            store.list("coupons").add(coupon);
        }
        coupon.put("title", title);
        coupon.put("money", Store.money(money));
        coupon.put("condition", Store.money(condition));
        coupon.put("start_time", store.formatTime(start * 1000));
        coupon.put("end_time", store.formatTime(end * 1000));
        coupon.put("total", String.valueOf(total));
        coupon.put("received", String.valueOf(received));
        coupon.put("status", "1");
        return ShopServer.ok(id.length() == 0 ? "添加成功" : "保存成功", null);
    }

    /**
     * token, id (coupon ids joined by ","): the shop's coupons end now; those received stay
     * usable.
     */
    static JSONObject end(ApiRequest request) {
        JSONObject company = SellerShopApi.openShop(request);
        String[] ids = request.required("id", "请选择优惠券").split(",");
        for (int i = 0; i < ids.length; i++) {
            own(request, company, ids[i].trim()).put("status", "0");
        }
        return ShopServer.ok("优惠券已失效", null);
    }

    private static JSONObject own(ApiRequest request, JSONObject company, String id) {
        JSONObject coupon = request.store().find("coupons", "coupon_id", id);
        if (coupon == null || !company.getString("company_id").equals(coupon.getString("company_id"))) {
            throw new ApiException(ShopServer.CODE_NOT_FOUND, "优惠券不存在");
        }
        return coupon;
    }

    /**
     * The form value of a coupon field (its row's first value).
     */
    private static String value(JSONArray rows, String field) {
        for (int i = 0; i < FORM.length && i < rows.size(); i++) {
            if (FORM[i][0].equals(field)) {
                JSONArray values = rows.getJSONObject(i).getJSONArray("value");
                return values == null || values.isEmpty() || values.getString(0) == null ? "" : values.getString(0).trim();
            }
        }
        return "";
    }

    private static String plain(String money) {
        double value = Store.number(money);
        return value == Math.floor(value) ? String.valueOf((long) value) : Store.money(value);
    }

    private SellerCouponApi() {
    }
}
