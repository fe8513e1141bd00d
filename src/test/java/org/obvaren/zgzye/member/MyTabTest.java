/*
 * Exercises the "我的" tab for a buyer, a seller and an owner of a pending shop. It covers order
 * badges, the entries each user sees, a stale token sent through login, profile editing with an
 * avatar upload, the invite-code dialog and cache clearing. Tests change rows in the store first
 * and then open the tab through the MemberScreens helpers, so the tab loads the changed data. open
 * scrolls an entry into view, taps it and returns the intent it started. badge reads the count
 * beside an entry.
 */
package org.obvaren.zgzye.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.activity.ActivityAddress;
import com.activity.ActivityClearCache;
import com.activity.ActivityCompanyAdd;
import com.activity.ActivityCompanyNew;
import com.activity.ActivityLogin;
import com.activity.ActivityMywallet;
import com.activity.ActivityOrder;
import com.activity.ActivityPersonData;
import com.alibaba.fastjson.JSONObject;
import com.common.UserUntil;
import com.devicecamera.CameraPicture;
import com.shopserver.Store;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

public class MyTabTest extends MemberScreens {

    private Intent open(Activity home, String title) {
        click(scrollTo(home, title));
        // getNextStartedActivity removes the intent from the queue, so each open sees only what
        // its own tap started. A null fails with the entry's title in the message.
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertNotNull(title + " opened nothing", started);
        return started;
    }

    private String badge(Activity home, String title) {
        // The badge is found through the title text's parent row, not by id on the whole screen.
        TextView badge = (TextView) ((View) scrollTo(home, title).getParent()).findViewById(R.id.tv_wait_num);
        // A hidden badge reads as an empty string, so a state with no orders gives "" rather than
        // a zero.
        return badge.isShown() ? badge.getText().toString() : "";
    }

    @Test
    public void showsCountsAndOpensEntries() {
        // Order 2 is set to state 0 and order 5 to state 6 before the tab loads, so the badge
        // counts asserted below reflect these changed rows.
        store.find("orders", "order_id", "2").put("state", "0");
        store.find("orders", "order_id", "5").put("state", "6");
        Activity home = myTab();
        assertTrue(myTabView(R.id.TvNum).isShown());
        assertEquals("2", badge(home, "待付款"));
        assertEquals("1", badge(home, "待发货"));
        assertEquals("", badge(home, "待收货"));
        assertEquals("1", badge(home, "待评价"));
        assertEquals("1", badge(home, "退款/售后"));

        Intent orders = open(home, "待付款");
        assertEquals(ActivityOrder.class.getName(), orders.getComponent().getClassName());
        // The awaiting-payment entry opens ActivityOrder with index 1.
        assertEquals(1, orders.getIntExtra("index", -1));
        assertEquals(ActivityMywallet.class.getName(), open(home, "我的钱包").getComponent().getClassName());
        assertEquals(ActivityAddress.class.getName(), open(home, "收货地址").getComponent().getClassName());
        Intent apply = open(home, "企业认证");
        assertEquals(ActivityCompanyAdd.class.getName(), apply.getComponent().getClassName());
        // The company-verification entry marks an application by passing company_apply under its
        // own key.
        assertEquals("company_apply", apply.getStringExtra("company_apply"));
    }

    @Test
    public void sellerSeesTheShopEntries() {
        Activity home = myTab(SELLER_PHONE);
        Intent shop = open(home, "店铺主页");
        assertEquals(ActivityCompanyNew.class.getName(), shop.getComponent().getClassName());
        // A seller sees its shop page entry, which carries shop id 1, and no company-verification
        // entry.
        assertEquals("1", shop.getStringExtra("id"));
        assertNull(findText(home, "企业认证"));
    }

    @Test
    public void pendingShopOpensItsStatusOnce() {
        // Company 3 is set to status 0 before its owner's tab opens, so the progress entry carries
        // company_status instead of company_apply.
        store.find("companies", "company_id", "3").put("status", "0");
        Activity home = myTab("13800000004");
        assertEquals("company_status", open(home, "认证进度").getStringExtra("company_apply"));
        // The tap queued exactly one screen, because nothing is left after open took it.
        assertNull(peekStarted());
    }

    @Test
    public void refusedTokenLeadsToTheLoginScreen() {
        loginAs(BUYER_PHONE);
        // The stored token is replaced after loginAs, so the token the app holds no longer matches
        // and the tab sends the user to the login screen.
        store.userByPhone(BUYER_PHONE).put("token", "token-after-reset");
        Activity home = startApp();
        click(home.findViewById(R.id.m_rel_my));
        Activity login = follow();
        assertTrue(login instanceof ActivityLogin);
        assertNull(peekStarted());
        type(login, R.id.login_phone, BUYER_PHONE);
        type(login, R.id.login_pwd, PASSWORD);
        click(login.findViewById(R.id.login_btn));
        // Logging in again stores the store's new token. A pull-to-refresh on the tab then brings
        // back the user's name.
        assertEquals("token-after-reset", UserUntil.getToken(app()));
        pullToRefresh(myTabView(R.id.swipe));
        waitForText(home, "张三");
    }

