/*
 * Drives the address list and edit screens against the store's addresses rows. It sets a default,
 * then adds, edits and deletes an address, checking each step by its toast and by the rows
 * themselves, and it checks that bad edit input only shows a message. inRow finds a control in the
 * same list row as a shown text, fill types the three fields and presses save, and each test logs
 * in as the buyer before it starts a screen.
 */
package org.obvaren.zgzye.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.activity.ActivityAddress;
import com.activity.ActivityAddressEdit;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;

public class AddressTest extends ShopTestBase {

    /** The view with this id in the list row under root that shows text. */
    public static View inRow(View root, String text, int id) {
        View view = findText(root, text);
        while (view != null && view.getParent() instanceof ViewGroup) {
            view = (View) view.getParent();
            if (view.findViewById(id) != null) {
                return view.findViewById(id);
            }
        }
        return null;
    }

    /**
     * Searches the whole window, starting from the activity's decor view.
     */
    public static View inRow(Activity activity, String text, int id) {
        return inRow(activity.getWindow().getDecorView(), text, id);
    }

    /**
     * All three fields are typed before save, so each call checks one complete set of input.
     */
    private void fill(Activity edit, String name, String phone, String address) {
        type(edit, R.id.et_name, name);
        type(edit, R.id.et_phone, phone);
        type(edit, R.id.et_address, address);
        click(edit.findViewById(R.id.btn_save));
    }

    @Test
    public void addEditDeleteAndSetDefault() {
        loginAs(BUYER_PHONE);
        Activity list = start(ActivityAddress.class);
        // Ticking address 2's checkbox makes it the default: its type becomes "1" and address 1's
        // drops to "0", so only one row is marked.
        click(inRow(list, "苏州市工业园区星湖街328号工地项目部", R.id.checkbox_address));
        assertEquals("设置成功", latestToast());
        assertEquals("1", store.find("addresses", "address_id", "2").getString("type"));
        assertEquals("0", store.find("addresses", "address_id", "1").getString("type"));

        click(list.findViewById(R.id.btn_add));
        Activity edit = follow();
        assertTrue(edit instanceof ActivityAddressEdit);
        fill(edit, "李四", "13912345678", "杭州市西湖区文三路1号");
        assertEquals("添加成功", latestToast());
        assertTrue(edit.isFinishing());
        // The new row is looked up by its address text, because the store assigns its address_id.
        JSONObject added = store.find("addresses", "address", "杭州市西湖区文三路1号");
        assertEquals("李四", added.getString("name"));

        // The list is started again so that it holds the row just added.
        list = start(ActivityAddress.class);
        click(inRow(list, "杭州市西湖区文三路1号", R.id.rel_edit));
        edit = follow();
        assertEquals("李四", ((android.widget.EditText) edit.findViewById(R.id.et_name)).getText().toString());
        fill(edit, "王五", "13912345678", "杭州市西湖区文三路2号");
        assertEquals("修改成功", latestToast());
        // This asserts on the row fetched before the edit, so it holds only if the save changed
        // that same row object.
        assertEquals("杭州市西湖区文三路2号", added.getString("address"));
        assertEquals("王五", added.getString("name"));

        list = start(ActivityAddress.class);
        click(inRow(list, "杭州市西湖区文三路2号", R.id.rel_delete));
        // Deleting asks first; the dialog's confirm button must be clicked before anything is
        // removed.
        click(findText(shownDialog().getWindow().getDecorView(), "确定"));
        assertEquals("删除成功", latestToast());
        assertNull(store.find("addresses", "address_id", added.getString("address_id")));
        assertNull(findText(list, "杭州市西湖区文三路2号"));
        // The user_id 1 rows are back to two, so the add and the delete cancel out.
        assertEquals(2, store.filter("addresses", "user_id", "1").size());
    }

    @Test
    public void badInputShowsTheMessage() {
        loginAs(BUYER_PHONE);
        Activity edit = start(ActivityAddressEdit.class);
        // Each call breaks one rule in turn: an empty name, a 7-digit phone, then an empty
        // address.
        fill(edit, "", "13912345678", "杭州市西湖区文三路1号");
        assertEquals("请填写收货人", latestToast());
        fill(edit, "李四", "1391234", "杭州市西湖区文三路1号");
        assertEquals("请输入正确的手机格式", latestToast());
        fill(edit, "李四", "13912345678", "");
        assertEquals("请填写详细地址", latestToast());
        // Still the three rows from before, so no rejected input was saved.
        assertEquals(3, store.list("addresses").size());
    }
}
