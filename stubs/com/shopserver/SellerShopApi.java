// Stand-in for the shop's server (api.example / shop.example): the calls of area seller-shop (opening and running a shop).
package com.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Area seller-shop. Data key: "merchant_withdrawals" (id, company_id, account_id of
 * "withdrawal_accounts", money, status 0 under review / 1 paid out / 2 refused, remark, ctime).
 * The shop itself is the user's record in "companies"; its status is "0" applied (under review),
 * "1" open, "2" refused (with "reason"); freight_price / free_price are its freight template. The
 * shop's "balance" is what it may withdraw: a withdrawal takes it at once.
 * Calls: company/status, company/add, company/introductionEdit, merchants/index, merchants/assets,
 * merchants/withdrawals, merchants/withdrawalsLogs, merchants/freight.
 */
public class SellerShopApi {

    /** company/add fields kept as they are sent (an empty one keeps the old value). */
    private static final String[] TEXT_FIELDS = {"name", "business", "summary", "address", "contact_user", "telephone",
            "subphone", "site", "wechat", "lng", "lat", "logo", "bgimg", "introduction_bgimg"};
    /** merchants/index: the sections of the shop's back office (title, href). */
    private static final String[][] SECTIONS = {{"我的商品", "merchants_product"}, {"订单管理", "merchants_order"},
            {"我的资产", "merchants_assets"}, {"商品点评", "merchants_comment"}, {"运费模板", "merchants_freight"},
            {"企业展示", "merchants_show"}, {"我的求购", "merchants_need"}, {"营销工具", "merchants_marketing"},
            {"店铺设置", "merchants_setting"}, {"分组设置", "merchants_group"}};

