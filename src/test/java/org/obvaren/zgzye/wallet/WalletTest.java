/*
 * Drives the buyer's wallet under Robolectric: a top-up through the payment dialog, adding Alipay
 * and bank withdrawal accounts with an SMS code, withdrawing commission to a chosen account,
 * deleting checked accounts, and the commission totals with their income details. Each test logs
 * in as the buyer, walks the screens with the base class's helpers, and checks toasts and the
 * records in the base's store. Pickers started for a result are followed, and returnResult hands
 * their result back to the screen that started them. openManageAccounts, smsCode and account wrap
 * the paths and store lookups that several tests repeat.
 */
package org.obvaren.zgzye.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.activity.ActivityMyCommission;
import com.activity.ActivityMyManageAccount;
import com.activity.ActivityMyTopUp;
import com.activity.ActivityMyWithdrawal;
import com.activity.ActivityMywallet;
import com.alibaba.fastjson.JSONObject;
import com.fragment.FragmentMyAddAliPay;
import com.fragment.FragmentMyAddBankCard;

import org.robolectric.util.ReflectionHelpers;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;

public class WalletTest extends ShopTestBase {

    @Test
    public void topUpGoesToThePaymentServiceAndTheBalanceStays() {
        loginAs(BUYER_PHONE);
        Activity wallet = start(ActivityMywallet.class);
        waitForText(wallet, "¥ 500.00");
        click(wallet.findViewById(R.id.btn_top_up));
        click(wallet.findViewById(R.id.btn_top_ups));
        // Paying with no amount typed is refused before any dialog opens.
        assertEquals("请输入金额", latestToast());
        type(wallet, R.id.edit_money, "100");
        click(wallet.findViewById(R.id.btn_top_ups));
        Dialog pay = shownDialog();
        assertNotNull(pay);
        View payView = pay.getWindow().getDecorView();
        assertNotNull(findText(payView, "充值金额：¥ 100"));
        // The payment dialog for a top-up offers no balance payment, because topping up the
        // balance from itself makes no sense.
        assertNull("the balance cannot top itself up", findText(payView, "余额支付"));
        click(payView.findViewById(R.id.cbx_item));
        click(payView.findViewById(R.id.btn_pay));
        assertEquals("充值未完成", latestToast());
        // The payment does not complete here, so the stored balance stays at 500.00.
        assertEquals("500.00", store.userByPhone(BUYER_PHONE).getString("balance"));

        // ActivityMyTopUp opens the same payment dialog, shown here with the amount 20.
        Activity topUp = start(ActivityMyTopUp.class);
        type(topUp, R.id.edit_money, "20");
        click(topUp.findViewById(R.id.btn_top_ups));
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "充值金额：¥ 20"));
    }

    @Test
    public void accountsAreAddedWithTheSmsCode() {
        loginAs(BUYER_PHONE);
        Activity manage = openManageAccounts();
        click(manage.findViewById(R.id.iv_image_add));
        Activity add = follow();

        View ali = FragmentMyAddAliPay.newFragmentAddAliPay().getView();
        type((EditText) ali.findViewById(R.id.et_account), "zs@example.com");
        type((EditText) ali.findViewById(R.id.et_name), "张三");
        click(ali.findViewById(R.id.btn_code));
        assertEquals("验证码已发送", latestToast());
        // Picks a code sure to be wrong: "111111" when the stored code is "000000", otherwise
        // "000000".
        type((EditText) ali.findViewById(R.id.et_code), "000000".equals(smsCode()) ? "111111" : "000000");
        click(ali.findViewById(R.id.btn_save));
        assertEquals("验证码不正确", latestToast());
        // A new code is requested after the failure, and smsCode reads the store again, so it
        // returns the code stored at that moment.
        click(ali.findViewById(R.id.btn_code));
        type((EditText) ali.findViewById(R.id.et_code), smsCode());
        click(ali.findViewById(R.id.btn_save));
        assertEquals("添加成功", latestToast());
        assertTrue(add.isFinishing());
        // An Alipay account is stored with "支付宝" (Alipay) in bank_card, where a card stores its
        // bank name.
        assertEquals("支付宝", account("zs@example.com").getString("bank_card"));
        // Before a second add screen is opened, the finished one is taken through destroy with
        // Activity's hidden performDestroy, which Robolectric does not run on its own when an
        // activity finishes.
        ReflectionHelpers.callInstanceMethod(add, "performDestroy");

        click(manage.findViewById(R.id.iv_image_add));
        add = follow();
        View card = FragmentMyAddBankCard.newFragmentMyAddBankCard().getView();
        type((EditText) card.findViewById(R.id.et_name), "张三");
        type((EditText) card.findViewById(R.id.et_account), "6225880011112222");
        type((EditText) card.findViewById(R.id.et_bank_address), "上海市徐汇支行");
        click(card.findViewById(R.id.btn_save));
        // Every field is filled except the bank, so saving is refused until one is picked.
        assertEquals("请选择银行", latestToast());
        click(card.findViewById(R.id.rl_select));
        Activity banks = follow();
        clickText(banks, "招商银行");
        returnResult(add, banks);
        click(card.findViewById(R.id.btn_code));
        type((EditText) card.findViewById(R.id.et_code), smsCode());
        click(card.findViewById(R.id.btn_save));
        assertEquals("添加成功", latestToast());
        assertEquals("招商银行", account("6225880011112222").getString("bank_card"));
        assertEquals("上海市徐汇支行", account("6225880011112222").getString("bank_address"));

        // The manage screen is launched again from its own intent so its list is reloaded from the
        // store.
        manage = launch(manage.getIntent());
        waitForText(manage, "(尾号 2222)");
        assertNotNull(findText(manage, "(尾号 .com)"));
    }

    @Test
    public void withdrawalGoesToTheChosenAccountAndShowsInTheLog() {
        loginAs(BUYER_PHONE);
        Activity commission = start(ActivityMyCommission.class);
        click(commission.findViewById(R.id.btn_ti));
        Activity withdrawal = follow();
        waitForText(withdrawal, "支付宝 (尾号0001)");
        waitForText(withdrawal, "(最多可提现 ¥36.50)");
        click(withdrawal.findViewById(R.id.ll_select));
        Activity select = follow();
        clickText(select, "中国工商银行");
        returnResult(withdrawal, select);
        // Picking the ICBC account, which ends in 3445, replaces the default Alipay account ending
        // in 0001.
        waitForText(withdrawal, "中国工商银行 (尾号3445)");

        type(withdrawal, R.id.edit_money, "50");
        click(withdrawal.findViewById(R.id.btn_top_ups));
        // 50 is over the 36.50 that can be withdrawn, so it is refused and the commission stays as
        // it was.
        assertEquals("提现金额不能超过可提现佣金 ¥36.50", latestToast());
        assertEquals("36.50", store.userByPhone(BUYER_PHONE).getString("commission"));
        type(withdrawal, R.id.edit_money, "6.5");
        click(withdrawal.findViewById(R.id.btn_top_ups));
        assertEquals("提现申请已提交", latestToast());
        assertTrue(withdrawal.isFinishing());
        // 36.50 less the 6.50 withdrawn leaves 30.00.
        assertEquals("30.00", store.userByPhone(BUYER_PHONE).getString("commission"));
        // The withdrawal records account 2, the ICBC account picked above.
        assertEquals("2", store.list("withdrawals").getJSONObject(0).getString("account_id"));

        // Relaunched so the commission screen reloads the new total.
        commission = launch(commission.getIntent());
        waitForText(commission, "¥ 30.00");
        click(commission.findViewById(R.id.tv_ti));
        Activity log = follow();
        waitForText(log, "6.50");
        assertEquals("16.50", ((android.widget.TextView) log.findViewById(R.id.tv_price_d)).getText().toString());
        assertNotNull(findText(log, "审核中"));
        assertNotNull(findText(log, "已驳回"));
    }

    @Test
    public void checkedAccountsAreDeletedAndTheLastOneStays() {
        loginAs(BUYER_PHONE);
        Activity manage = openManageAccounts();
        assertNull("the one page of accounts loads no more", findText(manage, "正在加载中..."));
        click(manage.findViewById(R.id.btn_save));
        assertEquals("请选择", latestToast());
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) manage.findViewById(R.id.rv_view);
        // The first row is account 1, the one ending in 0001.
        click(list.getChildAt(0).findViewById(R.id.cbCheckBox));
        click(manage.findViewById(R.id.btn_save));
        assertEquals("删除成功", latestToast());
        assertNull(store.find("withdrawal_accounts", "account_id", "1"));
        assertNotNull(store.find("withdrawal_accounts", "account_id", "2"));
        assertNull(findText(manage, "(尾号 0001)"));
        // After the deletion the save button is hidden.
        assertEquals(View.GONE, manage.findViewById(R.id.btn_save).getVisibility());
    }

    @Test
    public void commissionSumsAndIncomeDetails() {
        loginAs(BUYER_PHONE);
        Activity commission = start(ActivityMyCommission.class);
        waitForText(commission, "¥ 36.50");
        assertEquals("¥ 12.00", ((android.widget.TextView) commission.findViewById(R.id.tv_unconfirm)).getText().toString());
        // This expected text has two spaces after the ¥ sign, and assertEquals compares the exact
        // string.
        assertEquals("¥  30.00", ((android.widget.TextView) commission.findViewById(R.id.tv_withdraw)).getText().toString());
        assertEquals("¥ 8.00", ((android.widget.TextView) commission.findViewById(R.id.tv_loss)).getText().toString());
        click(commission.findViewById(R.id.tv_detail));
        Activity details = follow();
        waitForText(details, "推荐订单佣金");
        assertNotNull("newest first", findText(details, "ZY202400010002"));
        assertNotNull(findText(details, "+12.00"));
        assertNotNull(findText(details, "王华美"));
    }

    /**
     * Reaches the account list the way a user does: withdrawal screen, then the account picker,
     * then its manage button. The "urlshop" extra is set to "1" when the withdrawal screen starts.
     * It waits for the row ending in 3445 so the list has loaded before any test uses it.
     */
    private Activity openManageAccounts() {
        Bundle extras = new Bundle();
        extras.putString("urlshop", "1");
        Activity withdrawal = start(ActivityMyWithdrawal.class, extras);
        click(withdrawal.findViewById(R.id.ll_select));
        Activity select = follow();
        click(select.findViewById(R.id.btn_manage));
        Activity manage = follow();
        assertTrue(manage instanceof ActivityMyManageAccount);
        waitForText(manage, "(尾号 3445)");
        return manage;
    }

    private String smsCode() {
        // Looked up again on every call, so the code stored for the buyer's phone at call time is
        // returned.
        return store.find("sms_codes", "mphone", BUYER_PHONE).getString("captcha");
    }

    private JSONObject account(String account) {
        return store.find("withdrawal_accounts", "account", account);
    }

    /**
     * The system's part of finishing a picker: its result goes to the screen that started it.
     */
    private void returnResult(Activity caller, Activity picker) {
        // A picker that has not finished has set no result to hand back.
        assertTrue(picker.isFinishing());
        // The picker's own starting Intent is passed as the request, so Robolectric can match it
        // to the caller's startActivityForResult call.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }
}
