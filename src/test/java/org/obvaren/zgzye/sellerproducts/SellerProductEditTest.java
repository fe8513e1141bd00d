/*
 * Seller-side tests of product groups, a new product with specs, a reply to a comment and products
 * joined to the platform activity. Each signs in as the seller and checks the store's rows and the
 * toasts. reveal scrolls a screen's list until a text shows, and edit uses it before tapping a
 * field and filling the dialog that opens. pickPicture answers a screen's pending picker request
 * with a freshly written png and waits for one more upload. groupSetting and product open shop 1's
 * group screen and look up a product row.
 */
package org.obvaren.zgzye.sellerproducts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.activity.ActivityAddActivityProduct;
import com.activity.ActivityAddProduCtselectCategory;
import com.activity.ActivityAddProduct;
import com.activity.ActivityProduct;
import com.activity.ActivityProductManageComment;
import com.activity.ActivityProductManageCommentList;
import com.activity.ActivityProductManageCommentReply;
import com.activity.ActivityProductManageGroupProductList;
import com.activity.ActivityProductManageGroupSetting;
import com.activity.ActivityProductManageNew;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.obvaren.zgzye.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Product groups, a new product, a reply to a comment, products put into the platform activity.
 */
public class SellerProductEditTest extends SellerScreens {

    /** Scrolls the screen's list down, as a finger would, until text shows. */
    void reveal(Activity a, String text) {
        // Stops as soon as the text is found, so a text already shown costs no scrolling. After 60
        // steps of 60 pixels, 3600 in all, it returns without failing.
        View list = a.findViewById(R.id.rv_view);
        for (int i = 0; i < 60 && findText(a, text) == null; i++) {
            list.scrollBy(0, 60);
            step();
        }
    }

    /** Types into the edit dialog that a tap on the row's field opened, and confirms it. */
    void edit(Activity a, String row, int field, String... values) {
        reveal(a, row);
        click(inRow(a.getWindow().getDecorView(), row, field));
        // One value goes into et_group_name; any other count uses et_group_name1 and
        // et_group_name2, so callers pass one or two values.
        int[] ids = values.length == 1 ? new int[] {R.id.et_group_name} : new int[] {R.id.et_group_name1, R.id.et_group_name2};
        for (int i = 0; i < values.length; i++) {
            type((EditText) dialog().findViewById(ids[i]), values[i]);
        }
        confirm();
    }