    @Test
    public void newNicknameAndAvatarAreSavedAndShown() {
        Activity home = myTab();
        click(myTabView(R.id.ivHead));
        Activity person = follow();
        assertTrue(person instanceof ActivityPersonData);
        assertEquals("张三", ((EditText) person.findViewById(R.id.et_username)).getText().toString());
        assertNotNull(findText(person, BUYER_PHONE));

        type(person, R.id.et_username, "张小三");
        // Sets the picture that CameraPicture hands over, a 40 by 30 bitmap, before the head row
        // is tapped.
        CameraPicture.setPicture(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        click(person.findViewById(R.id.rl_head));
        // The request intent is read before follow, because giveBack needs it to return the
        // picker's result to the profile screen.
        Intent request = peekStarted();
        Activity picker = follow();
        GridView grid = (GridView) picker.findViewById(R.id.grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // After the result is handed back, the test waits until the store counts exactly one
        // upload before settling and saving.
        giveBack(person, request, picker);
        waitFor("the avatar uploaded", new Condition() {
            @Override
            public boolean holds() {
                return store.uploadCount() == 1;
            }
        });
        settle();

        click(person.findViewById(R.id.btn_ok));
        assertEquals("修改成功", latestToast());
        assertTrue(person.isFinishing());
        JSONObject buyer = store.userByPhone(BUYER_PHONE);
        assertEquals("张小三", buyer.getString("username"));
        // The saved avatar is a URL under the store's upload path, and the part after that prefix
        // must name an upload the store holds.
        assertTrue(buyer.getString("head_pic").startsWith(Store.BASE_URL + "upload/"));
        assertNotNull(store.upload(buyer.getString("head_pic").substring((Store.BASE_URL + "upload/").length())));

        pullToRefresh(myTabView(R.id.swipe));
        waitForText(home, "张小三");
    }

    @Test
    public void inviteCodeIsFilledOnce() {
        Activity home = myTab();
        click(scrollTo(home, "填写邀请码"));
        Dialog dialog = shownDialog();
        assertNotNull(dialog);
        EditText code = (EditText) dialog.findViewById(R.id.et_group_name);
        // Three codes are refused in order: an empty one, the buyer's own code and an unknown one.
        // Each shows its own toast and keeps the dialog open.
        String[][] tries = {{"", "请输入邀请码"}, {"ZS1001", "不能填写自己的邀请码"}, {"XY0000", "邀请码不存在"}};
        for (String[] attempt : tries) {
            type(code, attempt[0]);
            click(dialog.findViewById(R.id.confirm));
            assertEquals(attempt[1], latestToast());
            assertTrue(dialog.isShowing());
        }
        // A lowercase code is accepted, closes the dialog and sets the buyer's inviter_id to 4.
        // The entry is then polled until it is gone from the tab.
        type(code, "zh1004");
        click(dialog.findViewById(R.id.confirm));
        assertEquals("填写成功", latestToast());
        assertFalse(dialog.isShowing());
        assertEquals("4", store.userByPhone(BUYER_PHONE).getString("inviter_id"));
        waitFor("the entry gone", new Condition() {
            @Override
            public boolean holds() {
                return findText(home, "填写邀请码") == null;
            }
        });
    }

    private File cacheFile() throws Exception {
        // Marks external storage as mounted so getExternalCacheDir gives a directory. It then
        // writes a 3000-byte file there for the cache tests to clear.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cached = new File(app().getExternalCacheDir(), "image.cache");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[3000]);
        out.close();
        return cached;
    }

    @Test
    public void clearCacheEntryEmptiesTheCache() throws Exception {
        File cached = cacheFile();
        Activity home = myTab();
        click(scrollTo(home, "清除缓存"));
        // Tapping the entry on the tab clears the cache in place: the file is deleted and no
        // screen is started.
        assertEquals("清楚成功!", latestToast());
        assertFalse(cached.exists());
        assertNull(peekStarted());
    }

    @Test
    public void clearCacheScreenShowsTheSizeThenEmptiesIt() throws Exception {
        File cached = cacheFile();
        myTab();
        click(myTabView(R.id.message));
        Activity messages = follow();
        // Builds a four-finger touch: pointers 0 to 3 lie at x 40, 100, 160 and 220 on y 400.
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[4];
        MotionEvent.PointerCoords[] places = new MotionEvent.PointerCoords[4];
        for (int i = 0; i < 4; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = i;
            fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            places[i] = new MotionEvent.PointerCoords();
            places[i].x = 40 + 60 * i;
            places[i].y = 400;
        }
        long t = SystemClock.uptimeMillis();
        // Sends ACTION_POINTER_DOWN for pointer index 3, the fourth finger landing, to the message
        // screen. The assertion below shows that this gesture opens ActivityClearCache.
        messages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_DOWN | (3 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                4, fingers, places, 0, 0, 1f, 1f, 0, 0, 0, 0));
        Activity clear = follow();
        assertTrue(clear instanceof ActivityClearCache);
        // The 3000-byte file shows as 2.93KB, which is 3000 divided by 1024 rounded to two places.
        // It shows 0K once the clear button is pressed.
        assertEquals("2.93KB", ((TextView) clear.findViewById(R.id.tv_name)).getText().toString());
        click(clear.findViewById(R.id.btn_ok));
        assertEquals("0K", ((TextView) clear.findViewById(R.id.tv_name)).getText().toString());
        assertFalse(cached.exists());
    }
}
