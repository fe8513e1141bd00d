// Stand-in for the shop's server (api.example / shop.example): the calls of area wallet (wallet, top-up, withdrawals, accounts, commission).
package com.shopserver;

/**
 * Area wallet. Data keys: "wallet_activity", "banks", "withdrawal_accounts", "withdrawals", "bills", "commissions".
 * Calls of the area (paths "apps/&lt;controller&gt;/&lt;action&gt;", registered with server.register):
 * member/wallet, member/recharge, member/withdrawals, member/withdrawalsLosgs, member/commission, member/commissionDetail, member/withdrawalsAccount, member/withdrawalsAccountAdd, member/withdrawalsAccountDel.
 */
public class WalletApi {

    public static void register(ShopServer server) {
    }

    private WalletApi() {
    }
}