    void pickPicture(Activity a) throws Exception {
        // Takes the intent the screen started for a result, so this must run right after the tap
        // that opens the picker.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // The upload count is noted before the result is given, and the wait ends when exactly one
        // more upload has reached the store.
        final int uploads = store.uploadCount();
        File file = File.createTempFile("pick", ".png");
        FileOutputStream out = new FileOutputStream(file);
        // Writes a real 40 by 30 PNG, so the screen gets a decodable file to upload.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(file.getPath());
        // Returns RESULT_OK with the one path listed under select_result.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        waitFor("the picture upload", new Condition() {
            @Override
            public boolean holds() {
                return store.uploadCount() == uploads + 1;
            }
        });
        settle();
    }

    /** The shop's group screen, opened as ActivityShopManagement opens it. */
    Activity groupSetting() {
        Bundle extras = new Bundle();
        extras.putString("title", "分组设置");
        extras.putString("type", "true");
        extras.putString("id", "1");
        return start(ActivityProductManageGroupSetting.class, extras);
    }

    JSONObject product(String id) {
        return store.find("products", "product_id", id);
    }

    @Test
    public void groupAddedProductsMovedAndRemovedGroupDeleted() {
        loginAs(SELLER_PHONE);
        Activity groups = groupSetting();
        waitForText(groups, "电动工具");
        click(groups.findViewById(R.id.lin_addgroup));
        // Confirming with no name is refused. The same dialog then takes the name 五金配件.
        confirm();
        assertEquals("请输入分组名称", latestToast());
        type((EditText) dialog().findViewById(R.id.et_group_name), "五金配件");
        confirm();
        assertEquals("添加成功", latestToast());
        waitForText(groups, "五金配件");

        clickText(groups, "手动工具");
        Activity list = follow();
        assertTrue(list instanceof ActivityProductManageGroupProductList);
        waitForText(list, "得力钢卷尺5米");
        // In edit mode a tapped product is selected. The move button's dialog then ticks the new
        // group in that group's row.
        click(list.findViewById(R.id.tv_edit));
        clickText(list, "得力钢卷尺5米");
        click(list.findViewById(R.id.reset_addgroup));
        tick(dialog(), "五金配件", R.id.checkbox);
        confirm();
        assertEquals("移动成功", latestToast());
        // The new group's id is read from the store. Product 5 must now carry it and be gone from
        // this group's list.
        String newGroup = store.find("product_groups", "name", "五金配件").getString("group_id");
        assertEquals(newGroup, product("5").getString("group_id"));
        assertNull(findText(list, "得力钢卷尺5米"));
        clickText(list, "世达十字螺丝刀");
        click(list.findViewById(R.id.delete));
        confirm();
        assertEquals("已移出分组", latestToast());
        // Removing a product from its group sets its group_id to 0 and drops it from the list.
        assertEquals("0", product("2").getString("group_id"));
        assertNull(findText(list, "世达十字螺丝刀"));

        click(groups.findViewById(R.id.tv_edit));
        clickText(groups, "五金配件");
        // Deleting the group removes its row and sets its products, here product 5, back to
        // group_id 0.
        click(groups.findViewById(R.id.lin_delete));
        assertEquals("删除成功", latestToast());
        assertNull(store.find("product_groups", "name", "五金配件"));
        assertEquals("0", product("5").getString("group_id"));
        assertNull(findText(groups, "五金配件"));
    }

    @Test
    public void goneProductAndTakenGroupNameAreRefused() {
        loginAs(SELLER_PHONE);
        Activity a = start(ActivityProductManageNew.class);
        // Product 5 is removed from the store after the list has loaded, so taking it off sale is
        // refused as missing.
        store.list("products").remove(product("5"));
        click(findText(page(a), "下架"));
        confirm();
        assertEquals("商品不存在", latestToast());

        Activity groups = groupSetting();
        click(groups.findViewById(R.id.lin_addgroup));
        type((EditText) dialog().findViewById(R.id.et_group_name), "电动工具");
        confirm();
        assertEquals("分组名称已存在", latestToast());
        // A taken name adds no row, and shop 1 keeps its two groups.
        assertEquals(2, store.filter("product_groups", "company_id", "1").size());
    }

    @Test
    public void newProductSavedShowsInTheBuyersList() throws Exception {
        loginAs(SELLER_PHONE);
        Activity add = start(ActivityAddProduct.class);
        View form = add.findViewById(R.id.rv_view);
        // Saving an empty form is refused with the name check first.
        click(add.findViewById(R.id.btn_ok));
        assertEquals("请输入商品名称", latestToast());

        type((EditText) inRow(form, "商品名称", R.id.etFTitle), "力易得羊角锤");
        // The price and stock typed here are 36.5 and 120. The saved product's price and stock
        // come out as the spec's 39.90 and 50, as asserted below.
        type((EditText) inRow(form, "价格", R.id.etFTitle), "36.5");
        type((EditText) inRow(form, "库存", R.id.etFTitle), "120");
        click(add.findViewById(R.id.img_add_detail));
        pickPicture(add);
        reveal(add, "商品分类");
        clickText(add, "商品分类");
        Activity category = follow();
        assertTrue(category instanceof ActivityAddProduCtselectCategory);
        // Three category levels are picked, and the saved cid is 111.
        clickText(category, "五金工具");
        clickText(category, "手动工具");
        clickText(category, "扳手");
        click(category.findViewById(R.id.btn_ok));

        reveal(add, "规格设置");
        clickText(add, "规格设置");
        Activity specs = follow();
        tick(specs.getWindow().getDecorView(), "开启规格", R.id.switchc);
        clickText(specs, "添加规格");
        // Each spec dialog takes two values: first the two spec names, then the two values of the
        // first spec.
        edit(specs, "规格名一", R.id.ed_1, "颜色", "尺寸");
        edit(specs, "规格值一", R.id.ed_1, "红柄", "16oz");
        edit(specs, "价格", R.id.etFTitle, "39.9");
        edit(specs, "库存", R.id.etFTitle, "50");
        reveal(specs, "规格图片");
        // The spec picture is picked like the detail picture. Its saved img must be a URL under
        // the upload path.
        click(inRow(specs.getWindow().getDecorView(), "规格图片", R.id.iv_add));
        pickPicture(specs);
        click(specs.findViewById(R.id.btn_ok));

        click(add.findViewById(R.id.btn_ok));
        assertEquals("发布成功", latestToast());
        assertTrue(add.isFinishing());
        JSONObject saved = store.find("products", "title", "力易得羊角锤");
        assertEquals("1", saved.getString("company_id"));
        assertEquals("111", saved.getString("cid"));
        assertEquals("39.90", saved.getString("price"));
        assertEquals("50", saved.getString("stock"));
        JSONObject spec = saved.getJSONArray("spec").getJSONObject(0);
        // Names and values are joined with spaces and compared as one string, 颜色 红柄 尺寸 16oz.
        assertEquals("颜色 红柄 尺寸 16oz", saved.getString("title1") + " " + spec.getString("spec1") + " " + saved.getString("title2") + " " + spec.getString("spec2"));
        assertTrue(spec.getString("img"), spec.getString("img").startsWith("http://shop.example/upload/"));

        // Once signed in as a buyer, the new product must appear in ActivityProduct's list.
        loginAs(BUYER_PHONE);
        waitForText(start(ActivityProduct.class), "力易得羊角锤");
    }

    @Test
    public void commentReplied() {
        loginAs(SELLER_PHONE);
        Activity comments = start(ActivityProductManageComment.class);
        View row = waitForText(comments, "世达十字螺丝刀");
        // Climbs from the product name through its parents until a view holds lin_comment, that
        // row's comment entry.
        while (row.findViewById(R.id.lin_comment) == null) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.lin_comment));
        Activity list = follow();
        assertTrue(list instanceof ActivityProductManageCommentList);
        clickText(list, "磁性很强，手柄握着舒服。");
        Activity reply = follow();
        assertTrue(reply instanceof ActivityProductManageCommentReply);
        click(reply.findViewById(R.id.btn));
        assertEquals("请输入我的评价", latestToast());
        type((EditText) reply.findViewById(R.id.et), "感谢您的认可");
        click(reply.findViewById(R.id.btn));
        assertEquals("回复成功", latestToast());
        assertTrue(reply.isFinishing());
        assertEquals("感谢您的认可", store.find("product_comments", "comment_id", "2").getString("reply"));
        // Reopens the same row's comment list to check that the reply now shows.
        click(row.findViewById(R.id.lin_comment));
        waitForText(follow(), "感谢您的认可");
    }

    @Test
    public void productsPutIntoTheActivity() {
        loginAs(SELLER_PHONE);
        Activity a = start(ActivityAddActivityProduct.class);
        waitForText(a, "得力钢卷尺5米");
        // With nothing ticked, the join button is refused. Ticking product 5's row and pressing it
        // sets activity to 1 and drops the product from the list.
        click(a.findViewById(R.id.tv_delete));
        assertEquals("请选择商品", latestToast());
        tick(a.getWindow().getDecorView(), "得力钢卷尺5米", R.id.cbx_item);
        click(a.findViewById(R.id.tv_delete));
        assertEquals("参与成功", latestToast());
        assertEquals("1", product("5").getString("activity"));
        assertNull(findText(a, "得力钢卷尺5米"));
    }
}
