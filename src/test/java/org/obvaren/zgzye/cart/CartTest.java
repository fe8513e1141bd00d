/*
 * Exercises the shopping cart screen against the store's carts rows. Ticking a product updates the
 * total, the count buttons and the count dialog change nums, choosing another spec rewrites
 * spec_id and the price, and deleting a shop's last product removes its group. Settling with
 * nothing ticked and counts beyond the stock or below one give toasts. inRow finds a shop or
 * product row by its title, nums reads a row's count by subid, and count and spec controls are
 * clicked only after the shop's edit_group.
 */
package org.obvaren.zgzye.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.activity.ActivityShoppingCar;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;

public class CartTest extends ShopTestBase {

    /** The view with this id in the cart row (shop or product) named name. */
    static View inRow(Activity cart, String name, int id) {
        ViewGroup list = (ViewGroup) cart.findViewById(R.id.expandlist);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = (TextView) row.findViewById(row.findViewById(R.id.child_name) != null ? R.id.child_name : R.id.group_name);
            if (title.getText().toString().equals(name)) {
                return row.findViewById(id);
            }
        }
        return null;
    }

    /**
     * In these tests subid "1" is the drill's row and subid "2" the paint's.
     */
    private String nums(String subid) {
        return store.find("carts", "subid", subid).getString("nums");
    }

    @Test
    public void checkCountSpecAndDeleteChangeTheCart() {
        loginAs(BUYER_PHONE);
        Activity cart = start(ActivityShoppingCar.class);
        waitForText(cart, "永信五金机电");
        waitForText(cart, "华美建材");
        click(inRow(cart, "博世手电钻 GSB 550", R.id.checkbox_child));
        // One drill ticked gives 339.00.
        assertEquals("合计 339.00", ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString());

        click(inRow(cart, "永信五金机电", R.id.edit_group));
        click(inRow(cart, "博世手电钻 GSB 550", R.id.lin_add));
        assertEquals("2", nums("1"));
        click(inRow(cart, "博世手电钻 GSB 550", R.id.tv_count_edit));
        View count = shownDialog().getWindow().getDecorView();
        // Emptying the count box and pressing minus must be refused with a toast rather than read
        // as a number.
        type((EditText) count.findViewById(R.id.tv_count_edit), "");
        click(count.findViewById(R.id.lin_sub));
        assertEquals("数量不能为空", latestToast());
        shownDialog().dismiss();
        // 678.00 is 2 × 339.00, so the refused entry left the count at 2.
        assertEquals("合计 678.00", ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString());

        // Moving the flash sale's end one second into the past means the spec chosen next is
        // priced without the flash price.
        store.object("flash").put("end_time", store.formatTime(store.nowMillis() - 1000));
        click(inRow(cart, "博世手电钻 GSB 550", R.id.lin_choosetype));
        View dialog = shownDialog().getWindow().getDecorView();
        click(findText(dialog, "工具箱套装"));
        click(dialog.findViewById(R.id.btn_ok));
        assertEquals("302", store.find("carts", "subid", "1").getString("spec_id"));
        // 938.00 matches two units at 469.00 under the new spec 302.
        assertEquals("合计 938.00", ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString());

        click(inRow(cart, "华美建材", R.id.edit_group));
        click(inRow(cart, "立邦净味乳胶漆 18L", R.id.delete));
        click(findText(shownDialog().getWindow().getDecorView(), "确定"));
        assertNull(store.find("carts", "subid", "2"));
        // Deleting the shop's only product removes the shop row too.
        assertNull(inRow(cart, "华美建材", R.id.group_name));
    }

    @Test
    public void countAndSettleRules() {
        loginAs(BUYER_PHONE);
        Activity cart = start(ActivityShoppingCar.class);
        // Settling with nothing ticked is refused before any order starts.
        click(cart.findViewById(R.id.btn_total_number));
        assertEquals("请选择要结算的商品", latestToast());

        click(inRow(cart, "华美建材", R.id.edit_group));
        // The paint row already holds 2, so a stock of 2 makes plus fail with a toast and nums
        // stays 2.
        store.find("products", "product_id", "7").put("stock", "2");
        click(inRow(cart, "立邦净味乳胶漆 18L", R.id.lin_add));
        assertEquals("库存不足", latestToast());
        assertEquals("2", nums("2"));
        click(inRow(cart, "立邦净味乳胶漆 18L", R.id.lin_sub));
        assertEquals("1", nums("2"));
        // At 1, minus is refused and the count stays 1.
        click(inRow(cart, "立邦净味乳胶漆 18L", R.id.lin_sub));
        assertEquals("不能再少了", latestToast());
        assertEquals("1", nums("2"));
    }
}
