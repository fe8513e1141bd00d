/*
 * Robolectric tests of the buyer's order list and order detail. They cover tab filtering, paging,
 * the row actions that move an order's state, refund apply and cancel, logistics, product
 * comments, and the server's hints for stale state, missing logistics and an expired token. Each
 * test logs in as the buyer, opens ActivityOrder on a tab through orders(index) and acts on rows
 * found with AddressTest.inRow. It then checks the toast and the store's order rows.
 */
package org.obvaren.zgzye.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.obvaren.zgzye.cart.AddressTest.inRow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.activity.ActivityOrder;
import com.activity.ActivityProductComment;
import com.alibaba.fastjson.JSONObject;
import com.common.UserUntil;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;
import org.robolectric.Robolectric;

public class OrdersTest extends ShopTestBase {

    /** My orders as the "my" tab opens them on a tab (0 全部 .. 5 退款中). */
    private Activity orders(int index) {
        Bundle extras = new Bundle();
        extras.putInt("index", index);
        return start(ActivityOrder.class, extras);
    }

    /**
     * Presses 确定 in the dialog that is currently shown; a missing dialog makes the call throw.
     */
    private void confirmDialog() {
        click(findText(shownDialog().getWindow().getDecorView(), "确定"));
    }

    @Test
    public void ordersByStateAndDetail() {
        loginAs(BUYER_PHONE);
        Activity orders = orders(3);
        waitForText(orders, "多层实木板 18mm");
        // Tab 3 lists the board order but not the hat. Switching to 全部 later shows both.
        assertNull(findText(orders, "ABS工地安全帽"));
        click(inRow(orders, "多层实木板 18mm", R.id.lin_product));
        Activity detail = follow();
        waitForText(detail, "收货地址：苏州市工业园区星湖街328号工地项目部");
        assertNotNull(findText(detail, "订单编号：ZY202400010002"));
        assertNotNull(findText(detail, "【苏州市】快件正在派送中，派件员：周师傅 13900001111"));
        assertNotNull(findText(detail, "确认收货"));

        tab(orders, "全部");
        waitForText(orders, "ABS工地安全帽");
        // The totals line for twenty items reads ¥500.00 with zero freight.
        assertNotNull(findText(orders, "共20件商品 合计：¥500.00(含运费¥0.00)"));
    }

    @Test
    public void loadMoreListsEachOrdersGoodsOnce() {
        loginAs(BUYER_PHONE);
        // Ten clones of order 5, with ids 10 to 19, are added to the store. With the five seeded
        // orders the list holds 15 rows after one load-more.
        for (int i = 0; i < 10; i++) {
            JSONObject copy = (JSONObject) store.find("orders", "order_id", "5").clone();
            copy.put("order_id", String.valueOf(10 + i));
            store.list("orders").add(copy);
        }
        Activity orders = orders(0);
        RecyclerView list = (RecyclerView) shown(orders.getWindow().getDecorView(), R.id.rvorder);
        // Scrolling far past the end puts the list at its bottom, so the pull-up on its parent
        // asks for more.
        list.scrollBy(0, 100000);
        pullUp((View) list.getParent());
        assertEquals(15, list.getAdapter().getItemCount());
        // The hat row must hold exactly one product view, so appending a page does not add an
        // order's goods a second time.
        assertEquals(1, ((ViewGroup) inRow(orders, "ABS工地安全帽", R.id.lin_product)).getChildCount());
    }

    @Test
    public void loadMorePulledBeforeTheFirstPageCame() {
        loginAs(BUYER_PHONE);
        // The first order-list request is held until a call containing &page=2 has been made. The
        // pull-up therefore happens before the first page arrives.
        hold("apps/order/index", new Condition() {
            @Override
            public boolean holds() {
                return server.getCalls().toString().contains("&page=2");
            }
        });
        Bundle extras = new Bundle();
        extras.putInt("index", 3);
        Activity orders = Robolectric.buildActivity(ActivityOrder.class,
                new Intent(app(), ActivityOrder.class).putExtras(extras)).setup().get();
        // Backing out of the shown dialog lets the pull-up reach the list.
        shownDialog().onBackPressed();
        pullUp(shown(orders.getWindow().getDecorView(), R.id.refresh));
        // Once the held request is answered, the first page's board order must appear.
        waitForText(orders, "多层实木板 18mm");
    }

