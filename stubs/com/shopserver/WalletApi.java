// Stand-in for the shop's server (api.example / shop.example): the calls of area wallet (wallet, top-up, withdrawals, accounts, commission).
package com.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Area wallet. Data keys: "wallet_activity" (the top-up promotion), "banks", "withdrawal_accounts"
 * (account_id, user_id, type 1 Alipay / 2 bank card, account, truename, bank_card, bank_address,
 * img), "withdrawals" (id, user_id, account_id, money, status 0 under review / 1 paid out /
 * 2 refused, remark, ctime), "commissions" (id, user_id, from_user_id,
 * order_id, money, status 0 unconfirmed / 1 confirmed / 2 lost / 3 moved to the balance, title,
 * ctime). A top-up offers the cart's "payments" but the balance ("3").
 * The user's "balance" is the wallet, the user's "commission" the commission that may be
 * withdrawn: a withdrawal takes it at once (a refused one has given it back).
 */
public class WalletApi {

    private static final String[] WITHDRAWAL_STATUS = {"审核中", "已到账", "已驳回"};

    public static void register(ShopServer server) {
        server.register("apps/member/wallet", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return wallet(request);
            }
        });
        server.register("apps/member/recharge", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                request.user();
                JSONArray payments = new JSONArray();
                for (JSONObject item : request.store().all("payments")) {
                    if ("3".equals(item.getString("payment_id"))) {
                        continue;
                    }
                    JSONObject payment = new JSONObject(true);
                    payment.put("payment_id", item.getString("payment_id"));
                    payment.put("payment_title", item.getString("payment_title"));
                    payment.put("payment_icon", request.store().imageUrl(item.getString("payment_icon")));
                    payments.add(payment);
                }
                JSONObject list = new JSONObject(true);
                list.put("payment_list", payments);
                return ShopServer.ok(list);
            }
        });
        server.register("apps/member/withdrawals", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return request.method().equals("POST")
                        ? withdraw(request, request.user(), "commission", "commission", "可提现佣金", "withdrawals", "user_id")
                        : withdrawalInfo(request, request.user().getString("commission"));
            }
        });
        server.register("apps/member/withdrawalsLosgs", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return withdrawalLog(request, "withdrawals", "user_id", request.userId());
            }
        });
        server.register("apps/member/commission", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return commission(request);
            }
        });
        server.register("apps/member/commissionDetail", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return commissionDetail(request);
            }
        });
        server.register("apps/member/withdrawalsAccount", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                Store store = request.store();
                JSONArray accounts = new JSONArray();
                for (JSONObject account : store.page(store.filter("withdrawal_accounts", "user_id", request.userId()), request.page())) {
                    accounts.add(account(store, account));
                }
                JSONObject list = new JSONObject(true);
                list.put("account_list", accounts);
                return ShopServer.ok(list);
            }
        });
        server.register("apps/member/withdrawalsAccountAdd", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return request.method().equals("POST") ? accountAdd(request) : banks(request);
            }
        });
        server.register("apps/member/withdrawalsAccountDel", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return accountDel(request);
            }
        });
    }

    /**
     * The balance and the top-up promotion.
     */
    static JSONObject wallet(ApiRequest request) {
        Store store = request.store();
        JSONObject user = request.user();
        JSONObject activity = store.object("wallet_activity");
        JSONObject info = new JSONObject(true);
        info.put("copyright", activity.getString("copyright"));
        info.put("end_time", activity.getString("end_time"));
        info.put("rule", activity.getString("rule"));
        info.put("img", store.imageUrl(activity.getString("img")));
        JSONObject list = new JSONObject(true);
        list.put("balance", Store.money(Store.number(user.getString("balance"))));
        list.put("activity_info", info);
        return ShopServer.ok(list);
    }

    /**
     * The account a withdrawal goes to (id, or the user's first account) and how much may go
     * (the user's commission here, a shop's balance for SellerShopApi).
     */
    static JSONObject withdrawalInfo(ApiRequest request, String withdrawable) {
        Store store = request.store();
        JSONObject user = request.user();
        JSONObject account = ownAccount(store, user, request.param("id").trim());
        if (account == null) {
            List<JSONObject> accounts = store.filter("withdrawal_accounts", "user_id", user.getString("user_id"));
            account = accounts.isEmpty() ? null : accounts.get(0);
        }
        JSONObject info = new JSONObject(true);
        info.put("img", account == null ? "" : store.imageUrl(account.getString("img")));
        info.put("account", account == null ? "" : label(account));
        info.put("account_id", account == null ? "" : account.getString("account_id"));
        info.put("withdrawals_money", Store.money(Store.number(withdrawable)));
        JSONObject list = new JSONObject(true);
        list.put("mobile", user.getString("mphone"));
        list.put("account_info", info);
        return ShopServer.ok(list);
    }

    /**
     * id (account) and the amount under amountParam: the amount leaves the holder's field (the
     * user's "commission", or a shop's "balance" that may go "可提现金额") and a withdrawal under
     * review is logged in key under the holder's ownerField.
     */
    static JSONObject withdraw(ApiRequest request, JSONObject holder, String field, String amountParam, String what,
            String key, String ownerField) {
        Store store = request.store();
        JSONObject account = ownAccount(store, request.user(), request.param("id").trim());
        if (account == null) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "请选择提现账户");
        }
        double money = request.doubleParam(amountParam, 0);
        if (money <= 0) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "请输入正确的提现金额");
        }
        double rest = Store.number(holder.getString(field));
        if (money > rest + 0.001) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "提现金额不能超过" + what + " ¥" + Store.money(rest));
        }
        holder.put(field, Store.money(rest - money));
        JSONObject withdrawal = new JSONObject(true);
        withdrawal.put("id", store.nextId(key, "id"));
        withdrawal.put(ownerField, holder.getString(ownerField));
        withdrawal.put("account_id", account.getString("account_id"));
        withdrawal.put("money", Store.money(money));
        withdrawal.put("status", "0");
        withdrawal.put("remark", "");
        withdrawal.put("ctime", store.now());
        store.list(key).add(0, withdrawal);
        return ShopServer.ok("提现申请已提交", null);
    }

    /**
     * The withdrawals in key whose ownerField is ownerId, newest first, with the sums paid out
     * and under review.
     */
    static JSONObject withdrawalLog(ApiRequest request, String key, String ownerField, String ownerId) {
        Store store = request.store();
        List<JSONObject> withdrawals = store.filter(key, ownerField, ownerId);
        double paid = 0;
        double waiting = 0;
        for (JSONObject withdrawal : withdrawals) {
            if ("1".equals(withdrawal.getString("status"))) {
                paid += Store.number(withdrawal.getString("money"));
            } else if ("0".equals(withdrawal.getString("status"))) {
                waiting += Store.number(withdrawal.getString("money"));
            }
        }
        JSONArray sums = new JSONArray();
        sums.add(new JSONObject(true).fluentPut("money", Store.money(paid)));
        sums.add(new JSONObject(true).fluentPut("money", Store.money(waiting)));
        JSONArray rows = new JSONArray();
        for (JSONObject withdrawal : store.page(withdrawals, request.page())) {
            JSONObject row = new JSONObject(true);
            row.put("ctime", withdrawal.getString("ctime"));
            row.put("commission", withdrawal.getString("money"));
            row.put("status", WITHDRAWAL_STATUS[Integer.parseInt(withdrawal.getString("status"))]);
            row.put("remark", withdrawal.getString("remark"));
            rows.add(row);
        }
        JSONObject list = new JSONObject(true);
        list.put("commission_info", sums);
        list.put("withdrawals_list", rows);
        return ShopServer.ok(list);
    }

    /**
     * The user's commission sums: all earned, unconfirmed, withdrawn (not refused), moved to the
     * balance, withdrawable and lost.
     */
    static JSONObject commission(ApiRequest request) {
        Store store = request.store();
        JSONObject user = request.user();
        double[] byStatus = new double[4];
        double all = 0;
        for (JSONObject item : store.filter("commissions", "user_id", user.getString("user_id"))) {
            double money = Store.number(item.getString("money"));
            byStatus[Integer.parseInt(item.getString("status"))] += money;
            all += money;
        }
        double withdrawn = 0;
        for (JSONObject withdrawal : store.filter("withdrawals", "user_id", user.getString("user_id"))) {
            if (!"2".equals(withdrawal.getString("status"))) {
                withdrawn += Store.number(withdrawal.getString("money"));
            }
        }
        JSONObject info = new JSONObject(true);
        info.put("commission_all", Store.money(all));
        info.put("commission_unconfirm", Store.money(byStatus[0]));
        info.put("commission_withdraw", Store.money(withdrawn));
        info.put("commission_transfer", Store.money(byStatus[3]));
        info.put("commission_rest", Store.money(Store.number(user.getString("commission"))));
        info.put("commission_loss", Store.money(byStatus[2]));
        JSONObject list = new JSONObject(true);
        list.put("commission_info", info);
        return ShopServer.ok(list);
    }

    /**
     * The user's commission records, newest first, with the name of the member they came from.
     */
    static JSONObject commissionDetail(ApiRequest request) {
        Store store = request.store();
        List<JSONObject> items = store.filter("commissions", "user_id", request.userId());
        java.util.Collections.reverse(items);
        JSONArray rows = new JSONArray();
        for (JSONObject item : store.page(items, request.page())) {
            JSONObject from = store.userById(item.getString("from_user_id"));
            JSONObject row = new JSONObject(true);
            row.put("title", item.getString("title"));
            row.put("order_id", item.getString("order_id"));
            row.put("commission", "+" + Store.money(Store.number(item.getString("money"))));
            row.put("ctime", item.getString("ctime"));
            row.put("name", from == null ? "" : from.getString("username"));
            rows.add(row);
        }
        JSONObject list = new JSONObject(true);
        list.put("commissionList", rows);
        return ShopServer.ok(list);
    }

    static JSONObject banks(ApiRequest request) {
        request.user();
        JSONObject detail = new JSONObject(true);
        detail.put("bank_list", request.store().list("banks"));
        JSONObject list = new JSONObject(true);
        list.put("detail", detail);
        return ShopServer.ok(list);
    }

    /**
     * type 1 (Alipay: account, truename) or 2 (bank card: also bank_card, the bank's name, and
     * bank_address), captcha: the code that register/smsVerify sent to the user's phone.
     */
    static JSONObject accountAdd(ApiRequest request) {
        Store store = request.store();
        JSONObject user = request.user();
        String type = request.param("type").trim();
        boolean bank = type.equals("2");
        if (!bank && !type.equals("1")) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "账户类型不正确");
        }
        String account = request.required("account", bank ? "请填写卡号" : "请填写支付宝账号");
        String truename = request.required("truename", bank ? "请填写姓名" : "请填写实姓名");
        String bankName = bank ? request.required("bank_card", "请选择银行") : "支付宝";
        int bankIndex = store.list("banks").indexOf(bankName);
        if (bank && bankIndex < 0) {
            throw new ApiException(ShopServer.CODE_BAD_PARAM, "请选择银行");
        }
        String address = bank ? request.required("bank_address", "请填写开户行所在地址") : "";
        MemberApi.checkSmsCode(store, user.getString("mphone"), request.param("captcha").trim());
        for (JSONObject item : store.filter("withdrawal_accounts", "user_id", user.getString("user_id"))) {
            if (item.getString("account").equals(account) && item.getString("type").equals(type)) {
                throw new ApiException(ShopServer.CODE_BAD_PARAM, "该账户已添加");
            }
        }
        JSONObject item = new JSONObject(true);
        item.put("account_id", store.nextId("withdrawal_accounts", "account_id"));
        item.put("user_id", user.getString("user_id"));
        item.put("type", type);
        item.put("account", account);
        item.put("truename", truename);
        item.put("bank_card", bankName);
        item.put("bank_address", address);
        item.put("img", bank ? "bank-" + (bankIndex + 1) : "alipay");
        store.list("withdrawal_accounts").add(item);
        return ShopServer.ok("添加成功", null);
    }

    /**
     * id: account ids joined by "," (the app may put spaces after the commas); only the user's own
     * accounts go.
     */
    static JSONObject accountDel(ApiRequest request) {
        Store store = request.store();
        JSONObject user = request.user();
        String[] ids = request.required("id", "请选择").split(",");
        int removed = 0;
        for (int i = 0; i < ids.length; i++) {
            JSONObject account = ownAccount(store, user, ids[i].trim());
            if (account != null) {
                store.list("withdrawal_accounts").remove(account);
                removed++;
            }
        }
        if (removed == 0) {
            throw new ApiException(ShopServer.CODE_NOT_FOUND, "账户不存在");
        }
        return ShopServer.ok("删除成功", null);
    }

    private static JSONObject ownAccount(Store store, JSONObject user, String id) {
        JSONObject account = store.find("withdrawal_accounts", "account_id", id);
        return account != null && user.getString("user_id").equals(account.getString("user_id")) ? account : null;
    }

    private static JSONObject account(Store store, JSONObject item) {
        JSONObject account = new JSONObject(true);
        account.put("account_id", item.getString("account_id"));
        account.put("type", item.getString("type"));
        account.put("account", tail(item.getString("account")));
        account.put("bank_card", item.getString("bank_card"));
        account.put("truename", item.getString("truename"));
        account.put("img", store.imageUrl(item.getString("img")));
        return account;
    }

    /**
     * "招商银行 (尾号5678)", as the withdrawal screen names the account.
     */
    private static String label(JSONObject account) {
        return account.getString("bank_card") + " (尾号" + tail(account.getString("account")) + ")";
    }

    private static String tail(String account) {
        return account.length() > 4 ? account.substring(account.length() - 4) : account;
    }

    private WalletApi() {
    }
}
