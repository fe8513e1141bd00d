/*
 * Each test starts a seller product screen, acts through its buttons and dialogs, and checks the
 * toast and the product row in store. Most tests then check whether the product is now shown on or
 * absent from the current tab. Two tests use the other product list screen, opened with only the
 * company id extra. One of them holds the list request back with a latch, so a select-all tick
 * lands before any product has arrived.
 */
package org.obvaren.zgzye.sellerproducts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.activity.ActivityProductManage;
import com.activity.ActivityProductManageNew;
import com.activity.ActivityProductManageSearch;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The seller's products by state, screened and searched; off sale, on sale, deleted, restocked.
 */
public class SellerProductsTest extends SellerScreens {

    @Test
    public void productTakenOffSalePutOnSaleAndDeleted() {
        loginAs(SELLER_PHONE);
        Activity a = start(ActivityProductManageNew.class);
        // Product 5 is listed first on the default tab.
        assertEquals("得力钢卷尺5米", ((android.widget.TextView) page(a).findViewById(R.id.tv_name)).getText().toString());
        click(findText(page(a), "下架"));
        assertTrue(visibleTexts(dialog()).contains("确认下架"));
        confirm();
        assertEquals("下架成功", latestToast());
        // Taking it off sale sets status 0 and removes it from the on-sale tab.
        assertEquals("0", store.find("products", "product_id", "5").getString("status"));
        assertNull(findText(page(a), "得力钢卷尺5米"));

        tab(a, "仓库中");
        click(findText(page(a), "上架"));
        confirm();
        // On the 仓库中 tab, putting it on sale sets status 1 and removes it from that tab.
        assertEquals("1", store.find("products", "product_id", "5").getString("status"));
        assertNull(findText(page(a), "得力钢卷尺5米"));

        tab(a, "已上架");
        assertNotNull(findText(page(a), "得力钢卷尺5米"));
        click(findText(page(a), "删除"));
        confirm();
        assertEquals("删除成功", latestToast());
        // Deleting removes the row from store entirely.
        assertNull(store.find("products", "product_id", "5"));
        assertNull(findText(page(a), "得力钢卷尺5米"));
    }

    @Test
    public void productListOpenedWithTheShopsIdAlone() {
        loginAs(SELLER_PHONE);
        Bundle extras = new Bundle();
        extras.putString("id", store.userByPhone(SELLER_PHONE).getString("company_id"));
        Activity a = start(ActivityProductManage.class, extras);
        waitForText(a, "得力钢卷尺5米");
        // A pull-up while offline reports a network error.
        pullUpOffline(a, a.findViewById(R.id.refresh));
        assertEquals("网络错误", latestToast());
        click(a.findViewById(R.id.tv_delete));
        // server.getCalls records each request as the method plus its path.
        assertTrue(server.getCalls().contains("POST apps/company/productDel"));
    }

    @Test
    public void allSelectedBeforeTheListCameThenOverTwoPagesAreDeleted() {
        loginAs(SELLER_PHONE);
        final String company = store.userByPhone(SELLER_PHONE).getString("company_id");
        Bundle extras = new Bundle();
        extras.putString("id", company);
        final CountDownLatch ticked = new CountDownLatch(1);
        // Holds the product list response until the latch reaches zero, so the screen starts with
        // no products.
        hold("apps/company/productList", new Condition() {
            @Override
            public boolean holds() {
                return ticked.getCount() == 0;
            }
        });
        // Built and set up directly through Robolectric, so the activity is in hand while the list
        // request is still held.
        Activity a = Robolectric.buildActivity(ActivityProductManage.class,
                new Intent(app(), ActivityProductManage.class).putExtras(extras)).setup().get();
        // Dismisses the dialog the screen shows at start with back, so the check box underneath
        // can be clicked.
        shownDialog().onBackPressed();
        a.findViewById(R.id.cb_check_box).performClick();
        // Select-all is ticked while no product exists, and only then is the list released.
        ticked.countDown();
        waitForText(a, "得力钢卷尺5米");
        // The pull-up loads the next page, so the list spans two pages.
        pullUp(a.findViewById(R.id.refresh));
        // Select-all is ticked again after the second page arrives; delete must then remove every
        // product of the company.
        a.findViewById(R.id.cb_check_box).performClick();
        click(a.findViewById(R.id.tv_delete));
        assertTrue(store.filter("products", "company_id", company).isEmpty());
        assertNull(findText(a, "得力钢卷尺5米"));
    }

    @Test
    public void productsScreenedByGroupAndSortAndSearched() {
        loginAs(SELLER_PHONE);
        Activity a = start(ActivityProductManageNew.class);
        clickText(a, "筛选");
        // The filter drawer is the parent of the group tag view, and its group, sort and confirm
        // controls are searched within it.
        View drawer = (View) a.findViewById(R.id.tagview_group).getParent();
        click(findText(drawer, "电动工具"));
        click(findText(drawer, "价格最高"));
        click(drawer.findViewById(R.id.confirm));
        List<String> shown = visibleTexts(page(a));
        // With the 电动工具 group and 价格最高 sort, the drill must come before the grinder, and the tape
        // measure must be filtered out.
        assertTrue(shown.toString(), shown.indexOf("博世手电钻 GSB 550") >= 0
                && shown.indexOf("博世手电钻 GSB 550") < shown.indexOf("东成角磨机 S1M-FF03-100A"));
        assertFalse(shown.contains("得力钢卷尺5米"));

        click(a.findViewById(R.id.img_search));
        Activity search = follow();
        assertTrue(search instanceof ActivityProductManageSearch);
        click(search.findViewById(R.id.btnsearch));
        // Searching with an empty box only shows a prompt.
        assertEquals("请输入商品名称", latestToast());
        type((EditText) search.findViewById(R.id.edittext), "扳手");
        click(search.findViewById(R.id.btnsearch));
        shown = visibleTexts(search);
        assertTrue(shown.toString(), shown.contains("史丹利套筒扳手组套"));
        assertFalse(shown.contains("世达十字螺丝刀"));
    }

    @Test
    public void soldOutProductRestocked() {
        // Stock 0 takes product 4 off the default tab and onto 已售罄.
        store.find("products", "product_id", "4").put("stock", "0");
        loginAs(SELLER_PHONE);
        Activity a = start(ActivityProductManageNew.class);
        assertNull(findText(page(a), "东成角磨机 S1M-FF03-100A"));
        tab(a, "已售罄");
        click(findText(page(a), "补库存"));
        EditText num = (EditText) shownDialog().findViewById(R.id.et_num);
        type(num, "0");
        confirm();
        // A restock of 0 is refused before anything is saved.
        assertEquals("输入的库存不能为0", latestToast());
        type(num, "20");
        confirm();
        assertEquals("入库成功", latestToast());
        assertEquals("20", store.find("products", "product_id", "4").getString("stock"));
        // Once restocked, the product leaves the 已售罄 tab.
        assertNull(findText(page(a), "东成角磨机 S1M-FF03-100A"));
    }
}