    @Test
    public void actionsMoveTheOrder() {
        loginAs(BUYER_PHONE);
        Activity orders = orders(3);
        click(inRow(orders, "多层实木板 18mm", R.id.btn_confirm_receipt));
        confirmDialog();
        assertEquals("确认收货成功", latestToast());
        // Confirming receipt moves order 2 to state "3" and drops it from this tab.
        assertEquals("3", store.find("orders", "order_id", "2").getString("state"));
        assertNull(findText(orders, "多层实木板 18mm"));

        tab(orders, "待发货");
        // On 待发货 the same button id reminds the seller, which writes remind_time on order 1.
        click(inRow(orders, "史丹利套筒扳手组套", R.id.btn_confirm_receipt));
        assertEquals("已提醒卖家发货", latestToast());
        assertNotNull(store.find("orders", "order_id", "1").getString("remind_time"));

        tab(orders, "待付款");
        click(inRow(orders, "ABS工地安全帽", R.id.btn_pay));
        // Payment is not completed, so order 4 stays in state "0".
        assertEquals("支付未完成", latestToast());
        assertEquals("0", store.find("orders", "order_id", "4").getString("state"));

        tab(orders, "待评价");
        // On 待评价 the btn_contact button deletes the order: order 2 gets buyer_del "1" and leaves
        // the list.
        click(inRow(orders, "多层实木板 18mm", R.id.btn_contact));
        confirmDialog();
        assertEquals("删除成功", latestToast());
        assertEquals("1", store.find("orders", "order_id", "2").getString("buyer_del"));
        assertNull(findText(orders, "多层实木板 18mm"));
    }

    @Test
    public void refundApplyAndCancel() {
        loginAs(BUYER_PHONE);
        Activity orders = orders(2);
        click(inRow(orders, "史丹利套筒扳手组套", R.id.lin_product));
        Activity detail = follow();
        clickText(detail, "申请退款");
        Activity apply = follow();
        // Submitting with no reason shows a hint. With a reason, order 1 moves to state "6" and
        // keeps the reason, and the apply screen finishes.
        click(apply.findViewById(R.id.rel_submit));
        assertEquals("请输入退款原因", latestToast());
        type(apply, R.id.et, "买错规格了");
        click(apply.findViewById(R.id.rel_submit));
        assertEquals("退款申请已提交", latestToast());
        assertTrue(apply.isFinishing());
        assertEquals("6", store.find("orders", "order_id", "1").getString("state"));
        assertEquals("买错规格了", store.find("orders", "order_id", "1").getString("refund_reason"));

        tab(orders, "退款中");
        // Cancelling the refund from 退款中 returns order 1 to state "1" and drops it from that tab.
        click(inRow(orders, "史丹利套筒扳手组套", R.id.btn_confirm_receipt));
        confirmDialog();
        assertEquals("已取消退款", latestToast());
        assertEquals("1", store.find("orders", "order_id", "1").getString("state"));
        assertNull(findText(orders, "史丹利套筒扳手组套"));
    }

    @Test
    public void logisticsOfADeliveredOrder() {
        loginAs(BUYER_PHONE);
        Activity orders = orders(3);
        click(inRow(orders, "多层实木板 18mm", R.id.btn_logistics));
        Activity logistics = follow();
        waitForText(logistics, "ZT7712345678");
        assertNotNull(findText(logistics, "【苏州市】快件已到达 苏州转运中心"));
    }

    @Test
    public void commentShowsInTheProductsComments() {
        loginAs(BUYER_PHONE);
        Activity orders = orders(4);
        click(inRow(orders, "博世手电钻 GSB 550", R.id.btn_pay));
        Activity comment = follow();
        click(comment.findViewById(R.id.rel_submit));
        assertEquals("请输入意见", latestToast());
        ((android.widget.RatingBar) comment.findViewById(R.id.ratingbar)).setRating(4);
        type(comment, R.id.et, "钻头很稳，电池耐用");
        click(comment.findViewById(R.id.rel_submit));
        assertEquals("评价成功", latestToast());
        assertEquals("8", store.find("orders", "order_id", "3").getString("state"));
        JSONObject saved = store.find("product_comments", "content", "钻头很稳，电池耐用");
        assertEquals("4", saved.getString("praise"));
        assertEquals("3", saved.getString("product_id"));
        Bundle extras = new Bundle();
        extras.putString("id", "3");
        // The new comment must show on the comments screen of product 3.
        Activity productComments = start(ActivityProductComment.class, extras);
        waitForText(productComments, "钻头很稳，电池耐用");
    }

    @Test
    public void staleStateAndMissingLogisticsShowTheServersHint() {
        loginAs(BUYER_PHONE);
        Activity orders = orders(2);
        // The store's state is changed while the list is still open. The reminder is then refused
        // with the server's hint, and no remind_time is written.
        store.find("orders", "order_id", "1").put("state", "2");
        click(inRow(orders, "史丹利套筒扳手组套", R.id.btn_confirm_receipt));
        assertEquals("订单状态已改变，请刷新", latestToast());
        assertNull(store.find("orders", "order_id", "1").getString("remind_time"));

        // Order 4 is moved to state "8" and the list reloaded through 全部. The button then opens a
        // screen that shows the no-logistics hint.
        store.find("orders", "order_id", "4").put("state", "8");
        tab(orders, "全部");
        click(inRow(orders, "ABS工地安全帽", R.id.btn_confirm_receipt));
        follow();
        assertEquals("暂无物流信息", latestToast());

        // Replacing the token with an unknown one makes opening the detail show the login hint.
        UserUntil.setToken(app(), "token-expired");
        click(inRow(orders, "ABS工地安全帽", R.id.lin_product));
        follow();
        assertEquals("请先登录", latestToast());
    }
}
