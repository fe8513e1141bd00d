// Stand-in for the shop's server (api.example / shop.example): the calls of area cart (cart, confirm order, addresses).
package com.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Area cart. Data keys: "carts" (subid, user_id, product_id, spec_id "" for a product without
 * specs, nums, ctime; buy_now "1" for the hidden row of a "buy now" confirmation), "addresses"
 * (address_id, user_id, name, phone, address, type "1" default), "freights" (the delivery ways
 * offered for each shop), "payments" (the payment ways; "3" is the balance).
 * Calls: cart/index, cart/add, cart/del, cart/updateNum, cart/getSpecInfo, cart/updateSpecInfo,
 * order/confirm, Address/index, Address/detail, Address/add, Address/edit, Address/del,
 * Address/setDefaultAddress. The order itself is made by order/submit (OrderApi).
 */
public class CartApi {

    public static void register(ShopServer server) {
        String[] paths = {"cart/index", "cart/add", "cart/del", "cart/updateNum", "cart/getSpecInfo", "cart/updateSpecInfo",
                "order/confirm", "Address/index", "Address/detail", "Address/add", "Address/edit", "Address/del",
                "Address/setDefaultAddress"};
        Endpoint endpoint = new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return dispatch(request);
            }
        };
        for (int i = 0; i < paths.length; i++) {
            server.register("apps/" + paths[i], endpoint);
        }
    }

    static JSONObject dispatch(ApiRequest request) {
        Store store = request.store();
        JSONObject row;
        switch (request.path().substring("apps/".length())) {
            case "cart/index":
                return index(request);
            case "cart/add":
                return add(request);
            case "cart/del":
                String[] ids = request.required("id", "请选择要删除的商品").split(",");
                for (int i = 0; i < ids.length; i++) {
                    cartRow(store, request.userId(), ids[i].trim());
                }
                for (int i = 0; i < ids.length; i++) {
                    store.remove("carts", "subid", ids[i].trim());
                }
                return ShopServer.ok("删除成功", null);
            case "cart/updateNum":
                row = cartRow(store, request.userId(), request.param("id"));
                int nums = request.intParam("nums", 0);
                checkNums(store, row.getString("product_id"), row.getString("spec_id"), nums);
                row.put("nums", String.valueOf(nums));
                return ShopServer.ok("修改成功", null);
            case "cart/getSpecInfo":
                request.user();
                return specInfo(store, product(store, request.param("id")));
            case "cart/updateSpecInfo":
                return updateSpec(request);
            case "order/confirm":
                return confirm(request);
            case "Address/index":
                JSONArray addresses = new JSONArray();
                List<JSONObject> rows = store.filter("addresses", "user_id", request.userId());
                for (int i = 0; i < rows.size(); i++) {
                    addresses.add(address(rows.get(i)));
                }
                JSONObject list = new JSONObject(true);
                list.put("address_list", addresses);
                return ShopServer.ok(list);
            case "Address/detail":
                return ShopServer.ok(address(addressRow(store, request.userId(), request.param("id"))));
            case "Address/add":
                row = new JSONObject(true);
                row.put("address_id", store.nextId("addresses", "address_id"));
                row.put("user_id", request.userId());
                saveAddress(request, row);
                if (store.filter("addresses", "user_id", request.userId()).isEmpty()) {
                    row.put("type", "1");
                }
                store.list("addresses").add(row);
                setDefault(store, row);
                return ShopServer.ok("添加成功", null);
            case "Address/edit":
                row = addressRow(store, request.userId(), request.param("id"));
                saveAddress(request, row);
                setDefault(store, row);
                return ShopServer.ok("修改成功", null);
            case "Address/del":
                addressRow(store, request.userId(), request.param("id"));
                store.remove("addresses", "address_id", request.param("id"));
                return ShopServer.ok("删除成功", null);
            default: // Address/setDefaultAddress
                row = addressRow(store, request.userId(), request.param("id"));
                row.put("type", "1");
                setDefault(store, row);
                return ShopServer.ok("设置成功", null);
        }
    }

    // ---- cart ----

    /**
     * The user's cart, CART_PAGE rows a page, grouped by shop; no cart_list past the end (the
     * app then shows the empty cart or stops loading more).
     */
    static JSONObject index(ApiRequest request) {
        Store store = request.store();
        List<JSONObject> rows = new ArrayList<JSONObject>();
        List<JSONObject> all = store.filter("carts", "user_id", request.userId());
        for (int i = all.size() - 1; i >= 0; i--) {
            if (!"1".equals(all.get(i).getString("buy_now"))) {
                rows.add(all.get(i));
            }
        }
        JSONObject list = new JSONObject(true);
        rows = store.page(rows, request.page());
        if (!rows.isEmpty()) {
            JSONArray cartList = new JSONArray();
            Map<String, JSONObject> shops = group(store, rows, cartList);
            for (int i = 0; i < rows.size(); i++) {
                JSONObject product = product(store, rows.get(i).getString("product_id"));
                JSONObject spec = findSpec(product, rows.get(i).getString("spec_id"));
                JSONObject item = item(store, rows.get(i));
                item.put("stock", spec == null ? product.getString("stock") : spec.getString("stock"));
                shops.get(product.getString("company_id")).getJSONArray("product_list").add(item);
            }
            list.put("cart_list", cartList);
        }
        return ShopServer.ok(list);
    }

    /**
     * A shop entry (company_id, company_name, company_logo, product_list []) for each shop of the
     * rows, in the rows' order, added to shopList; by company_id.
     */
    static Map<String, JSONObject> group(Store store, List<JSONObject> rows, JSONArray shopList) {
        Map<String, JSONObject> shops = new LinkedHashMap<String, JSONObject>();
        for (int i = 0; i < rows.size(); i++) {
            String companyId = product(store, rows.get(i).getString("product_id")).getString("company_id");
            if (!shops.containsKey(companyId)) {
                JSONObject company = store.find("companies", "company_id", companyId);
                JSONObject shop = new JSONObject(true);
                shop.put("company_id", companyId);
                shop.put("company_name", company == null ? "" : company.getString("name"));
                shop.put("company_logo", company == null ? "" : store.imageUrl(company.getString("logo")));
                shop.put("product_list", new JSONArray());
                shops.put(companyId, shop);
                shopList.add(shop);
            }
        }
        return shops;
    }

    /**
     * A cart row as the app lists it (goodid, goodname, gpic, nums, specid, subid, unitprice,
     * spec_info).
     */
    static JSONObject item(Store store, JSONObject row) {
        JSONObject product = product(store, row.getString("product_id"));
        JSONObject spec = findSpec(product, row.getString("spec_id"));
        JSONObject item = new JSONObject(true);
        item.put("goodid", product.getString("product_id"));
        item.put("goodname", product.getString("title"));
        item.put("gpic", store.imageUrl(spec == null ? product.getString("img") : spec.getString("img")));
        item.put("nums", row.getString("nums"));
        item.put("specid", row.getString("spec_id"));
        item.put("subid", row.getString("subid"));
        item.put("unitprice", ProductApi.price(store, product, spec));
        item.put("spec_info", specInfo(product, spec));
        return item;
    }

    /**
     * product detail's "加入购物车": type 1, uuid (the token), id, nums, spec_id. The same product
     * and spec already in the cart gets the count added.
     */
    static JSONObject add(ApiRequest request) {
        Store store = request.store();
        JSONObject user = store.userByToken(request.param("uuid"));
        if (user == null) {
            throw new ApiException(ShopServer.CODE_LOGIN, "请先登录");
        }
        JSONObject product = product(store, request.param("id"));
        String specId = request.param("spec_id");
        int nums = request.intParam("nums", 0);
        JSONObject row = null;
        List<JSONObject> rows = store.filter("carts", "user_id", user.getString("user_id"));
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getString("product_id").equals(product.getString("product_id"))
                    && rows.get(i).getString("spec_id").equals(specId) && !"1".equals(rows.get(i).getString("buy_now"))) {
                row = rows.get(i);
            }
        }
        int total = nums + (row == null ? 0 : Integer.parseInt(row.getString("nums")));
        checkNums(store, product.getString("product_id"), specId, total);
        if (row == null) {
            row = newRow(store, user.getString("user_id"), product.getString("product_id"), specId);
            store.list("carts").add(row);
        }
        row.put("nums", String.valueOf(total));
        return ShopServer.ok("加入购物车成功", null);
    }

    static JSONObject newRow(Store store, String userId, String productId, String specId) {
        JSONObject row = new JSONObject(true);
        row.put("subid", store.nextId("carts", "subid"));
        row.put("user_id", userId);
        row.put("product_id", productId);
        row.put("spec_id", specId);
        row.put("ctime", store.now());
        return row;
    }

    /**
     * id (subid), spec_id, nums: the row takes the spec; a row of the same product that already
     * has that spec takes the count and this row goes.
     */
    static JSONObject updateSpec(ApiRequest request) {
        Store store = request.store();
        String userId = request.userId();
        JSONObject row = cartRow(store, userId, request.param("id"));
        String specId = request.param("spec_id");
        int nums = request.intParam("nums", 0);
        checkNums(store, row.getString("product_id"), specId, nums);
        List<JSONObject> rows = store.filter("carts", "user_id", userId);
        for (int i = 0; i < rows.size(); i++) {
            JSONObject other = rows.get(i);
            if (other != row && other.getString("product_id").equals(row.getString("product_id"))
                    && other.getString("spec_id").equals(specId) && !"1".equals(other.getString("buy_now"))) {
                other.put("nums", String.valueOf(Integer.parseInt(other.getString("nums")) + nums));
                store.remove("carts", "subid", row.getString("subid"));
                return ShopServer.ok("修改成功", null);
            }
        }
        row.put("spec_id", specId);
        row.put("nums", String.valueOf(nums));
        return ShopServer.ok("修改成功", null);
    }

    /**
     * The specs of a product for the change-spec dialog: spec_list, and the distinct spec1 and
     * spec2 values (spec2 empty for a one-level product).
     */
    static JSONObject specInfo(Store store, JSONObject product) {
        JSONArray specList = new JSONArray();
        JSONArray spec1 = new JSONArray();
        JSONArray spec2 = new JSONArray();
        JSONArray specs = product.getJSONArray("spec");
        for (int i = 0; specs != null && i < specs.size(); i++) {
            JSONObject spec = specs.getJSONObject(i);
            JSONObject item = new JSONObject(true);
            item.put("title1", product.getString("title1"));
            item.put("title2", product.getString("title2"));
            item.put("spec1", spec.getString("spec1"));
            item.put("spec2", spec.getString("spec2") == null ? "" : spec.getString("spec2"));
            item.put("spec_id", spec.getString("spec_id"));
            item.put("img", store.imageUrl(spec.getString("img")));
            item.put("price", ProductApi.price(store, product, spec));
            item.put("stock", spec.getString("stock"));
            specList.add(item);
            if (!spec1.contains(item.getString("spec1"))) {
                spec1.add(item.getString("spec1"));
            }
            if (item.getString("spec2").length() > 0 && !spec2.contains(item.getString("spec2"))) {
                spec2.add(item.getString("spec2"));
            }
        }
        JSONObject list = new JSONObject(true);
        list.put("spec_list", specList);
        list.put("spec1", spec1);
        list.put("spec2", spec2);
        return ShopServer.ok(list);
    }

    static JSONObject cartRow(Store store, String userId, String subid) {
        JSONObject row = store.find("carts", "subid", subid);
        if (row == null || !row.getString("user_id").equals(userId)) {
            throw new ApiException(ShopServer.CODE_NOT_FOUND, "购物车中没有这件商品");
        }
        return row;
    }

    static JSONObject product(Store store, String productId) {
        JSONObject product = store.find("products", "product_id", productId);
        if (product == null) {
            throw new ApiException(ShopServer.CODE_NOT_FOUND, "商品不存在");
        }
        return product;
    }

    /**
     * The spec of the product with this id; null when the id is empty and the product has no
     * specs; 40020 when the id is not one of the product's specs.
     */
    static JSONObject spec(JSONObject product, String specId) {
        JSONArray specs = product.getJSONArray("spec");
        JSONObject spec = findSpec(product, specId);
        if (spec == null && ((specId != null && specId.length() > 0) || (specs != null && !specs.isEmpty()))) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "请选择商品属性");
        }
        return spec;
    }

    static JSONObject findSpec(JSONObject product, String specId) {
        JSONArray specs = product.getJSONArray("spec");
        for (int i = 0; specs != null && i < specs.size(); i++) {
            if (specs.getJSONObject(i).getString("spec_id").equals(specId)) {
                return specs.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * "规格:12件套 颜色:银色" (empty without a spec).
     */
    static String specInfo(JSONObject product, JSONObject spec) {
        if (spec == null) {
            return "";
        }
        String info = product.getString("title1") + ":" + spec.getString("spec1");
        if (spec.getString("spec2") != null && spec.getString("spec2").length() > 0) {
            info += " " + product.getString("title2") + ":" + spec.getString("spec2");
        }
        return info;
    }

    static int stock(Store store, String productId, String specId) {
        JSONObject product = product(store, productId);
        JSONObject spec = spec(product, specId);
        return Integer.parseInt(spec == null ? product.getString("stock") : spec.getString("stock"));
    }

    /**
     * 40020 unless 1 &lt;= nums &lt;= the stock of the product's spec.
     */
    static void checkNums(Store store, String productId, String specId, int nums) {
        if (nums < 1) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "数量不能少于1");
        }
        if (nums > stock(store, productId, specId)) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "库存不足");
        }
    }

    // ---- confirm order ----

    /**
     * The order to confirm: operate "1" the cart rows subid ("1,2"), operate "2" buy now (id,
     * specid, nums, kept as the user's hidden buy-now row; a repeated confirmation of the same
     * product and spec keeps that row, so each answer names a row that still exists). Per shop:
     * products, delivery ways (the first is chosen), the user's usable coupons of the shop
     * (largest first; preferential is what the first takes off), company_total_price (goods +
     * delivery); order_total_price after the coupons. address: the chosen address_id, else the
     * default one, else empty. 70000 when nothing can be ordered.
     */
    static JSONObject confirm(ApiRequest request) {
        Store store = request.store();
        String userId = request.userId();
        List<JSONObject> rows = new ArrayList<JSONObject>();
        if ("2".equals(request.param("operate"))) {
            JSONObject product = product(store, request.param("id"));
            String specId = request.param("specid");
            int nums = request.intParam("nums", 0);
            checkOrderable(store, product.getString("product_id"), specId, nums);
            JSONObject row = null;
            List<JSONObject> mine = store.filter("carts", "user_id", userId);
            for (int i = 0; i < mine.size(); i++) {
                if ("1".equals(mine.get(i).getString("buy_now"))) {
                    if (row == null && mine.get(i).getString("product_id").equals(product.getString("product_id"))
                            && mine.get(i).getString("spec_id").equals(specId)) {
                        row = mine.get(i);
                    } else {
                        store.remove("carts", "subid", mine.get(i).getString("subid"));
                    }
                }
            }
            if (row == null) {
                row = newRow(store, userId, product.getString("product_id"), specId);
                row.put("buy_now", "1");
                store.list("carts").add(row);
            }
            row.put("nums", String.valueOf(nums));
            rows.add(row);
        } else {
            String[] ids = request.param("subid").split(",");
            for (int i = 0; i < ids.length; i++) {
                JSONObject row = store.find("carts", "subid", ids[i].trim());
                if (row == null || !row.getString("user_id").equals(userId)) {
                    throw new ApiException("70000", "购物车商品已失效，请重新选择");
                }
                checkOrderable(store, row.getString("product_id"), row.getString("spec_id"), Integer.parseInt(row.getString("nums")));
                rows.add(row);
            }
        }
        JSONArray orderList = new JSONArray();
        Map<String, JSONObject> shops = group(store, rows, orderList);
        for (int i = 0; i < rows.size(); i++) {
            String companyId = product(store, rows.get(i).getString("product_id")).getString("company_id");
            shops.get(companyId).getJSONArray("product_list").add(item(store, rows.get(i)));
        }
        double total = 0;
        for (JSONObject shop : shops.values()) {
            double goods = goods(shop.getJSONArray("product_list"));
            JSONArray freights = freights(store);
            JSONArray coupons = coupons(store, userId, shop.getString("company_id"), goods);
            double off = coupons.isEmpty() ? 0 : Math.min(Store.number(coupons.getJSONObject(0).getString("money")), goods);
            double shopTotal = goods + Store.number(freights.getJSONObject(0).getString("freight_price"));
            shop.put("buyer_message", "");
            shop.put("company_total_price", Store.money(shopTotal));
            shop.put("preferential", Store.money(off));
            shop.put("coupon_list", coupons);
            shop.put("company_price_kd", "");
            shop.put("freight_list", freights);
            total += shopTotal - off;
        }
        JSONObject list = new JSONObject(true);
        list.put("order_list", orderList);
        list.put("address", confirmAddress(store, userId, request.param("address_id")));
        list.put("order_total_price", Store.money(total));
        list.put("payment_list", payments(store));
        return ShopServer.ok(list);
    }

    private static void checkOrderable(Store store, String productId, String specId, int nums) {
        try {
            checkNums(store, productId, specId, nums);
        } catch (ApiException e) {
            throw new ApiException("70000", product(store, productId).getString("title") + e.getHint());
        }
    }

    static double goods(JSONArray items) {
        double goods = 0;
        for (int i = 0; i < items.size(); i++) {
            goods += Store.number(items.getJSONObject(i).getString("unitprice")) * Store.number(items.getJSONObject(i).getString("nums"));
        }
        return goods;
    }

    static JSONArray freights(Store store) {
        JSONArray freights = new JSONArray();
        JSONArray ways = store.list("freights");
        for (int i = 0; i < ways.size(); i++) {
            freights.add(new JSONObject(ways.getJSONObject(i)));
        }
        return freights;
    }

    /**
     * The user's unused, current coupons of the shop that the goods amount reaches, largest first,
     * as {money, coupon_id}.
     */
    static JSONArray coupons(Store store, String userId, String companyId, double goods) {
        List<JSONObject> usable = new ArrayList<JSONObject>();
        List<JSONObject> mine = store.filter("member_coupons", "user_id", userId);
        for (int i = 0; i < mine.size(); i++) {
            JSONObject coupon = store.find("coupons", "coupon_id", mine.get(i).getString("coupon_id"));
            if ("0".equals(mine.get(i).getString("status")) && coupon != null && companyId.equals(coupon.getString("company_id"))
                    && Store.number(coupon.getString("condition")) <= goods
                    && store.parseSeconds(coupon.getString("start_time")) <= store.nowSeconds()
                    && store.secondsUntil(coupon.getString("end_time")) > 0) {
                int at = 0;
                while (at < usable.size() && Store.number(usable.get(at).getString("money")) >= Store.number(coupon.getString("money"))) {
                    at++;
                }
                usable.add(at, coupon);
            }
        }
        JSONArray coupons = new JSONArray();
        for (int i = 0; i < usable.size(); i++) {
            JSONObject item = new JSONObject(true);
            item.put("money", usable.get(i).getString("money"));
            item.put("coupon_id", usable.get(i).getString("coupon_id"));
            coupons.add(item);
        }
        return coupons;
    }

    static JSONArray payments(Store store) {
        JSONArray payments = new JSONArray();
        JSONArray ways = store.list("payments");
        for (int i = 0; i < ways.size(); i++) {
            JSONObject item = new JSONObject(ways.getJSONObject(i));
            item.put("payment_icon", store.imageUrl(item.getString("payment_icon")));
            payments.add(item);
        }
        return payments;
    }

    static JSONObject confirmAddress(Store store, String userId, String addressId) {
        JSONObject chosen = null;
        List<JSONObject> rows = store.filter("addresses", "user_id", userId);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getString("address_id").equals(addressId)
                    || (chosen == null && "1".equals(rows.get(i).getString("type")))) {
                chosen = rows.get(i);
            }
        }
        JSONObject address = new JSONObject(true);
        address.put("address_id", chosen == null ? "" : chosen.getString("address_id"));
        address.put("address", chosen == null ? "" : chosen.getString("address"));
        address.put("name", chosen == null ? "" : chosen.getString("name"));
        address.put("phone", chosen == null ? "" : chosen.getString("phone"));
        return address;
    }

    // ---- addresses ----

    static JSONObject address(JSONObject row) {
        JSONObject address = new JSONObject(true);
        address.put("address_id", row.getString("address_id"));
        address.put("name", row.getString("name"));
        address.put("phone", row.getString("phone"));
        address.put("address", row.getString("address"));
        address.put("type", row.getString("type"));
        return address;
    }

    static JSONObject addressRow(Store store, String userId, String addressId) {
        JSONObject row = store.find("addresses", "address_id", addressId);
        if (row == null || !row.getString("user_id").equals(userId)) {
            throw new ApiException(ShopServer.CODE_NOT_FOUND, "地址不存在");
        }
        return row;
    }

    private static void saveAddress(ApiRequest request, JSONObject row) {
        String phone = request.required("phone", "请输入正确的手机格式");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "请输入正确的手机格式");
        }
        row.put("name", request.required("name", "请填写收货人"));
        row.put("phone", phone);
        row.put("address", request.required("address", "请填写详细地址"));
        row.put("type", "1".equals(request.param("type")) ? "1" : "0");
    }

    /**
     * A default row makes the user's other addresses plain.
     */
    private static void setDefault(Store store, JSONObject row) {
        if (!"1".equals(row.getString("type"))) {
            return;
        }
        List<JSONObject> rows = store.filter("addresses", "user_id", row.getString("user_id"));
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) != row) {
                rows.get(i).put("type", "0");
            }
        }
    }

    private CartApi() {
    }
}
