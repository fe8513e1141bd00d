/*
 * Each test logs in as the seller, opens the order manager, acts on an order and reads the order
 * row back to confirm the saved state code, then often logs in as the buyer to check that side.
 * Orders are put into the needed state by editing store rows before the screen starts. One test
 * edits a row while a screen is open, so the request meets a state the screen did not load. Page,
 * dialog, tab and confirm helpers are inherited; pick ticks a dialog row by its text.
 */
package org.obvaren.zgzye.sellerorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.activity.ActivityLogistics;
import com.activity.ActivityOrder;
import com.activity.ActivityOrderDetails;
import com.activity.ActivityOrderDelivery;
import com.activity.ActivityOrderManageDetail;
import com.activity.ActivityOrderManageSearch;
import com.activity.ActivityOrderManager;
import com.activity.ActivityRefuseRefund;
import com.alibaba.fastjson.JSONObject;
import com.common.UserUntil;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.sellerproducts.SellerScreens;

import java.util.List;

/**
 * The seller's orders by state and searched, an order's detail and its actions (change the
 * price, close, agree to or refuse a refund) and delivery, each seen by the buyer too.
 */
public class SellerOrdersTest extends SellerScreens {

    void pick(String text) {
        // Ticks the checkbox in the open dialog's row that shows text, as the close-reason and
        // express-company dialogs need.
        tick(dialog(), text, R.id.checkbox);
    }

    JSONObject order(String id) {
        // Looks the order up in store again on each call, so it reflects changes made since the
        // last call.
        return store.find("orders", "order_id", id);
    }

    /** What the buyer's order list (all orders) shows. */
    List<String> buyerOrders() {
        // Logs in as the buyer first, so callers use it after their seller steps.
        loginAs(BUYER_PHONE);
        return visibleTexts(start(ActivityOrder.class));
    }

    @Test
    public void ordersByStateAndSearched() {
        loginAs(SELLER_PHONE);
        Activity a = start(ActivityOrderManager.class);
        // The default tab shows no orders for the seeded seller.
        assertTrue(visibleTexts(page(a)).isEmpty());
        tab(a, "待发货");
        List<String> shown = visibleTexts(page(a));
        // The 待发货 tab lists the order with its state label and a 发货 button. On failure, the
        // assertion message is the full list of texts.
        assertTrue(shown.toString(), shown.contains("史丹利套筒扳手组套") && shown.contains("待发货") && shown.contains("发货"));
        assertFalse(shown.contains("博世手电钻 GSB 550"));
        tab(a, "待评价");
        shown = visibleTexts(page(a));
        assertTrue(shown.toString(), shown.contains("博世手电钻 GSB 550") && shown.contains("提醒买家"));
        click(findText(page(a), "提醒买家"));
        assertEquals("已提醒买家评价", latestToast());
        // Reminding the buyer stamps comment_remind_time on order 3.
        assertNotNull(order("3").getString("comment_remind_time"));

        click(a.findViewById(R.id.img_search));
        Activity search = follow();
        assertTrue(search instanceof ActivityOrderManageSearch);
        // Before any query, the search screen already lists orders.
        assertNotNull(findText(search, "博世手电钻 GSB 550"));
        type((EditText) search.findViewById(R.id.edittext), "螺丝刀");
        click(search.findViewById(R.id.btnsearch));
        shown = visibleTexts(search);
        assertTrue(shown.toString(), shown.contains("世达十字螺丝刀"));
        assertFalse(shown.contains("博世手电钻 GSB 550"));
    }

    @Test
    public void unpaidOrderPriceChangedAndClosed() {
        // Order 1 is made unpaid, state 0, so the price-change and close actions are offered.
        order("1").put("state", "0");
        order("1").put("status", "待付款");
        loginAs(SELLER_PHONE);
        Activity a = start(ActivityOrderManager.class);
        click(findText(page(a), "史丹利套筒扳手组套"));
        Activity detail = follow();
        assertTrue(detail instanceof ActivityOrderManageDetail);
        assertNotNull(findText(detail, "买家留言：周末也可以送货"));

        clickText(detail, "改价");
        type((EditText) dialog().findViewById(R.id.et_price), "100");
        type((EditText) dialog().findViewById(R.id.et_freight), "8");
        // The dialog adds price and freight as they are typed: 100 + 8 gives 108.00.
        assertEquals("现总价： ¥108.00", ((TextView) dialog().findViewById(R.id.totalprice)).getText().toString());
        confirm();
        assertEquals("改价成功", latestToast());
        // The saved total includes the freight.
        assertEquals("108.00", order("1").getString("total"));
        assertEquals("8.00", order("1").getString("freight"));

        clickText(detail, "关闭");
        pick("缺货");
        confirm();
        assertEquals("订单已关闭", latestToast());
        // A closed order has state 5.
        assertEquals("5", order("1").getString("state"));
        clickText(detail, "查看原因");
        assertTrue(visibleTexts(dialog()).contains("缺货"));

        List<String> buyer = buyerOrders();
        // The buyer's list shows the closed state and the new total with its freight.
        assertTrue(buyer.toString(), buyer.contains("交易关闭") && buyer.contains("共1件商品 合计：¥108.00(含运费¥8.00)"));
    }

