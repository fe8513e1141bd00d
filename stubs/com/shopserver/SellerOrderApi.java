// Stand-in for the shop's server (api.example / shop.example): the calls of area seller-orders (the seller's orders).
package com.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Area seller-orders. Data key: "express_companies" (express_id, name, code). The orders are the
 * buyer's "orders" (see OrderApi, whose states, status texts and detail this reuses); the seller
 * adds seller_remark, close_reason, refuse_reason, refund_money, price_change_time,
 * comment_remind_time.
 * Calls: merchantsOrder/index, detail, expressList, delivery, changePrice, close, remark,
 * agreeRefund, refuseRefund, remindComment.
 */
public class SellerOrderApi {

    /** The reasons a seller may close an unpaid order for. */
    static final String[] CLOSE_REASONS = {"买家不想买了", "买家信息填写错误，重新拍", "恶意买家/同行捣乱", "缺货", "其他原因"};

    public static void register(ShopServer server) {
        String[] actions = {"index", "detail", "expressList", "delivery", "changePrice", "close", "remark",
                "agreeRefund", "refuseRefund", "remindComment"};
        Endpoint endpoint = new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return dispatch(request);
            }
        };
        for (int i = 0; i < actions.length; i++) {
            server.register("apps/merchantsOrder/" + actions[i], endpoint);
        }
    }

    static JSONObject dispatch(ApiRequest r) {
        String action = r.path().substring("apps/merchantsOrder/".length());
        Store store = r.store();
        if (action.equals("index")) {
            return index(r);
        } else if (action.equals("expressList")) {
            JSONArray rows = new JSONArray();
            for (JSONObject e : store.all("express_companies")) {
                JSONObject row = new JSONObject(true);
                row.put("express_id", e.getString("express_id"));
                row.put("title", e.getString("name"));
                row.put("check", false);
                rows.add(row);
            }
            JSONObject list = new JSONObject(true);
            list.put("express_list", rows);
            return ShopServer.ok(list);
        }
        JSONObject order = order(r);
        if (action.equals("detail")) {
            return detail(store, order);
        } else if (action.equals("remark")) {
            order.put("seller_remark", r.required("remark", "请输入订单备注"));
            return ShopServer.ok("备注成功", null);
        } else if (action.equals("delivery")) {
            OrderApi.checkState(order, "1");
            String expressNo = r.required("express_no", "请填写发货单号");
            if (store.find("express_companies", "express_id", r.param("express_id").trim()) == null) {
                throw new ApiException(ShopServer.CODE_BAD_PARAM, "请选择发货公司");
            }
            order.put("express_id", r.param("express_id").trim());
            order.put("express_no", expressNo);
            order.put("delivery_time", store.now());
            OrderApi.setState(order, "2");
            return ShopServer.ok("发货成功", null);
        } else if (action.equals("changePrice")) {
            OrderApi.checkState(order, "0");
            double goods = r.doubleParam("pay_price", -1);
            double freight = r.doubleParam("freight_price", -1);
            if (goods < 0 || freight < 0 || goods + freight <= 0) {
                throw new ApiException(ShopServer.CODE_BAD_PARAM, "请输入正确的价格");
            }
            order.put("total", Store.money(goods + freight));
            order.put("freight", Store.money(freight));
            order.put("price_change_time", store.now());
            return ShopServer.ok("改价成功", null);
        } else if (action.equals("close")) {
            OrderApi.checkState(order, "0");
            order.put("close_reason", r.required("reason", "请选择关闭原因"));
            OrderApi.setState(order, "5");
            order.put("status", "交易关闭");
            return ShopServer.ok("订单已关闭", null);
        } else if (action.equals("agreeRefund")) {
            OrderApi.checkState(order, "6", "4");
            if (order.getString("state").equals("6")) {
                OrderApi.setState(order, "4");
                return ShopServer.ok("已同意退款", null);
            }
            double money = r.doubleParam("money", -1);
            if (money <= 0 || money > Store.number(order.getString("total"))) {
                throw new ApiException(ShopServer.CODE_BAD_PARAM, "请输入正确的退款金额");
            }
            order.put("refund_money", Store.money(money));
            OrderApi.setState(order, "9");
            return ShopServer.ok("退款成功", null);
        } else if (action.equals("refuseRefund")) {
            OrderApi.checkState(order, "6");
            order.put("refuse_reason", r.required("reason", "请输入拒绝理由"));
            OrderApi.setState(order, "7");
            return ShopServer.ok("已拒绝退款", null);
        }
        OrderApi.checkState(order, "3");
        order.put("comment_remind_time", store.now());
        return ShopServer.ok("已提醒买家评价", null);
    }

    static String companyId(ApiRequest r) {
        return SellerProductApi.companyId(r);
    }

    /** The seller's order "id"; 40030 otherwise. */
    static JSONObject order(ApiRequest r) {
        JSONObject order = r.store().find("orders", "order_id", r.param("id").trim());
        if (order == null || !order.getString("company_id").equals(companyId(r))) {
            throw new ApiException(ShopServer.CODE_NOT_FOUND, "订单不存在");
        }
        return order;
    }

    static String text(JSONObject o, String key) {
        return o == null || o.getString(key) == null ? "" : o.getString(key);
    }

    /**
     * The seller's orders, newest first, paged: state "-2" (or none) all, "4" the refunds (4, 6,
     * 7), else that state; search in the order number, the products and the receiver.
     */
    static JSONObject index(ApiRequest r) {
        Store store = r.store();
        String state = r.param("state", "-2").trim();
        String search = r.param("search").trim();
        List<JSONObject> orders = new ArrayList<JSONObject>();
        for (JSONObject o : store.filter("orders", "company_id", companyId(r))) {
            String s = o.getString("state");
            boolean inState = state.equals("-2") || state.length() == 0 || state.equals(s)
                    || (state.equals("4") && (s.equals("6") || s.equals("7")));
            if (inState && matches(o, search)) {
                orders.add(o);
            }
        }
        Collections.sort(orders, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int byTime = b.getString("ctime").compareTo(a.getString("ctime"));
                return byTime != 0 ? byTime : Integer.parseInt(b.getString("order_id")) - Integer.parseInt(a.getString("order_id"));
            }
        });
        JSONArray rows = new JSONArray();
        for (JSONObject o : store.page(orders, r.page())) {
            JSONObject buyer = store.userById(o.getString("user_id"));
            JSONArray products = OrderApi.products(store, o);
            int count = 0;
            for (int i = 0; i < products.size(); i++) {
                count += products.getJSONObject(i).getIntValue("nums");
            }
            JSONObject row = new JSONObject(true);
            row.put("order_id", o.getString("order_id"));
            row.put("state", o.getString("state"));
            row.put("status", OrderApi.status(o));
            row.put("pay_price", o.getString("total"));
            row.put("freight_price", o.getString("freight"));
            row.put("remark", text(o, "seller_remark"));
            row.put("company_id", o.getString("user_id"));
            row.put("company_name", text(buyer, "username"));
            row.put("etime", o.getString("ctime"));
            row.put("order_bottom", "共" + count + "件商品 合计：¥" + o.getString("total") + "(含运费¥" + o.getString("freight") + ")");
            row.put("product_list", products);
            rows.add(row);
        }
        JSONObject list = new JSONObject(true);
        JSONArray reasons = new JSONArray();
        Collections.addAll(reasons, (Object[]) CLOSE_REASONS);
        list.put("order_close_reason_list", reasons);
        list.put("order_list", rows);
        return ShopServer.ok(list);
    }

    static boolean matches(JSONObject o, String search) {
        if (search.length() == 0 || o.getString("order_id").equals(search) || text(o, "order_sn").contains(search)) {
            return true;
        }
        JSONObject to = o.getJSONObject("address");
        if (to != null && (text(to, "name").contains(search) || text(to, "phone").contains(search))) {
            return true;
        }
        JSONArray products = o.getJSONArray("products");
        for (int i = 0; i < products.size(); i++) {
            if (text(products.getJSONObject(i), "title").contains(search)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The buyer's detail of the order (OrderApi.detail) as the seller sees it: the buyer in place
     * of the shop, the seller's remark, the reason of the state (close, refusal or refund) and
     * the buyer's message among the order lines.
     */
    static JSONObject detail(Store store, JSONObject order) {
        JSONObject answer = OrderApi.detail(store, order);
        JSONObject list = answer.getJSONObject("list");
        JSONObject detail = list.getJSONObject("order_detail");
        JSONObject buyer = store.userById(order.getString("user_id"));
        detail.put("company_id", order.getString("user_id"));
        detail.put("company_name", text(buyer, "username"));
        detail.put("company_logo", store.imageUrl(text(buyer, "head_pic")));
        detail.put("remark", text(order, "seller_remark"));
        String state = order.getString("state");
        if (state.equals("5")) {
            detail.put("reason", text(order, "close_reason"));
        } else if (state.equals("7")) {
            detail.put("reason", text(order, "refuse_reason"));
        }
        if (text(order, "remark").length() > 0) {
            list.getJSONArray("order_info").add("买家留言：" + order.getString("remark"));
        }
        return answer;
    }

    private SellerOrderApi() {
    }
}
