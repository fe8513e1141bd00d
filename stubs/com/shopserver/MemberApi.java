// Stand-in for the shop's server (api.example / shop.example): login, registration and the member calls (area member).
package com.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Area member. Data key: "users" (user_id, mphone, password, token, rtoken, ruid, username,
 * head_pic, company_id, balance, commission, invite_code, inviter_id, status "1" normal / "0"
 * locked, ctime); at run time "sms_codes" (mphone, captcha, ctime): the SMS codes sent, as the
 * phone would show them.
 * Calls: login/login, register/smsVerify, register/register, register/forgetPassword,
 * member/index, member/memberInfoEdit, member/collect, member/collectDel, member/connection,
 * member/fillInviteCode. It reads (never changes) orders, carts, site_messages, companies,
 * commissions and collects.
 */
public class MemberApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(ShopServer server) {
        server.register("apps/login/login", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return login(request);
            }
        });
        server.register("apps/register/smsVerify", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return smsVerify(request);
            }
        });
        server.register("apps/register/register", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return registerUser(request);
            }
        });
        server.register("apps/register/forgetPassword", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return forgetPassword(request);
            }
        });
        server.register("apps/member/index", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return index(request);
            }
        });
        server.register("apps/member/memberInfoEdit", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return memberInfoEdit(request);
            }
        });
        server.register("apps/member/collect", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return collect(request);
            }
        });
        server.register("apps/member/collectDel", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return collectDel(request);
            }
        });
        server.register("apps/member/connection", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return connection(request);
            }
        });
        server.register("apps/member/fillInviteCode", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return fillInviteCode(request);
            }
        });
    }

    /**
     * mphone + password -> token, rtoken, ruid. 40001 no such account, 40002 wrong password,
     * 40003 account locked (the codes ActivityLogin reads).
     */
    static JSONObject login(ApiRequest request) {
        Store store = request.store();
        JSONObject user = store.userByPhone(request.param("mphone").trim());
        if (user == null) {
            throw new ApiException("40001", "账号不存在");
        }
        if (!user.getString("password").equals(request.param("password").trim())) {
            throw new ApiException("40002", "密码不正确");
        }
        if ("0".equals(user.getString("status"))) {
            throw new ApiException("40003", "账号异常");
        }
        if (user.getString("token") == null || user.getString("token").length() == 0) {
            user.put("token", "token-" + user.getString("user_id") + "-" + store.nowMillis());
        }
        JSONObject list = new JSONObject(true);
        list.put("token", user.getString("token"));
        list.put("rtoken", user.getString("rtoken"));
        list.put("ruid", user.getString("ruid"));
        return ShopServer.ok("登录成功", list);
    }

    // ---- SMS codes, registration, new password ----

    /**
     * mphone: sends a new 6-digit code to the phone (kept in "sms_codes"; the answer holds none).
     */
    static JSONObject smsVerify(ApiRequest request) {
        Store store = request.store();
        String mphone = request.param("mphone").trim();
        if (!mphone.matches("1\\d{10}")) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "请输入正确的手机号");
        }
        store.remove("sms_codes", "mphone", mphone);
        JSONObject sms = new JSONObject(true);
        sms.put("mphone", mphone);
        sms.put("captcha", String.valueOf(100000 + RANDOM.nextInt(900000)));
        sms.put("ctime", store.now());
        store.list("sms_codes").add(sms);
        return ShopServer.ok("验证码已发送", null);
    }

    /**
     * Checks the code last sent to mphone and uses it up; answers 40020 when it does not match.
     * Any call that sends mphone + captcha may use it.
     */
    public static void checkSmsCode(Store store, String mphone, String captcha) {
        JSONObject sms = store.find("sms_codes", "mphone", mphone);
        if (sms == null || !sms.getString("captcha").equals(captcha.trim())) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "验证码不正确");
        }
        store.remove("sms_codes", "mphone", mphone);
    }

    /**
     * mphone, captcha, password: a new user.
     */
    static JSONObject registerUser(ApiRequest request) {
        Store store = request.store();
        String mphone = request.required("mphone", "请输入手机号");
        String password = request.required("password", "密码不能为空");
        if (store.userByPhone(mphone) != null) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "该手机号已注册");
        }
        checkSmsCode(store, mphone, request.param("captcha"));
        String id = store.nextId("users", "user_id");
        JSONObject user = new JSONObject(true);
        user.put("user_id", id);
        user.put("mphone", mphone);
        user.put("password", password);
        user.put("token", "");
        user.put("rtoken", "rtoken-user-" + id);
        user.put("ruid", "user" + id);
        user.put("username", "用户" + mphone.substring(mphone.length() - 4));
        user.put("head_pic", "");
        user.put("sex", "");
        user.put("email", "");
        user.put("company_id", "");
        user.put("balance", "0.00");
        user.put("commission", "0.00");
        user.put("invite_code", "U" + (1000 + Integer.parseInt(id)));
        user.put("inviter_id", "");
        user.put("status", "1");
        user.put("ctime", store.now());
        store.list("users").add(user);
        return ShopServer.ok("注册成功", null);
    }

    /**
     * mphone, captcha, password: the account's new password.
     */
    static JSONObject forgetPassword(ApiRequest request) {
        Store store = request.store();
        String mphone = request.required("mphone", "请输入手机号");
        String password = request.required("password", "密码不能为空");
        JSONObject user = store.userByPhone(mphone);
        if (user == null) {
            throw new ApiException("40001", "账号不存在");
        }
        checkSmsCode(store, mphone, request.param("captcha"));
        user.put("password", password);
        return ShopServer.ok("密码修改成功", null);
    }

    // ---- the "my" tab ----

    /**
     * token: member_info and the sections of the "my" tab (MyNewEntity): the member, the order
     * counts (refund: states 4, 6, 7; orders the buyer deleted left out), the tools, the shop (or
     * applying for one) and more.
     */
    static JSONObject index(ApiRequest request) {
        Store store = request.store();
        JSONObject user = request.user();
        String userId = user.getString("user_id");
        JSONObject company = store.find("companies", "user_id", userId);
        boolean seller = company != null && "1".equals(company.getString("status"));
        int unread = 0;
        for (JSONObject message : store.filter("site_messages", "user_id", userId)) {
            if ("0".equals(message.getString("read"))) {
                unread++;
            }
        }

        JSONObject info = new JSONObject(true);
        info.put("head_pic", store.imageUrl(user.getString("head_pic")));
        info.put("username", user.getString("username"));
        info.put("company_name", seller ? company.getString("name") : "");
        info.put("mobile", user.getString("mphone"));
        info.put("company_id", seller ? company.getString("company_id") : "");
        info.put("message_count", String.valueOf(unread));
        info.put("balance", user.getString("balance"));
        info.put("invite_code", user.getString("invite_code"));

        JSONArray sections = new JSONArray();
        JSONObject member = section("member_info", user.getString("username"), "", "0", "");
        member.put("section_icon", info.getString("head_pic"));
        items(member).add(item(store, "my-message", "消息", "mine_message", String.valueOf(unread)));
        items(member).add(item(store, "my-cart", "购物车", "mine_cart",
                String.valueOf(store.filter("carts", "user_id", userId).size())));
        sections.add(member);

        JSONObject orders = section("row_five", "我的订单", "查看全部订单", "1", "all_order");
        String[][] states = {{"0", "待付款", "wait_pay"}, {"1", "待发货", "wait_delivery"},
                {"2", "待收货", "wait_receive"}, {"3", "待评价", "wait_comment"}, {"4,6,7", "退款/售后", "refund"}};
        List<JSONObject> own = store.filter("orders", "user_id", userId);
        for (int i = 0; i < states.length; i++) {
            int count = 0;
            for (JSONObject order : own) {
                if (!"1".equals(order.getString("buyer_del"))
                        && Arrays.asList(states[i][0].split(",")).contains(order.getString("state"))) {
                    count++;
                }
            }
            items(orders).add(item(store, "order-" + states[i][2], states[i][1], states[i][2], count == 0 ? "" : String.valueOf(count)));
        }
        sections.add(orders);

        JSONObject tools = section("row_four", "常用工具", "", "0", "");
        String[][] tool = {{"product_collect", "产品收藏"}, {"company_collect", "关注企业"}, {"new_collect", "文章收藏"},
                {"need_collect", "信息收藏"}, {"circle_collect", "圈子收藏"}, {"address", "收货地址"}, {"wallet", "我的钱包"},
                {"coupon", "优惠券"}, {"commission", "我的佣金"}, {"invite_code", "我的邀请码"}};
        for (int i = 0; i < tool.length; i++) {
            items(tools).add(item(store, "tool-" + tool[i][0], tool[i][1], tool[i][0], tool[i][0].equals("invite_code") ? userId : ""));
        }
        if (user.getString("inviter_id") == null || user.getString("inviter_id").length() == 0) {
            items(tools).add(item(store, "tool-fill_invite_code", "填写邀请码", "fill_invite_code", ""));
        }
        items(tools).add(item(store, "tool-clear_cache", "清除缓存", "clear_cache", ""));
        sections.add(tools);

        JSONObject shop = section("row_three", "我的店铺", "", "0", "");
        if (seller) {
            items(shop).add(item(store, "shop-home", "店铺管理", "company_home", ""));
            items(shop).add(item(store, "shop-index", "店铺主页", "company_index", company.getString("company_id")));
            items(shop).add(item(store, "shop-add", "发布产品", "company_product_add", ""));
        } else if (company != null) {
            items(shop).add(item(store, "shop-status", "认证进度", "company_status", ""));
        } else {
            items(shop).add(item(store, "shop-apply", "企业认证", "company_apply", ""));
        }
        sections.add(shop);

        JSONObject more = section("column", "更多", "", "0", "");
        items(more).add(item(store, "more-about", "关于我们", "about", ""));
        items(more).add(item(store, "more-welcome", "欢迎页面", "welcome", ""));
        sections.add(more);

        JSONObject list = new JSONObject(true);
        list.put("member_info", info);
        list.put("section", sections);
        return ShopServer.ok(list);
    }

    private static JSONObject section(String type, String title, String sub, String bottom, String href) {
        JSONObject section = new JSONObject(true);
        section.put("section_title", title);
        section.put("section_sub", sub);
        section.put("section_bottom", bottom);
        section.put("section_type", type);
        section.put("section_href", href);
        section.put("section_icon", "");
        section.put("section_items", new JSONArray());
        return section;
    }

    private static JSONArray items(JSONObject section) {
        return section.getJSONArray("section_items");
    }

    private static JSONObject item(Store store, String icon, String title, String href, String num) {
        JSONObject item = new JSONObject(true);
        item.put("icon", store.imageUrl(icon));
        item.put("title", title);
        item.put("href", href);
        item.put("num", num);
        return item;
    }

    /**
     * name, head_pic (an image URL, as uploaded), token: the member's name and avatar.
     */
    static JSONObject memberInfoEdit(ApiRequest request) {
        JSONObject user = request.user();
        String name = request.required("name", "请填写姓名");
        user.put("username", name);
        String headPic = request.param("head_pic").trim();
        if (headPic.length() > 0) {
            user.put("head_pic", headPic);
        }
        return ShopServer.ok("修改成功", null);
    }

    // ---- collections ----

    /**
     * favorite_category, token, page: the member's collects of that kind, newest first.
     */
    static JSONObject collect(ApiRequest request) {
        Store store = request.store();
        String userId = request.userId();
        String category = request.param("favorite_category").trim();
        List<JSONObject> mine = new ArrayList<JSONObject>();
        for (JSONObject collect : store.filter("collects", "user_id", userId)) {
            if (collect.getString("favorite_category").equals(category)) {
                mine.add(collect);
            }
        }
        Collections.reverse(mine);
        JSONArray rows = new JSONArray();
        for (JSONObject collect : store.page(mine, request.page())) {
            JSONObject row = new JSONObject(true);
            row.put("collect_id", collect.getString("collect_id"));
            row.put("data_id", collect.getString("data_id"));
            row.put("title", collect.getString("title"));
            row.put("ctime", collect.getString("ctime"));
            rows.add(row);
        }
        JSONObject list = new JSONObject(true);
        list.put("collect", rows);
        return ShopServer.ok(list);
    }

    /**
     * id ("3,7" or "3, 7"), token: the member's collects with those collect_ids go.
     */
    static JSONObject collectDel(ApiRequest request) {
        Store store = request.store();
        String userId = request.userId();
        String ids = request.required("id", "请选择要删除的收藏");
        List<String> wanted = new ArrayList<String>();
        for (String id : Arrays.asList(ids.split(","))) {
            wanted.add(id.trim());
        }
        int removed = 0;
        JSONArray collects = store.list("collects");
        for (int i = collects.size() - 1; i >= 0; i--) {
            JSONObject collect = collects.getJSONObject(i);
            if (collect.getString("user_id").equals(userId) && wanted.contains(collect.getString("collect_id"))) {
                collects.remove(i);
                removed++;
            }
        }
        if (removed == 0) {
            throw new ApiException(ShopServer.CODE_NOT_FOUND, "收藏不存在");
        }
        return ShopServer.ok("删除成功", null);
    }

    // ---- connections and invite codes ----

    /**
     * type 1 (members the user invited) or 2 (members they invited), token, page: member_list
     * (name, contribute: the commission each brought the user, lost ones not counted, sub_title,
     * head_pic) and contribute_total of all of that level.
     */
    static JSONObject connection(ApiRequest request) {
        Store store = request.store();
        String userId = request.userId();
        List<JSONObject> level = store.filter("users", "inviter_id", userId);
        if (request.param("type").trim().equals("2")) {
            List<JSONObject> second = new ArrayList<JSONObject>();
            for (JSONObject invited : level) {
                second.addAll(store.filter("users", "inviter_id", invited.getString("user_id")));
            }
            level = second;
        }
        double total = 0;
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject member : level) {
            double contribute = 0;
            for (JSONObject commission : store.filter("commissions", "user_id", userId)) {
                if (member.getString("user_id").equals(commission.getString("from_user_id"))
                        && !"2".equals(commission.getString("status"))) {
                    contribute += Store.number(commission.getString("money"));
                }
            }
            total += contribute;
            String phone = member.getString("mphone");
            JSONObject row = new JSONObject(true);
            row.put("name", member.getString("username"));
            row.put("contribute", "贡献 ¥" + Store.money(contribute));
            row.put("sub_title", phone.substring(0, 3) + "****" + phone.substring(7));
            row.put("head_pic", store.imageUrl(member.getString("head_pic")));
            rows.add(row);
        }
        JSONObject list = new JSONObject(true);
        list.put("member_list", store.page(rows, request.page()));
        list.put("contribute_total", Store.money(total));
        return ShopServer.ok(list);
    }

    /**
     * invite_code, token: the owner of that code becomes the member's inviter (once).
     */
    static JSONObject fillInviteCode(ApiRequest request) {
        Store store = request.store();
        JSONObject user = request.user();
        String code = request.required("invite_code", "请输入邀请码");
        if (user.getString("inviter_id") != null && user.getString("inviter_id").length() > 0) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "您已填写过邀请码");
        }
        JSONObject inviter = null;
        for (JSONObject other : store.all("users")) {
            if (code.equalsIgnoreCase(other.getString("invite_code"))) {
                inviter = other;
            }
        }
        if (inviter == null) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "邀请码不存在");
        }
        if (inviter == user) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "不能填写自己的邀请码");
        }
        user.put("inviter_id", inviter.getString("user_id"));
        return ShopServer.ok("填写成功", null);
    }

    private MemberApi() {
    }
}
