// Stand-in for the shop's server (api.example / shop.example): one incoming call with its parameters.
package com.shopserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * A call as the handlers see it: the path ("apps/login/login"), the query string and form body
 * parameters merged (body wins), a JSON body if one was posted, and the store.
 */
public class ApiRequest {

    private final String method;
    private final String host;
    private final String path;
    private final Map<String, String> params;
    private final JSONObject json;
    private final Store store;

    public ApiRequest(String method, String host, String path, Map<String, String> params, JSONObject json, Store store) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.params = params;
        this.json = json;
        this.store = store;
    }

    public String method() {
        return method;
    }

    public String host() {
        return host;
    }

    /**
     * The path without the leading slash, e.g. "apps/index/index".
     */
    public String path() {
        return path;
    }

    public Map<String, String> params() {
        return params;
    }

    /**
     * The posted JSON body, or null when the body was a form (or empty).
     */
    public JSONObject json() {
        return json;
    }

    public Store store() {
        return store;
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    /**
     * The parameter's value, "" when it was not sent.
     */
    public String param(String name) {
        return param(name, "");
    }

    public String param(String name, String def) {
        String value = params.get(name);
        return value == null ? def : value;
    }

    /**
     * The parameter's value; answers 40020 with the hint when it is missing or empty.
     */
    public String required(String name, String hint) {
        String value = param(name).trim();
        if (value.length() == 0) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, hint);
        }
        return value;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double doubleParam(String name, double def) {
        try {
            return Double.parseDouble(param(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * The 1-based "page" parameter (1 when missing or below 1).
     */
    public int page() {
        int page = intParam("page", 1);
        return page < 1 ? 1 : page;
    }

    public String token() {
        return param("token").trim();
    }

    /**
     * The user whose token was sent, or null.
     */
    public JSONObject userOrNull() {
        return store.userByToken(token());
    }

    /**
     * The user whose token was sent; answers 40004 (the app logs out and opens login) when the
     * token is missing or unknown.
     */
    public JSONObject user() {
        JSONObject user = userOrNull();
        if (user == null) {
            throw new ApiException(ShopServer.CODE_LOGIN, "请先登录");
        }
        return user;
    }

    public String userId() {
        return user().getString("user_id");
    }
}
