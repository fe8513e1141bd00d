/*
 * Drives the order confirmation screen against the fake store. The first test ticks a cart row and
 * settles it, changes the address, delivery and coupon, then submits and pays, and checks the
 * records the store holds afterwards. The second test checks the refusals: no payment method, no
 * address, and a quantity above stock. Both tests log in as the buyer before settleFromCart opens
 * the cart.
 */
package org.obvaren.zgzye.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.activity.ActivityConfirmOrder;
import com.activity.ActivityOrder;
import com.activity.ActivityShoppingCar;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;
import org.robolectric.shadows.ShadowActivity;

public class ConfirmOrderTest extends ShopTestBase {

    /**
     * Ticks the named product's row checkbox, presses the settle button and returns the screen
     * that press started, so each test lands on the confirmation activity in one call.
     */
    private Activity settleFromCart(String product) {
        Activity cart = start(ActivityShoppingCar.class);
        click(CartTest.inRow(cart, product, R.id.checkbox_child));
        click(cart.findViewById(R.id.btn_total_number));
        return follow();
    }

    /** Picks the line of the shown list dialog (delivery or coupon) as a finger would. */
    private void choose(String label) {
        ListView list = (ListView) shownDialog().findViewById(R.id.lv_select);
        // Only rows currently laid out as list children are searched, and a row matches when its
        // name text equals the label exactly. settle() then lets the click's effects run before
        // the caller reads totals.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().equals(label)) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        settle();
    }

    @Test
    public void submitCreatesAnUnpaidOrder() {
        loginAs(BUYER_PHONE);
        // Adds a second coupon worth 25.00 as coupon 6 and gives it to the buyer as member coupon
        // 3. The coupon dialog then offers more than one line, so choose has to pick the 10.00 one
        // by its label.
        JSONObject coupon = (JSONObject) store.find("coupons", "coupon_id", "2").clone();
        coupon.put("coupon_id", "6");
        coupon.put("money", "25.00");
        store.list("coupons").add(coupon);
        JSONObject received = (JSONObject) store.find("member_coupons", "id", "1").clone();
        received.put("id", "3");
        received.put("coupon_id", "6");
        store.list("member_coupons").add(received);
        Activity confirm = settleFromCart("博世手电钻 GSB 550");
        assertTrue(confirm instanceof ActivityConfirmOrder);
        waitForText(confirm, "收货地址： 上海市浦东新区张江路100号3号楼502");

        click(confirm.findViewById(R.id.ll_address));
        // Robolectric does not pass a finished activity's result back by itself. The pending
        // request is kept here and replayed into the confirmation screen after the address list
        // finishes.
        ShadowActivity.IntentForResult request = shadowOf(confirm).getNextStartedActivityForResult();
        Activity addresses = follow();
        click(findText(addresses, "苏州市工业园区星湖街328号工地项目部"));
        assertTrue(addresses.isFinishing());
        shadowOf(confirm).receiveResult(request.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        waitForText(confirm, "收货地址： 苏州市工业园区星湖街328号工地项目部");

        click(confirm.findViewById(R.id.ll_expressage));
        choose("物流专送 ¥15.00");
        click(confirm.findViewById(R.id.ll_coupon));
        choose("¥ 10.00");
        // The pay total reflects both choices above, 15.00 delivery and the 10.00 coupon. It is
        // read from the static field and from the visible text, so the two must agree.
        assertEquals("344.00", ActivityConfirmOrder.mTvPay.getText().toString());
        assertNotNull(findText(confirm, "¥ 344.00"));

        click(confirm.findViewById(R.id.btn_submit_order));
        click(AddressTest.inRow(shownDialog().getWindow().getDecorView(), "支付宝", R.id.cbx_item));
        click(shownDialog().findViewById(R.id.btn_pay));
        assertEquals("支付未完成", latestToast());
        // Payment does not complete in the test, yet the app still starts the order list with its
        // index extra set to 1.
        Intent orders = peekStarted();
        assertEquals(ActivityOrder.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("index", -1));

        // The fixture holds five orders, the count confirmRules asserts, so the new one is
        // expected as order 6. It should be in state 0 with payment id 1 for the chosen method,
        // its cart row should be removed, and member coupon 1 should have status 1.
        JSONObject order = store.find("orders", "order_id", "6");
        assertEquals("0", order.getString("state"));
        assertEquals("344.00", order.getString("total"));
        assertEquals("苏州市工业园区星湖街328号工地项目部", order.getJSONObject("address").getString("address"));
        assertEquals("1", order.getString("payment_id"));
        assertNull(store.find("carts", "subid", "1"));
        assertEquals("1", store.find("member_coupons", "id", "1").getString("status"));
    }

    @Test
    public void confirmRules() {
        loginAs(BUYER_PHONE);
        Activity confirm = settleFromCart("立邦净味乳胶漆 18L");
        click(confirm.findViewById(R.id.btn_submit_order));
        click(shownDialog().findViewById(R.id.btn_pay));
        assertEquals("请选择支付方式", latestToast());
        assertEquals(5, store.list("orders").size());

        store.list("addresses").clear();
        confirm = settleFromCart("立邦净味乳胶漆 18L");
        waitForText(confirm, "请选择收货地址");
        click(confirm.findViewById(R.id.btn_submit_order));
        assertEquals("请选择地址", latestToast());

        // A quantity of 61 is above the fixture's stock for this product, so settling shows the
        // stock toast and disables submit.
        store.find("carts", "subid", "2").put("nums", "61");
        confirm = settleFromCart("立邦净味乳胶漆 18L");
        assertEquals("立邦净味乳胶漆 18L库存不足", latestToast());
        assertFalse(confirm.findViewById(R.id.btn_submit_order).isEnabled());
    }
}
