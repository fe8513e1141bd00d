/*
 * Drives the product page through the spec dialog, add to cart, buy now, collecting, sharing,
 * chat, and the signed-out and off-sale cases. Results are read from the store's rows, toasts, the
 * clipboard and the IM client's conversation list. openDetail starts the page with the product id
 * as an extra. dialog asserts that a dialog is showing and returns its decor view. A dialog view
 * kept in a variable is still tapped after a second dialog on top of it has been dismissed.
 */
package org.obvaren.zgzye.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.activity.ActivityProductDetail;
import com.alibaba.fastjson.JSONObject;
import com.common.LSharePreference;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;
import org.obvaren.zgzye.cart.AddressTest;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailTest extends ShopTestBase {

    private Activity openDetail(String id) {
        Bundle extras = new Bundle();
        extras.putString("id", id);
        return start(ActivityProductDetail.class, extras);
    }

    private View dialog() {
        assertNotNull("no dialog", shownDialog());
        return shownDialog().getWindow().getDecorView();
    }

    @Test
    public void chooseSpecAndCountThenAddToCart() {
        loginAs(BUYER_PHONE);
        Activity detail = openDetail("1");
        waitForText(detail, "史丹利套筒扳手组套");
        // Before a spec is chosen the page shows the product's total stock, 80. Choosing 24件套 and
        // 银色 changes the dialog to that spec's stock and price.
        assertNotNull(findText(detail, "库存：80"));
        clickText(detail, "加入购物车");
        View dialog = dialog();
        click(findText(dialog, "24件套"));
        click(findText(dialog, "银色"));
        assertNotNull(findText(dialog, "库存：30"));
        assertNotNull(findText(dialog, "￥198.00"));
        // Tapping the count opens a second dialog on top. An empty count is refused when adding,
        // and that dialog is dismissed by hand so the spec dialog can be tapped again.
        click(dialog.findViewById(R.id.et_num));
        View count = dialog();
        type((EditText) count.findViewById(R.id.tv_count_edit), "");
        click(count.findViewById(R.id.lin_add));
        assertEquals("购买商品数量不能为0", latestToast());
        shownDialog().dismiss();
        // One tap on plus raises the count from 1 to 2. It is saved as nums 2 on the single cart
        // row, for spec 102.
        click(findText(dialog, "+"));
        click(findText(dialog, "确定"));
        List<JSONObject> carts = store.filter("carts", "product_id", "1");
        assertEquals(1, carts.size());
        assertEquals("102", carts.get(0).getString("spec_id"));
        assertEquals("2", carts.get(0).getString("nums"));
    }

    @Test
    public void buyNowNeedsSpecThenOpensOrderConfirmation() {
        loginAs(BUYER_PHONE);
        Activity detail = openDetail("2");
        clickText(detail, "立即购买");
        View dialog = dialog();
        // Choosing only the first of two attributes is refused. Adding 100mm completes spec 201
        // and starts the confirmation with count 1.
        click(findText(dialog, "PH1"));
        click(findText(dialog, "确定"));
        assertEquals("请选择商品属性", latestToast());
        click(findText(dialog, "100mm"));
        click(findText(dialog, "确定"));
        Intent intent = peekStarted();
        assertEquals("com.activity.ActivityConfirmOrder", intent.getComponent().getClassName());
        assertEquals("201", intent.getStringExtra("specid"));
        assertEquals("1", intent.getStringExtra("nums"));
        Activity confirm = follow();
        waitForText(confirm, "世达十字螺丝刀");
        assertNotNull(findText(confirm, "规格:PH1 长度:100mm"));
    }

    @Test
    public void saleProductWithoutSpecsGoesToTheCartAndIsBoughtNow() {
        loginAs(BUYER_PHONE);
        Activity detail = openDetail("3");
        clickText(detail, "加入购物车");
        click(findText(dialog(), "工具箱套装"));
        click(findText(dialog(), "220V"));
        // Product 3 is on a flash sale, and the dialog shows the sale price 339.00 once both
        // attributes are chosen.
        assertNotNull("the flash sale's price", findText(dialog(), "￥339.00"));

        // Product 4 is added to the cart and bought by tapping 确定 alone, without choosing any
        // attribute.
        detail = openDetail("4");
        clickText(detail, "加入购物车");
        click(findText(dialog(), "确定"));
        assertEquals(1, store.filter("carts", "product_id", "4").size());
        clickText(detail, "立即购买");
        click(findText(dialog(), "确定"));
        Activity confirm = follow();
        waitForText(confirm, "东成角磨机 S1M-FF03-100A");
        // subid is read from LSharePreference before and after a refresh. An equal value shows
        // that the repeated confirmation names the same row.
        String subid = LSharePreference.getInstance(app()).getString("subid");
        pullToRefresh(confirm.findViewById(R.id.swipe));
        assertEquals("a repeated confirmation names the same row", subid, LSharePreference.getInstance(app()).getString("subid"));
        click(confirm.findViewById(R.id.btn_submit_order));
        // Ticks the 支付宝 row in the payment dialog. Paying ends with the unfinished-payment toast,
        // and order 6 records the product's price as 189.00.
        click(AddressTest.inRow(shownDialog().getWindow().getDecorView(), "支付宝", R.id.cbx_item));
        click(shownDialog().findViewById(R.id.btn_pay));
        assertEquals("支付未完成", latestToast());
        assertEquals("189.00", store.find("orders", "order_id", "6").getJSONArray("products").getJSONObject(0).getString("price"));
    }

    @Test
    public void collectUncollectShareAndChat() {
        loginAs(BUYER_PHONE);
        Activity detail = openDetail("3");
        waitForText(detail, "后结束");
        assertNotNull(findText(detail, "¥339.00"));
        // The first tap's toast reports removal, so product 3 starts out collected by the buyer.
        // store.collect is null after the first tap and set again after the second.
        clickText(detail, "收藏");
        assertEquals("取消收藏成功", latestToast());
        assertNull(store.collect("1", "2", "3"));
        clickText(detail, "收藏");
        assertEquals("收藏成功", latestToast());
        assertNotNull(store.collect("1", "2", "3"));
        clickText(detail, "分享");
        click(findText(dialog(), "复制链接"));
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts a link containing product_detail&id=3 on the clipboard.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("product_detail&id=3"));
        clickText(detail, "客服");
        final List<Conversation> chats = new ArrayList<Conversation>();
        // Reads the IM client's conversation list after the chat tap. settle runs before the list
        // is checked, and one conversation must target c_1 and carry the shop's name as its title.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                chats.addAll(list);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        settle();
        boolean found = false;
        for (Conversation chat : chats) {
            // found is OR-ed over all conversations, so a single match is enough.
            found |= chat.getTargetId().equals("c_1") && chat.getConversationTitle().equals("永信五金机电");
        }
        assertTrue("chat with the seller " + chats, found);
    }

    @Test
    public void signedOutBuyerIsSentToLoginAndOffSaleProductIsRefused() {
        Activity detail = openDetail("1");
        clickText(detail, "加入购物车");
        // When signed out, adding to the cart shows no dialog and starts the login screen instead.
        assertNull(shownDialog());
        assertEquals("com.activity.ActivityLogin", peekStarted().getComponent().getClassName());

        // Product 4 set to status 0 is refused with a toast as soon as its page opens.
        store.find("products", "product_id", "4").put("status", "0");
        openDetail("4");
        assertEquals("商品不存在或已下架", latestToast());
    }
}