    public static void register(ShopServer server) {
        server.register("apps/company/status", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return status(request);
            }
        });
        server.register("apps/company/add", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return request.method().equals("POST") ? save(request) : detail(request);
            }
        });
        server.register("apps/company/introductionEdit", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return introductionEdit(request);
            }
        });
        server.register("apps/merchants/index", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return index(request);
            }
        });
        server.register("apps/merchants/assets", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                JSONObject list = new JSONObject(true);
                list.put("withdrawals", Store.money(Store.number(openShop(request).getString("balance"))));
                return ShopServer.ok(list);
            }
        });
        server.register("apps/merchants/withdrawals", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return request.method().equals("POST")
                        ? WalletApi.withdraw(request, openShop(request), "balance", "withdrawals", "可提现金额", "merchant_withdrawals", "company_id")
                        : WalletApi.withdrawalInfo(request, openShop(request).getString("balance"));
            }
        });
        server.register("apps/merchants/withdrawalsLogs", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return WalletApi.withdrawalLog(request, "merchant_withdrawals", "company_id", openShop(request).getString("company_id"));
            }
        });
        server.register("apps/merchants/freight", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return freight(request);
            }
        });
    }

    /**
     * The user's shop (any status), or null.
     */
    static JSONObject ownShop(ApiRequest request) {
        return request.store().find("companies", "user_id", request.userId());
    }

    /**
     * The user's open shop; 40030 when the user has none.
     */
    static JSONObject openShop(ApiRequest request) {
        JSONObject company = ownShop(request);
        if (company == null || !"1".equals(company.getString("status"))) {
            throw new ApiException(ShopServer.CODE_NOT_FOUND, "您还没有开通店铺");
        }
        return company;
    }

    /**
     * info.status: "-1" not applied, "1" under review, "2" open, "3" refused (reason).
     */
    static JSONObject status(ApiRequest request) {
        JSONObject company = ownShop(request);
        String state = company == null ? "" : company.getString("status");
        JSONObject info = new JSONObject(true);
        info.put("service_phone", request.store().object("start").getString("companphone"));
        info.put("company_id", company == null ? "" : company.getString("company_id"));
        info.put("reason", state.equals("2") ? text(company, "reason") : "");
        if (company == null) {
            info.put("status", "-1");
            info.put("notice", "您还没有成为我们的企业会员哦");
        } else if (state.equals("0")) {
            info.put("status", "1");
            info.put("notice", "您的入驻申请已提交，正在审核中，请耐心等待");
        } else if (state.equals("1")) {
            info.put("status", "2");
            info.put("notice", "恭喜您，" + company.getString("name") + "已通过审核");
        } else {
            info.put("status", "3");
            info.put("notice", "审核未通过");
        }
        JSONObject list = new JSONObject(true);
        list.put("info", info);
        return ShopServer.ok(list);
    }

    /**
     * token, id: the user's shop as its form shows it (all empty before applying), and the shop
     * categories.
     */
    static JSONObject detail(ApiRequest request) {
        Store store = request.store();
        JSONObject company = ownShop(request);
        String id = request.param("id").trim();
        if (id.length() > 0 && (company == null || !id.equals(company.getString("company_id")))) {
            throw new ApiException(ShopServer.CODE_NOT_FOUND, "企业不存在");
        }
        JSONObject detail = new JSONObject(true);
        for (int i = 0; i < TEXT_FIELDS.length; i++) {
            String value = company == null ? "" : text(company, TEXT_FIELDS[i]);
            detail.put(TEXT_FIELDS[i], TEXT_FIELDS[i].endsWith("logo") || TEXT_FIELDS[i].endsWith("bgimg") ? store.imageUrl(value) : value);
        }
        detail.put("linkid", company == null ? "" : company.getString("user_id"));
        detail.put("company_category_id", company == null ? "" : text(company, "cid"));
        String area = company == null ? "" : text(company, "province");
        if (company != null && !area.equals(text(company, "city"))) {
            area = area + text(company, "city");
        }
        detail.put("area", area);
        String cert = "";
        JSONArray certs = store.imageUrls(company == null ? null : company.getJSONArray("cert"));
        for (int i = 0; i < certs.size(); i++) {
            cert = i == 0 ? certs.getString(i) : cert + "," + certs.getString(i);
        }
        detail.put("cert", cert);
        JSONArray categories = new JSONArray();
        for (JSONObject c : store.all("company_categories")) {
            JSONObject category = new JSONObject(true);
            category.put("check", company != null && c.getString("cid").equals(company.getString("cid")));
            category.put("name", c.getString("name"));
            categories.add(category);
        }
        JSONObject list = new JSONObject(true);
        list.put("detail", detail);
        list.put("category", categories);
        return ShopServer.ok(list);
    }

    /**
     * The apply form (and 店铺设置): the first one makes the user's shop, under review; a refused
     * shop sent again is under review again; an open one stays open. Empty fields keep their value.
     */
    static JSONObject save(ApiRequest request) {
        Store store = request.store();
        JSONObject user = request.user();
        JSONObject company = ownShop(request);
        String id = request.param("id").trim();
        if (id.length() > 0 && (company == null || !id.equals(company.getString("company_id")))) {
            throw new ApiException(ShopServer.CODE_NOT_FOUND, "企业不存在");
        }
        boolean created = company == null;
        if (created) {
            request.required("name", "请输入企业名称");
            request.required("contact_user", "请输入联系人");
            if (request.param("telephone").trim().length() == 0) {
                request.required("subphone", "请输入联系电话");
            }
            if (request.param("cert").trim().length() == 0) {
                throw new ApiException(ShopServer.CODE_BAD_PARAM, "请上传营业执照");
            }
            company = new JSONObject(true);
            company.put("company_id", store.nextId("companies", "company_id"));
            company.put("user_id", user.getString("user_id"));
            company.put("cid", "");
            for (int i = 0; i < TEXT_FIELDS.length; i++) {
                company.put(TEXT_FIELDS[i], "");
            }
            company.put("province", "");
            company.put("city", "");
            company.put("photos", new JSONArray());
            company.put("balance", "0.00");
            company.put("ctime", store.now());
            store.list("companies").add(company);
            user.put("company_id", company.getString("company_id"));
        }
        for (int i = 0; i < TEXT_FIELDS.length; i++) {
            String value = request.param(TEXT_FIELDS[i]).trim();
            if (value.length() > 0) {
                company.put(TEXT_FIELDS[i], value);
            }
        }
        if (text(company, "telephone").length() == 0) {
            company.put("telephone", text(company, "subphone"));
        }
        String category = request.param("company_category_id").trim();
        if (category.length() > 0) {
            company.put("cid", category);
        }
        String cert = request.param("cert").trim();
        if (cert.length() > 0) {
            company.put("cert", new JSONArray(new java.util.ArrayList<Object>(java.util.Arrays.asList(cert.split(",")))));
        }
        if (created || "2".equals(company.getString("status"))) {
            company.put("status", "0");
            company.put("reason", "");
            return ShopServer.ok("提交成功，请等待审核", null);
        }
        return ShopServer.ok("保存成功", null);
    }

    /**
     * id, name, summary, logo: the shop's name, introduction and logo.
     */
    static JSONObject introductionEdit(ApiRequest request) {
        JSONObject company = ownShop(request);
        if (company == null || !company.getString("company_id").equals(request.param("id").trim())) {
            throw new ApiException(ShopServer.CODE_NOT_FOUND, "企业不存在");
        }
        company.put("name", request.required("name", "请输入企业名称"));
        company.put("summary", request.param("summary").trim());
        if (request.param("logo").trim().length() > 0) {
            company.put("logo", request.param("logo").trim());
        }
        return ShopServer.ok("修改成功", null);
    }

    /**
     * The shop's head (name, logo, background) and the sections of its back office.
     */
    static JSONObject index(ApiRequest request) {
        Store store = request.store();
        JSONObject company = openShop(request);
        JSONObject info = new JSONObject(true);
        info.put("company_id", company.getString("company_id"));
        info.put("company_name", company.getString("name"));
        info.put("logo", store.imageUrl(text(company, "logo")));
        info.put("bgimg", store.imageUrl(text(company, "bgimg")));
        JSONArray sections = new JSONArray();
        for (int i = 0; i < SECTIONS.length; i++) {
            JSONObject section = new JSONObject(true);
            section.put("title", SECTIONS[i][0]);
            section.put("icon", store.imageUrl(SECTIONS[i][1].replace('_', '-')));
            section.put("href", SECTIONS[i][1]);
            sections.add(section);
        }
        JSONObject list = new JSONObject(true);
        list.put("company_info", info);
        list.put("section", sections);
        return ShopServer.ok(list);
    }

    /**
     * GET: the shop's freight per order and the amount from which it ships free (0 never);
     * POST freight_price, free_price: saves them.
     */
    static JSONObject freight(ApiRequest request) {
        JSONObject company = openShop(request);
        if (request.method().equals("POST")) {
            double price = request.doubleParam("freight_price", -1);
            double free = request.doubleParam("free_price", -1);
            if (price < 0 || free < 0) {
                throw new ApiException(ShopServer.CODE_BAD_PARAM, "请输入正确的金额");
            }
            company.put("freight_price", Store.money(price));
            company.put("free_price", Store.money(free));
            return ShopServer.ok("保存成功", null);
        }
        JSONObject list = new JSONObject(true);
        list.put("freight_price", Store.money(Store.number(text(company, "freight_price"))));
        list.put("free_price", Store.money(Store.number(text(company, "free_price"))));
        return ShopServer.ok(list);
    }

    private static String text(JSONObject object, String key) {
        String value = object.getString(key);
        return value == null ? "" : value;
    }

    private SellerShopApi() {
    }
}
