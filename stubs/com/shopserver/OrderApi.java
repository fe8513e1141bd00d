// Stand-in for the shop's server (api.example / shop.example): the calls of area orders (the buyer's orders).
package com.shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Area orders. Data keys: "orders", "logistics" (order_id, traces [{time, context}] oldest
 * first).
 * <p>
 * An order (one shop's part of a checkout; the seller's calls read and change the same records):
 * order_id, order_sn, user_id, company_id, state, status (its text), products [{product_id,
 * spec_id, spec_info, title, img, price, nums}], total (to pay: goods + freight - coupon_money),
 * freight, freight_id, coupon_money, coupon_id, pay_way, payment_id (the payment way, "3" the
 * balance), address {name, phone, address}, remark (the buyer's message), ctime, pay_time,
 * delivery_time, receive_time, express_id, express_no; remind_time, remind_remittance_time (the
 * buyer's reminders); refund_reason, refund_time, refund_from (the state before the refund
 * request), buyer_del "1" once the buyer deleted it. All values are strings; times
 * "yyyy-MM-dd HH:mm:ss", "" when not yet.
 * <p>
 * States: 0 待付款, 1 待发货, 2 待收货, 3 待评价, 4 退款中 (agreed, the seller still has to pay),
 * 5 交易关闭, 6 退款申请中, 7 退款被拒绝, 8 已完成, 9 已退款.
 * Calls: order/submit (PayUtils), order/index, order/detail, order/del, order/receive,
 * order/remind, order/remindRemittance, order/refundApply, order/refundCancle,
 * order/refundConfirm, order/logistics, order/comment.
 */
public class OrderApi {

    static final String[] STATUS = {"待付款", "待发货", "待收货", "待评价", "退款中", "交易关闭", "退款申请中", "退款被拒绝", "已完成", "已退款"};

    public static void register(ShopServer server) {
        String[] actions = {"submit", "index", "detail", "del", "receive", "remind", "remindRemittance", "refundApply",
                "refundCancle", "refundConfirm", "logistics", "comment"};
        Endpoint endpoint = new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return dispatch(request);
            }
        };
        for (int i = 0; i < actions.length; i++) {
            server.register("apps/order/" + actions[i], endpoint);
        }
    }

    static JSONObject dispatch(ApiRequest request) {
        JSONObject order;
        switch (request.path().substring("apps/order/".length())) {
            case "submit":
                return submit(request);
            case "index":
                return index(request);
            case "detail":
                return detail(request.store(), order(request));
            case "logistics":
                return logistics(request.store(), order(request));
            case "comment":
                return comment(request);
            case "del":
                order(request, "0", "3", "5", "8", "9").put("buyer_del", "1");
                return ShopServer.ok("删除成功", null);
            case "receive":
                order = order(request, "2");
                order.put("receive_time", request.store().now());
                setState(order, "3");
                return ShopServer.ok("确认收货成功", null);
            case "remind":
                order(request, "1").put("remind_time", request.store().now());
                return ShopServer.ok("已提醒卖家发货", null);
            case "remindRemittance":
                order = request.store().find("orders", "order_id", request.param("id"));
                if (order == null || !order.getString("company_id").equals(request.param("company_id"))) {
                    throw new ApiException(ShopServer.CODE_NOT_FOUND, "订单不存在");
                }
                checkState(order, "4");
                order.put("remind_remittance_time", request.store().now());
                return ShopServer.ok("已提醒卖家打款", null);
            case "refundApply":
                order = order(request, "1", "2", "7");
                String reason = request.required("reason", "请输入退款原因");
                if (!"7".equals(order.getString("state"))) {
                    order.put("refund_from", order.getString("state"));
                }
                order.put("refund_reason", reason);
                order.put("refund_time", request.store().now());
                setState(order, "6");
                return ShopServer.ok("退款申请已提交", null);
            case "refundCancle":
                order = order(request, "6", "7");
                setState(order, order.getString("refund_from") == null ? "1" : order.getString("refund_from"));
                return ShopServer.ok("已取消退款", null);
            default: // refundConfirm
                setState(order(request, "4"), "9");
                return ShopServer.ok("已确认收款", null);
        }
    }

    static void setState(JSONObject order, String state) {
        order.put("state", state);
        order.put("status", STATUS[Integer.parseInt(state)]);
    }

    /**
     * The status text: the one the last change wrote, else the state's.
     */
    static String status(JSONObject order) {
        String status = order.getString("status");
        return status != null && status.length() > 0 ? status : STATUS[Integer.parseInt(order.getString("state"))];
    }

    /**
     * The user's order "id" (not deleted); 40030 otherwise.
     */
    static JSONObject order(ApiRequest request) {
        JSONObject order = request.store().find("orders", "order_id", request.param("id"));
        if (order == null || !order.getString("user_id").equals(request.userId()) || "1".equals(order.getString("buyer_del"))) {
            throw new ApiException(ShopServer.CODE_NOT_FOUND, "订单不存在");
        }
        return order;
    }

    /**
     * The user's order "id" in one of the states; 40020 "订单状态已改变" in another.
     */
    static JSONObject order(ApiRequest request, String... states) {
        JSONObject order = order(request);
        checkState(order, states);
        return order;
    }

    static void checkState(JSONObject order, String... states) {
        for (int i = 0; i < states.length; i++) {
            if (states[i].equals(order.getString("state"))) {
                return;
            }
        }
        throw new ApiException(ShopServer.CODE_BAD_PARAM, "订单状态已改变，请刷新");
    }

    // ---- submit ----

    /**
     * The confirmed checkout: the cart rows subid, address_id, per shop (in the confirm screen's
     * order) kd_id, buyer_message (a JSON array of texts) and coupon_id ("0" none); payment_id.
     * One unpaid order per shop; the rows leave the cart and the coupons are used. list:
     * order_id (the orders' ids joined by ","), order_total_price.
     */
    static JSONObject submit(ApiRequest request) {
        Store store = request.store();
        String userId = request.userId();
        JSONObject address = CartApi.addressRow(store, userId, request.required("address_id", "请选择地址"));
        JSONObject payment = store.find("payments", "payment_id", request.param("payment_id"));
        if (payment == null) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "请选择支付方式");
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        String[] ids = request.required("subid", "请选择要结算的商品").split(",");
        for (int i = 0; i < ids.length; i++) {
            JSONObject row = CartApi.cartRow(store, userId, ids[i].trim());
            CartApi.checkNums(store, row.getString("product_id"), row.getString("spec_id"), Integer.parseInt(row.getString("nums")));
            rows.add(row);
        }
        String[] kd = request.param("kd_id").split(",");
        String[] coupons = request.param("coupon_id").split(",");
        JSONArray messages = new JSONArray();
        try {
            messages = JSON.parseArray(request.param("buyer_message"));
        } catch (RuntimeException e) {
            // no messages
        }
        JSONArray shops = new JSONArray();
        Map<String, JSONObject> byShop = CartApi.group(store, rows, shops);
        for (int i = 0; i < rows.size(); i++) {
            JSONObject product = CartApi.product(store, rows.get(i).getString("product_id"));
            JSONObject spec = CartApi.findSpec(product, rows.get(i).getString("spec_id"));
            JSONObject item = new JSONObject(true);
            item.put("product_id", product.getString("product_id"));
            item.put("spec_id", rows.get(i).getString("spec_id"));
            item.put("spec_info", CartApi.specInfo(product, spec));
            item.put("title", product.getString("title"));
            item.put("img", spec == null ? product.getString("img") : spec.getString("img"));
            item.put("price", ProductApi.price(store, product, spec));
            item.put("nums", rows.get(i).getString("nums"));
            byShop.get(product.getString("company_id")).getJSONArray("product_list").add(item);
        }
        List<String> orderIds = new ArrayList<String>();
        double all = 0;
        for (int i = 0; i < shops.size(); i++) {
            JSONObject shop = shops.getJSONObject(i);
            JSONArray products = shop.getJSONArray("product_list");
            double goods = 0;
            for (int j = 0; j < products.size(); j++) {
                goods += Store.number(products.getJSONObject(j).getString("price")) * Store.number(products.getJSONObject(j).getString("nums"));
            }
            JSONObject freight = store.find("freights", "freight_id", i < kd.length ? kd[i].trim() : "");
            if (freight == null) {
                freight = store.list("freights").getJSONObject(0);
            }
            String couponId = i < coupons.length ? coupons[i].trim() : "0";
            double off = 0;
            if (!couponId.equals("0") && couponId.length() > 0) {
                JSONObject coupon = useCoupon(store, userId, shop.getString("company_id"), couponId, goods);
                off = Math.min(Store.number(coupon.getString("money")), goods);
            }
            double total = goods + Store.number(freight.getString("freight_price")) - off;
            JSONObject order = new JSONObject(true);
            String orderId = store.nextId("orders", "order_id");
            order.put("order_id", orderId);
            order.put("order_sn", "ZY" + store.now().replaceAll("[^0-9]", "") + orderId);
            order.put("user_id", userId);
            order.put("company_id", shop.getString("company_id"));
            setState(order, "0");
            order.put("products", products);
            order.put("total", Store.money(total));
            order.put("freight", freight.getString("freight_price"));
            order.put("freight_id", freight.getString("freight_id"));
            order.put("coupon_money", Store.money(off));
            order.put("coupon_id", off > 0 ? couponId : "");
            order.put("pay_way", payment.getString("payment_title"));
            order.put("payment_id", payment.getString("payment_id"));
            JSONObject to = new JSONObject(true);
            to.put("name", address.getString("name"));
            to.put("phone", address.getString("phone"));
            to.put("address", address.getString("address"));
            order.put("address", to);
            order.put("remark", messages != null && i < messages.size() ? messages.getString(i) : "");
            order.put("ctime", store.now());
            order.put("pay_time", "");
            order.put("delivery_time", "");
            order.put("receive_time", "");
            order.put("express_id", "");
            order.put("express_no", "");
            store.list("orders").add(order);
            orderIds.add(orderId);
            all += total;
        }
        for (int i = 0; i < rows.size(); i++) {
            store.remove("carts", "subid", rows.get(i).getString("subid"));
        }
        JSONObject list = new JSONObject(true);
        list.put("order_id", join(orderIds));
        list.put("order_total_price", Store.money(all));
        return ShopServer.ok("下单成功", list);
    }

    /**
     * Marks the user's unused coupon of the shop used; 40020 when it is not usable on goods.
     */
    private static JSONObject useCoupon(Store store, String userId, String companyId, String couponId, double goods) {
        JSONArray usable = CartApi.coupons(store, userId, companyId, goods);
        for (int i = 0; i < usable.size(); i++) {
            if (usable.getJSONObject(i).getString("coupon_id").equals(couponId)) {
                List<JSONObject> mine = store.filter("member_coupons", "user_id", userId);
                for (int j = 0; j < mine.size(); j++) {
                    if (mine.get(j).getString("coupon_id").equals(couponId) && "0".equals(mine.get(j).getString("status"))) {
                        mine.get(j).put("status", "1");
                        break;
                    }
                }
                return usable.getJSONObject(i);
            }
        }
        throw new ApiException(ShopServer.CODE_BAD_PARAM, "优惠券不可用");
    }

    private static String join(List<String> ids) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            joined.append(i > 0 ? "," : "").append(ids.get(i));
        }
        return joined.toString();
    }

    // ---- lists ----

    /**
     * The user's orders, newest first, paged; state "-2" all, "4" the refunds (4, 6, 7), else
     * that state.
     */
    static JSONObject index(ApiRequest request) {
        Store store = request.store();
        String state = request.param("state", "-2");
        List<JSONObject> orders = new ArrayList<JSONObject>();
        List<JSONObject> mine = store.filter("orders", "user_id", request.userId());
        for (int i = 0; i < mine.size(); i++) {
            String s = mine.get(i).getString("state");
            if (!"1".equals(mine.get(i).getString("buyer_del")) && (state.equals("-2") || state.equals(s)
                    || (state.equals("4") && (s.equals("6") || s.equals("7"))))) {
                orders.add(mine.get(i));
            }
        }
        Collections.sort(orders, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int byTime = b.getString("ctime").compareTo(a.getString("ctime"));
                return byTime != 0 ? byTime : Integer.parseInt(b.getString("order_id")) - Integer.parseInt(a.getString("order_id"));
            }
        });
        JSONArray orderList = new JSONArray();
        for (JSONObject order : store.page(orders, request.page())) {
            JSONObject company = store.find("companies", "company_id", order.getString("company_id"));
            JSONObject item = new JSONObject(true);
            item.put("order_id", order.getString("order_id"));
            item.put("state", order.getString("state"));
            item.put("status", status(order));
            item.put("company_id", order.getString("company_id"));
            item.put("company_name", company == null ? "" : company.getString("name"));
            item.put("company_logo", company == null ? "" : store.imageUrl(company.getString("logo")));
            item.put("product_list", products(store, order));
            item.put("order_bottom", "共" + count(order) + "件商品 合计：¥" + order.getString("total") + "(含运费¥" + order.getString("freight") + ")");
            item.put("payment_id", order.getString("payment_id"));
            orderList.add(item);
        }
        JSONObject list = new JSONObject(true);
        list.put("order_list", orderList);
        return ShopServer.ok(list);
    }

    static JSONArray products(Store store, JSONObject order) {
        JSONArray list = new JSONArray();
        JSONArray products = order.getJSONArray("products");
        for (int i = 0; i < products.size(); i++) {
            JSONObject product = products.getJSONObject(i);
            JSONObject item = new JSONObject(true);
            item.put("goodid", product.getString("product_id"));
            item.put("goodname", product.getString("title"));
            item.put("gpic", store.imageUrl(product.getString("img")));
            item.put("spec_info", product.getString("spec_info"));
            item.put("unitprice", product.getString("price"));
            item.put("nums", product.getString("nums"));
            list.add(item);
        }
        return list;
    }

    private static int count(JSONObject order) {
        int count = 0;
        JSONArray products = order.getJSONArray("products");
        for (int i = 0; i < products.size(); i++) {
            count += Integer.parseInt(products.getJSONObject(i).getString("nums"));
        }
        return count;
    }

    /**
     * The detail screen's parts: order_status, payment_id, logistics_info (the latest trace),
     * address_info, order_detail (shop, products, other_info money lines, remark, reason), and
     * order_info (number and times).
     */
    static JSONObject detail(Store store, JSONObject order) {
        JSONObject company = store.find("companies", "company_id", order.getString("company_id"));
        JSONObject list = new JSONObject(true);
        list.put("order_status", order.getString("state"));
        list.put("payment_id", order.getString("payment_id"));
        JSONArray traces = traces(store, order);
        JSONObject logistics = new JSONObject(true);
        logistics.put("logistics_message", traces.isEmpty() ? "" : traces.getJSONObject(0).getString("context"));
        logistics.put("logistics_time", traces.isEmpty() ? "" : traces.getJSONObject(0).getString("time"));
        logistics.put("logistics_icon", "");
        list.put("logistics_info", logistics);
        JSONObject to = order.getJSONObject("address");
        JSONObject address = new JSONObject(true);
        address.put("address_title", "收货人：" + to.getString("name") + "   " + to.getString("phone"));
        address.put("address_detail", "收货地址：" + to.getString("address"));
        list.put("address_info", address);
        JSONObject detail = new JSONObject(true);
        detail.put("company_id", order.getString("company_id"));
        detail.put("company_name", company == null ? "" : company.getString("name"));
        detail.put("company_logo", company == null ? "" : store.imageUrl(company.getString("logo")));
        detail.put("remark", order.getString("remark"));
        detail.put("reason", order.getString("refund_reason") == null ? "" : order.getString("refund_reason"));
        JSONArray products = products(store, order);
        detail.put("product_list", products);
        JSONArray other = new JSONArray();
        other.add(line("商品总价", "¥" + Store.money(CartApi.goods(products)), "#333333"));
        other.add(line("运费", "¥" + order.getString("freight"), "#333333"));
        other.add(line("优惠券", "-¥" + order.getString("coupon_money"), "#333333"));
        other.add(line("0".equals(order.getString("state")) ? "需付款" : "实付款", "¥" + order.getString("total"), "#ff5000"));
        detail.put("other_info", other);
        list.put("order_detail", detail);
        JSONArray info = new JSONArray();
        info.add("订单编号：" + order.getString("order_sn"));
        info.add("下单时间：" + order.getString("ctime"));
        String[][] times = {{"pay_time", "付款时间："}, {"delivery_time", "发货时间："}, {"receive_time", "收货时间："}, {"refund_time", "退款申请："}};
        for (int i = 0; i < times.length; i++) {
            String time = order.getString(times[i][0]);
            if (time != null && time.length() > 0) {
                info.add(times[i][1] + time);
            }
        }
        if (order.getString("pay_way").length() > 0) {
            info.add("支付方式：" + order.getString("pay_way"));
        }
        list.put("order_info", info);
        return ShopServer.ok(list);
    }

    private static JSONObject line(String left, String right, String rightColor) {
        JSONObject line = new JSONObject(true);
        line.put("other_left", left);
        line.put("other_right", right);
        line.put("other_left_color", "#666666");
        line.put("other_right_color", rightColor);
        return line;
    }

    /**
     * The order's delivery steps, newest first: the "logistics" traces, else one step made from
     * the delivery; none before delivery.
     */
    static JSONArray traces(Store store, JSONObject order) {
        JSONArray traces = new JSONArray();
        if (order.getString("express_no") == null || order.getString("express_no").length() == 0) {
            return traces;
        }
        JSONObject logistics = store.find("logistics", "order_id", order.getString("order_id"));
        JSONArray stored = logistics == null ? null : logistics.getJSONArray("traces");
        for (int i = 0; stored != null && i < stored.size(); i++) {
            traces.add(0, stored.getJSONObject(i));
        }
        if (traces.isEmpty()) {
            JSONObject company = store.find("companies", "company_id", order.getString("company_id"));
            JSONObject step = new JSONObject(true);
            step.put("time", order.getString("delivery_time"));
            step.put("context", (company == null ? "" : company.getString("name")) + " 已发货，" + express(store, order) + "已揽收");
            traces.add(step);
        }
        return traces;
    }

    private static String express(Store store, JSONObject order) {
        JSONObject express = store.find("express_companies", "express_id", order.getString("express_id"));
        return express == null ? "" : express.getString("name");
    }

    /**
     * express_info (company, number, 已签收 once received, else 运输中) and express_list; 40030
     * "暂无物流信息" before delivery.
     */
    static JSONObject logistics(Store store, JSONObject order) {
        JSONArray traces = traces(store, order);
        if (traces.isEmpty()) {
            throw new ApiException(ShopServer.CODE_NOT_FOUND, "暂无物流信息");
        }
        JSONObject info = new JSONObject(true);
        info.put("express_name", express(store, order));
        info.put("express_no", order.getString("express_no"));
        String received = order.getString("receive_time");
        info.put("express_status", received != null && received.length() > 0 ? "已签收" : "运输中");
        JSONObject list = new JSONObject(true);
        list.put("express_info", info);
        list.put("express_list", traces);
        return ShopServer.ok(list);
    }

    /**
     * id, company_id, and per product (JSON arrays) product_id, content, product_praise: each
     * becomes a product comment; the order is then 已完成.
     */
    static JSONObject comment(ApiRequest request) {
        Store store = request.store();
        JSONObject order = order(request, "3");
        JSONArray ids = JSON.parseArray(request.required("product_id", "没有要评价的商品"));
        JSONArray contents = JSON.parseArray(request.param("content", "[]"));
        JSONArray praises = JSON.parseArray(request.param("product_praise", "[]"));
        JSONArray products = order.getJSONArray("products");
        for (int i = 0; i < ids.size(); i++) {
            String content = i < contents.size() ? contents.getString(i).trim() : "";
            if (content.length() == 0) {
                throw new ApiException(ShopServer.CODE_BAD_PARAM, "请输入意见");
            }
            JSONObject product = null;
            for (int j = 0; j < products.size(); j++) {
                if (products.getJSONObject(j).getString("product_id").equals(ids.getString(i))) {
                    product = products.getJSONObject(j);
                }
            }
            if (product == null) {
                throw new ApiException(ShopServer.CODE_BAD_PARAM, "订单中没有这件商品");
            }
            int praise = i < praises.size() ? (int) Store.number(praises.getString(i)) : 5;
            JSONObject comment = new JSONObject(true);
            comment.put("comment_id", store.nextId("product_comments", "comment_id"));
            comment.put("product_id", product.getString("product_id"));
            comment.put("order_id", order.getString("order_id"));
            comment.put("user_id", order.getString("user_id"));
            comment.put("spec_info", product.getString("spec_info"));
            comment.put("content", content);
            comment.put("praise", String.valueOf(Math.max(1, Math.min(5, praise))));
            comment.put("reply", "");
            comment.put("ctime", store.now());
            store.list("product_comments").add(comment);
        }
        setState(order, "8");
        return ShopServer.ok("评价成功", null);
    }

    private OrderApi() {
    }
}
