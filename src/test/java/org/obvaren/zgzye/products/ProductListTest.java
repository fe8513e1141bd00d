/*
 * Robolectric tests of product lists. They cover the home product tab's sorting, paging and
 * search, the hot-products screen's load failures and search, searching after the catalogue was
 * empty at load time, and a category list that includes its subcategories' products. shownProducts
 * reduces a screen to the product titles it shows, so each test compares titles in screen order.
 */
package org.obvaren.zgzye.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.activity.ActivityCategoryProduct;
import com.activity.ActivityMainHome;
import com.activity.ActivityProduct;
import com.alibaba.fastjson.JSONArray;
import com.common.LSharePreference;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductListTest extends ShopTestBase {

    /** The product titles the screen shows, in order. */
    private List<String> shownProducts(Activity activity) {
        // Keeps each visible text that matches a product title in the store, in screen order.
        // Other texts are dropped, and a title shown twice is listed twice.
        List<String> titles = new ArrayList<String>();
        for (String text : visibleTexts(activity)) {
            if (store.find("products", "title", text) != null) {
                titles.add(text);
            }
        }
        return titles;
    }

    @Test
    public void productTabSortsPagesAndSearches() {
        // Template "1" gives the home screen a 产品 tab.
        LSharePreference.getInstance(app()).setString("index_template", "1");
        Activity home = start(ActivityMainHome.class);
        clickText(home, "产品");
        assertEquals("反光背心 施工马甲", shownProducts(home).get(0));
        assertEquals(10, shownProducts(home).size());
        View bar = shown(home.getWindow().getDecorView(), R.id.lliner);
        shown(home.getWindow().getDecorView(), R.id.scroll_view).scrollTo(0, 20);
        // After a short scroll the sort bar must be a child of line_top2.
        assertEquals("the sort bar stays below the picture", shown(home.getWindow().getDecorView(), R.id.line_top2), bar.getParent());

        // The first 价格 click sorts one way and the second the other. After paging, the list holds
        // 12 products with 得力钢卷尺5米 last. A third click returns to a ten-product first page led by
        // it.
        clickText(home, "价格");
        assertEquals(Arrays.asList("得力钢卷尺5米", "反光背心 施工马甲", "世达十字螺丝刀"), shownProducts(home).subList(0, 3));
        clickText(home, "价格");
        assertEquals("立邦净味乳胶漆 18L", shownProducts(home).get(0));
        pullUp(shown(home.getWindow().getDecorView(), R.id.refresh));
        List<String> all = shownProducts(home);
        assertEquals(12, all.size());
        assertEquals("得力钢卷尺5米", all.get(11));
        clickText(home, "价格");
        assertEquals(10, shownProducts(home).size());
        assertEquals("得力钢卷尺5米", shownProducts(home).get(0));

        type((EditText) shown(home.getWindow().getDecorView(), R.id.edittext), "螺丝刀");
        clickText(home, "搜索");
        assertEquals(Arrays.asList("世达十字螺丝刀"), shownProducts(home));
    }

    @Test
    public void hotProductsSearchWithoutHitsShowsAnEmptyList() {
        Activity list = start(ActivityProduct.class);
        pullUpOffline(list, list.findViewById(R.id.refresh));
        assertEquals("网络错误", latestToast());
        pullUpRefused(list, list.findViewById(R.id.refresh), "apps/product/index");
        assertEquals("参数错误", latestToast());
        type(list, R.id.edittext, "螺丝刀");
        click(list.findViewById(R.id.btnsearch));
        assertEquals(Arrays.asList("世达十字螺丝刀"), shownProducts(list));
        type(list, R.id.edittext, "挖掘机");
        click(list.findViewById(R.id.btnsearch));
        assertEquals(0, shownProducts(list).size());
    }

    @Test
    public void searchBeforeAnyProductsShowsTheHits() {
        // The catalogue is cleared before both screens load and restored afterwards, so both
        // searches run on lists that first loaded nothing.
        JSONArray products = (JSONArray) store.list("products").clone();
        store.list("products").clear();
        Activity list = start(ActivityProduct.class);
        Activity home = start(ActivityMainHome.class);
        clickText(home, "产品");
        store.list("products").addAll(products);
        type(list, R.id.edittext, "螺丝刀");
        click(list.findViewById(R.id.btnsearch));
        assertEquals(Arrays.asList("世达十字螺丝刀"), shownProducts(list));
        type((EditText) shown(home.getWindow().getDecorView(), R.id.edittext), "螺丝刀");
        clickText(home, "搜索");
        assertEquals(Arrays.asList("世达十字螺丝刀"), shownProducts(home));
    }

    @Test
    public void categoryListHoldsTheProductsOfItsSubcategories() {
        Bundle extras = new Bundle();
        extras.putString("cid", "1");
        extras.putString("title", "五金工具");
        Activity list = start(ActivityCategoryProduct.class, extras);
        waitForText(list, "五金工具");
        View bar = list.findViewById(R.id.lliner);
        list.findViewById(R.id.scroll_view).scrollTo(0, 20);
        assertEquals("the sort bar stays below the banner", list.findViewById(R.id.line_top2), bar.getParent());
        pullUpOffline(list, list.findViewById(R.id.refresh));
        assertEquals("网络错误", latestToast());
        pullUpRefused(list, list.findViewById(R.id.refresh), "apps/product/index");
        assertEquals("参数错误", latestToast());
        pullUp(list.findViewById(R.id.refresh));
        // The first recorded call must be a page-2 request; on failure the message shows every
        // recorded call.
        assertTrue(server.getCalls().toString(), server.getCalls().get(0).endsWith("&page=2"));
        clickText(list, "人气");
        // Sorted by 人气, category 1 lists these five products from its subcategories.
        assertEquals(Arrays.asList("东成角磨机 S1M-FF03-100A", "博世手电钻 GSB 550", "史丹利套筒扳手组套", "世达十字螺丝刀", "得力钢卷尺5米"),
                shownProducts(list));

        extras.putString("cid", "22");
        extras.putString("title", "涂料");
        // With product 9's status set to "0", category 22 lists only 立邦净味乳胶漆 18L.
        store.find("products", "product_id", "9").put("status", "0");
        list = start(ActivityCategoryProduct.class, extras);
        assertEquals(Arrays.asList("立邦净味乳胶漆 18L"), shownProducts(list));
    }
}
