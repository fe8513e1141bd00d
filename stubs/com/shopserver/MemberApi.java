// Stand-in for the shop's server (api.example / shop.example): login and the member calls (area member).
package com.shopserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Area member. Data key: "users" (user_id, mphone, password, token, rtoken, ruid, username,
 * head_pic, company_id, balance, commission, invite_code, inviter_id, status "1" normal / "0"
 * locked, ctime).
 * Calls of the area: login/login; register/smsVerify, member/memberInfoEdit, member/collect,
 * member/collectDel, member/connection, member/fillInviteCode, member/message (to come).
 */
public class MemberApi {

    public static void register(ShopServer server) {
        server.register("apps/login/login", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return login(request);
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

    private MemberApi() {
    }
}
