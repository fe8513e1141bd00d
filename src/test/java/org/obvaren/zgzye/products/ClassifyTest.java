/*
 * Robolectric tests of the category browser. Picking a top category in the left list shows its
 * subcategories on the right, and a subcategory opens its product list. A top category without
 * subcategories lists its products directly. The search box opens a result list, or an empty hint
 * when nothing matches. Categories and products come from the store's product_categories and
 * products lists, which the second test edits before the screen starts.
 */
package org.obvaren.zgzye.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.activity.ActivityClassifyProduct;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;

public class ClassifyTest extends ShopTestBase {

    @Test
    public void categoriesByLevelThenTheirProducts() {
        Activity classify = start(ActivityClassifyProduct.class);
        waitForText(classify, "查看全部五金工具");
        assertNotNull(findText(classify, "扳手"));

        ListView tops = (ListView) classify.findViewById(R.id.listviews);
        // Clicking the item at position 1 replaces the subcategories, so 扳手 from the first
        // category disappears.
        tops.performItemClick(tops.getChildAt(1), 1, 1);
        settle();
        waitForText(classify, "查看全部建筑材料");
        assertNull(findText(classify, "扳手"));
        clickText(classify, "木板");
        // The 木板 subcategory starts the product list with cid "211". That list shows only products
        // of this subcategory.
        assertEquals("211", peekStarted().getStringExtra("cid"));
        Activity products = follow();
        waitForText(products, "多层实木板 18mm");
        assertNull(findText(products, "纸面石膏板 9.5mm"));
    }

    @Test
    public void topCategoryWithoutSubcategoriesListsItsProducts() {
        // A new top category 9 with no children is inserted first and product 1 is moved into it.
        // The screen opens on it and lists that product directly.
        JSONObject other = new JSONObject(true);
        other.put("cid", "9");
        other.put("parent_id", "0");
        other.put("name", "其他");
        other.put("logo", "cat-wujin");
        store.list("product_categories").add(0, other);
        store.find("products", "product_id", "1").put("cid", "9");
        Activity classify = start(ActivityClassifyProduct.class);
        waitForText(classify, "史丹利套筒扳手组套");
        pullUpOffline(classify, classify.findViewById(R.id.refresh));
        assertEquals("网络错误", latestToast());
    }

    @Test
    public void searchFromClassifyFindsByNameOrShowsNone() {
        Activity classify = start(ActivityClassifyProduct.class);
        type(classify, R.id.edittext, "安全帽");
        clickText(classify, "搜索");
        Activity found = follow();
        waitForText(found, "ABS工地安全帽");
        assertEquals(View.GONE, found.findViewById(R.id.tvEmpty).getVisibility());

        // A name that matches no product leads to the 暂无产品 hint.
        type(classify, R.id.edittext, "挖掘机");
        clickText(classify, "搜索");
        Activity none = follow();
        waitForText(none, "暂无产品");
    }
}