    @Test
    public void badPricesMissingReasonAndChangedStatesAreRefused() {
        order("1").put("state", "0");
        loginAs(SELLER_PHONE);
        Activity a = start(ActivityOrderManager.class);
        click(findText(page(a), "史丹利套筒扳手组套"));
        Activity detail = follow();
        clickText(detail, "改价");
        type((EditText) dialog().findViewById(R.id.et_price), "0");
        // The freight is left empty with a zero price. The price check refuses this, and the total
        // keeps its seeded 128.00.
        type((EditText) dialog().findViewById(R.id.et_freight), "");
        confirm();
        assertEquals("请输入正确的价格", latestToast());
        assertEquals("128.00", order("1").getString("total"));
        clickText(detail, "关闭");
        // Confirming with no reason ticked only shows a prompt.
        confirm();
        assertEquals("请选择关闭原因", latestToast());

        // The row is changed to state 1 behind the open detail screen, so the close request is
        // refused and no close_reason is saved.
        order("1").put("state", "1");
        clickText(detail, "关闭");
        pick("其他原因");
        confirm();
        assertEquals("订单状态已改变，请刷新", latestToast());
        assertEquals("1", order("1").getString("state"));
        assertNull(order("1").getString("close_reason"));

        // With an unrecognised token, opening the detail ends in a login prompt.
        UserUntil.setToken(app(), "token-expired");
        click(findText(page(a), "史丹利套筒扳手组套"));
        follow();
        assertEquals("请先登录", latestToast());
    }

    @Test
    public void refundRefusedAgreedAndPaid() {
        // Orders 1 and 3 get a pending refund, state 6, and keep their previous state in
        // refund_from.
        for (String id : new String[] {"1", "3"}) {
            order(id).put("refund_from", order(id).getString("state"));
            order(id).put("refund_reason", "不想要了");
            order(id).put("state", "6");
            order(id).put("status", "退款申请中");
        }
        loginAs(SELLER_PHONE);
        Activity a = start(ActivityOrderManager.class);
        tab(a, "退款/售后");
        click(findText(page(a), "拒绝退款"));
        Activity refuse = follow();
        assertTrue(refuse instanceof ActivityRefuseRefund);
        click(refuse.findViewById(R.id.btn_submit));
        assertEquals("请输入拒绝理由", latestToast());
        // Submitting without a reason is refused, and order 1 stays pending.
        assertEquals("6", order("1").getString("state"));
        type((EditText) refuse.findViewById(R.id.et_reason), "商品已拆封使用");
        click(refuse.findViewById(R.id.btn_submit));
        assertEquals("已拒绝退款", latestToast());
        assertTrue(refuse.isFinishing());
        // A refused refund has state 7 and stores the typed reason.
        assertEquals("7", order("1").getString("state"));
        assertEquals("商品已拆封使用", order("1").getString("refuse_reason"));

        // settle lets the refund list reload; the agree and pay steps then act on order 3, as the
        // checks show.
        settle();
        click(findText(page(a), "同意退款"));
        confirm();
        assertEquals("已同意退款", latestToast());
        assertEquals("4", order("3").getString("state"));
        click(findText(page(a), "同意打款"));
        type((EditText) dialog().findViewById(R.id.et_num), "500");
        // An amount above the refundable maximum is replaced by that maximum: typing 500 leaves
        // 399.0.
        assertEquals("399.0", ((EditText) dialog().findViewById(R.id.et_num)).getText().toString());
        type((EditText) dialog().findViewById(R.id.et_num), "399");
        confirm();
        assertEquals("退款成功", latestToast());
        // A paid refund has state 9 and records the refunded money with two decimals.
        assertEquals("9", order("3").getString("state"));
        assertEquals("399.00", order("3").getString("refund_money"));

        List<String> buyer = buyerOrders();
        assertTrue(buyer.toString(), buyer.contains("退款被拒绝"));
        Bundle extras = new Bundle();
        extras.putString("id", "3");
        buyer = visibleTexts(start(ActivityOrderDetails.class, extras));
        // Once paid, order 3's buyer detail offers deletion but no refund cancellation.
        assertTrue(buyer.toString(), buyer.contains("删除订单") && !buyer.contains("取消退款"));
    }

    @Test
    public void orderDeliveredAndBuyerSeesTheExpress() {
        loginAs(SELLER_PHONE);
        Activity a = start(ActivityOrderManager.class);
        tab(a, "待发货");
        click(findText(page(a), "发货"));
        Activity delivery = follow();
        assertTrue(delivery instanceof ActivityOrderDelivery);
        click(delivery.findViewById(R.id.btn));
        // Shipping without a tracking number only shows a prompt.
        assertEquals("请填写发货单号", latestToast());
        type((EditText) delivery.findViewById(R.id.et_ordernumber), "SF9876543210");
        click(delivery.findViewById(R.id.choose));
        confirm();
        // Confirming the company dialog with no company ticked only shows a prompt.
        assertEquals("请选择发货公司", latestToast());
        pick("顺丰速运");
        confirm();
        assertEquals("顺丰速运", ((TextView) delivery.findViewById(R.id.choose)).getText().toString());
        click(delivery.findViewById(R.id.btn));
        assertEquals("发货成功", latestToast());
        assertTrue(delivery.isFinishing());
        // Delivery sets state 2 and saves the picked company as express_id 1.
        assertEquals("2", order("1").getString("state"));
        assertEquals("1", order("1").getString("express_id"));
        settle();
        // After settle, the shipped order no longer shows on the 待发货 tab.
        assertNull(findText(page(a), "史丹利套筒扳手组套"));

        loginAs(BUYER_PHONE);
        Bundle extras = new Bundle();
        extras.putString("id", "1");
        List<String> shown = visibleTexts(start(ActivityLogistics.class, extras));
        // The buyer's logistics screen shows the company, the typed number and an in-transit
        // state.
        assertTrue(shown.toString(), shown.contains("顺丰速运") && shown.contains("SF9876543210") && shown.contains("运输中"));
    }
}
