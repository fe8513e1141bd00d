/*
 * Drives the seller-side screens under Robolectric: applying to open a shop, re-sending a refused
 * application, shop management and its settings, the shop introduction, shop withdrawals, the
 * marketing entries and the freight template. Each test logs in through the base class, starts a
 * screen, types and clicks, then checks the latest toast and the records held in the base's store.
 * A screen that was started for a result is followed and its result handed back by hand through
 * giveBack. The map location and the camera picture are fed in through a system property and
 * CameraPicture, and putAway clears both after every test.
 */
package org.obvaren.zgzye.sellershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.GridView;

import com.activity.ActivityAddActivityProduct;
import com.activity.ActivityApplyCompany;
import com.activity.ActivityCompanyAdd;
import com.activity.ActivityCompanyIntroduce;
import com.activity.ActivityCouponManage;
import com.activity.ActivityMarketingActivity;
import com.activity.ActivityMyShopWithdrawal;
import com.activity.ActivityShopManagement;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.common.LSharePreference;
import com.devicecamera.CameraPicture;

import org.junit.After;
import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;

public class SellerShopTest extends ShopTestBase {

    /**
     * The system property and the CameraPicture picture are process-wide, so clearing them after
     * each test keeps a later test from seeing this test's location or bitmap.
     */
    @After
    public void putAway() {
        // applyForShop sets this to a comma-separated fix before it opens the map screen.
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
        CameraPicture.setPicture(null);
    }

    /** Opens the screen the way the "my" tab's entry does (MyNewItemAdapter). */
    private Activity companyAdd(String mode) {
        Bundle extras = new Bundle();
        // The same key carries the mode: "company_apply" opens the application form, and
        // "company_status" shows how a sent application stands.
        extras.putString("company_apply", mode);
        return start(ActivityCompanyAdd.class, extras);
    }

    /** Hands the result of the screen that parent started for a result back to parent. */
    private void giveBack(Activity parent, Intent request, Activity child) {
        // Robolectric's receiveResult finds the request code by matching this Intent against the
        // parent's startActivityForResult calls, so request must be the Intent the parent actually
        // started, read before follow().
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Settled so the checks that follow see what the parent's onActivityResult changed.
        settle();
    }

    @Test
    public void applyForShop() {
        loginAs(BUYER_PHONE);
        Activity apply = companyAdd("company_apply");
        clickText(apply, "立即申请");
        type(apply, R.id.etCompanyName, "鑫达电料行");
        type(apply, R.id.et_ye, "电线电缆、开关插座");
        type(apply, R.id.etContactMy, "张三");
        type(apply, R.id.etPhone1, "13800000001");
        click(apply.findViewById(R.id.toButton));
        // Every text field is filled but no business licence is uploaded yet, so submitting is
        // refused with a request to upload one.
        assertEquals("请上传营业执照", latestToast());

        // The fields run latitude, longitude, city, street, full address; the latitude 31.2304 and
        // the full address are what the checks below expect on the form and in the stored shop.
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "31.2304,121.4737,上海市,南京东路,上海市黄浦区南京东路100号");
        click(apply.findViewById(R.id.tvArea));
        // The request is peeked before follow() so giveBack can hand the same Intent to
        // receiveResult.
        Intent request = peekStarted();
        Activity map = follow();
        clickText(map, "确定");
        giveBack(apply, request, map);
        assertNotNull(findText(apply, "上海市黄浦区南京东路100号"));

        // The picker offers this 40 by 30 bitmap as its picture.
        CameraPicture.setPicture(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        click(apply.findViewById(R.id.img_add_cert));
        request = peekStarted();
        Activity picker = follow();
        GridView grid = (GridView) picker.findViewById(R.id.grid);
        // Position 0 picks the first picture in the grid.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        giveBack(apply, request, picker);
        // The upload finishes asynchronously, so the test polls until the store has counted
        // exactly one upload.
        waitFor("the licence uploaded", new Condition() {
            @Override
            public boolean holds() {
                return store.uploadCount() == 1;
            }
        });
        settle();

        // With the licence in place, the second submit goes through and closes the form.
        click(apply.findViewById(R.id.toButton));
        assertEquals("提交成功，请等待审核", latestToast());
        assertTrue(apply.isFinishing());
        JSONObject shop = store.find("companies", "user_id", "1");
        assertEquals("鑫达电料行", shop.getString("name"));
        // A newly sent application is stored with status "0", which is pending review.
        assertEquals("0", shop.getString("status"));
        assertEquals("31.2304", shop.getString("lat"));
        // One licence entry, matching the single upload counted above.
        assertEquals(1, shop.getJSONArray("cert").size());
        // Submitting also writes the new shop's id onto user 1, the logged-in buyer, linking that
        // user to the shop.
        assertEquals(shop.getString("company_id"), store.userById("1").getString("company_id"));

        Activity status = companyAdd("company_status");
        assertNotNull(findText(status, "您的入驻申请已提交，正在审核中，请耐心等待"));
    }

    @Test
    public void refusedApplicationIsSentAgain() {
        // A refused application (status "2" with its reason) is seeded straight into the store, so
        // its status screen shows the refusal.
        JSONObject shop = new JSONObject(true);
        shop.put("company_id", "9");
        shop.put("user_id", "1");
        shop.put("name", "鑫达电料行");
        shop.put("contact_user", "张三");
        shop.put("telephone", "13800000001");
        shop.put("cert", new JSONArray());
        shop.put("status", "2");
        shop.put("reason", "营业执照不清晰");
        store.list("companies").add(shop);
        loginAs(BUYER_PHONE);
        Activity status = companyAdd("company_status");
        assertNotNull(findText(status, "营业执照不清晰"));
        clickText(status, "重新申请");
        // Re-applying fills the form from the stored application, so the old shop name is already
        // there.
        assertEquals("鑫达电料行", ((android.widget.TextView) status.findViewById(R.id.etCompanyName)).getText().toString());
        type(status, R.id.etContactMy, "张小三");
        click(status.findViewById(R.id.toButton));
        assertEquals("提交成功，请等待审核", latestToast());
        // shop is the very object placed in the store, so these checks show the submit changed the
        // stored record: status back to "0", the new contact, and the telephone kept because it
        // was not retyped.
        assertEquals("0", shop.getString("status"));
        assertEquals("张小三", shop.getString("contact_user"));
        assertEquals("13800000001", shop.getString("telephone"));
    }

    @Test
    public void shopManagementOpensItsScreens() {
        LSharePreference.getInstance(app()).setString("index_template", "1");
        loginAs(SELLER_PHONE);
        Activity shop = start(ActivityShopManagement.class);
        // This opens a dialog, which is dismissed so the clicks that follow reach the screen below
        // it.
        click(shop.findViewById(R.id.iv_iamge));
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "店铺后台"));
        shownDialog().dismiss();
        assertNotNull(findText(shop, "永信五金机电"));
        clickText(shop, "我的资产");
        // getNextStartedActivity removes the intent it returns, so the follow() after the next
        // click gets the settings screen and not this one.
        assertEquals(ActivityMyShopWithdrawal.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        clickText(shop, "店铺设置");
        Activity settings = follow();
        assertTrue(settings instanceof ActivityApplyCompany);
        assertNotNull(findText(settings, "上海市宝山区沪太路1888号"));
        // Clearing the contact shows that it is required before saving.
        type(settings, R.id.etContactMy, "");
        click(settings.findViewById(R.id.toButton));
        assertEquals("请输入联系人", latestToast());
        type(settings, R.id.etContactMy, "李经理");
        type(settings, R.id.etWeChat, "yongxin2009");
        click(settings.findViewById(R.id.toButton));
        assertEquals("保存成功", latestToast());
        JSONObject company = store.find("companies", "company_id", "1");
        assertEquals("李经理", company.getString("contact_user"));
        assertEquals("yongxin2009", company.getString("wechat"));
        // Saving the settings keeps status "1", unlike re-sending an application, which resets it
        // to "0".
        assertEquals("1", company.getString("status"));
    }

    @Test
    public void editIntroduction() {
        loginAs(SELLER_PHONE);
        Bundle shop = new Bundle();
        // The key "id" carries the company id of the seeded shop.
        shop.putString("id", "1");
        Activity introduce = start(ActivityCompanyIntroduce.class, shop);
        click(introduce.findViewById(R.id.tv_introduce_edit));
        Activity edit = follow();
        type(edit, R.id.et_content, "博世、史丹利授权经销，当天发货。");
        click(edit.findViewById(R.id.btn_edit));
        assertEquals("修改成功", latestToast());
        assertTrue(edit.isFinishing());
        assertEquals("博世、史丹利授权经销，当天发货。", store.find("companies", "company_id", "1").getString("summary"));
        // A new introduction screen is started so the text is shown as loaded back from the store,
        // not as left on the old screen.
        waitForText(start(ActivityCompanyIntroduce.class, shop), "博世、史丹利授权经销，当天发货。");
    }

    @Test
    public void shopWithdrawal() {
        loginAs(SELLER_PHONE);
        Activity assets = start(ActivityMyShopWithdrawal.class);
        assertNotNull(findText(assets, "¥ 3560.00"));
        click(assets.findViewById(R.id.btn_top_ups));
        Activity withdraw = follow();
        assertNotNull(findText(withdraw, "招商银行 (尾号5678)"));
        type(withdraw, R.id.edit_money, "5000");
        click(withdraw.findViewById(R.id.btn_top_ups));
        // The seeded balance is 3560.00, so 5000 is refused and nothing is withdrawn.
        assertEquals("提现金额不能超过可提现金额 ¥3560.00", latestToast());
        type(withdraw, R.id.edit_money, "560");
        click(withdraw.findViewById(R.id.btn_top_ups));
        assertEquals("提现申请已提交", latestToast());
        // Withdrawing 560 from 3560.00 leaves 3000.00.
        assertEquals("3000.00", store.find("companies", "company_id", "1").getString("balance"));
        click(assets.findViewById(R.id.tv_ti));
        Activity log = follow();
        assertNotNull(findText(log, "560.00"));
        assertNotNull(findText(log, "已到账"));
    }

    @Test
    public void marketingOpensCouponsAndActivities() {
        loginAs(SELLER_PHONE);
        Bundle extras = new Bundle();
        extras.putString("id", "1");
        Activity marketing = start(ActivityMarketingActivity.class, extras);
        clickText(marketing, "优惠券管理");
        // Only the class of each started screen is checked; neither screen is followed.
        assertEquals(ActivityCouponManage.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        clickText(marketing, "参与平台活动");
        assertEquals(ActivityAddActivityProduct.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freightTemplate() {
        loginAs(SELLER_PHONE);
        Activity freight = start(com.activity.ActivityFreightTemplate.class);
        // An empty default freight is refused before anything is saved.
        type(freight, R.id.et_freight_price, "");
        click(freight.findViewById(R.id.btn_save));
        assertEquals("请输入默认运费", latestToast());
        type(freight, R.id.et_freight_price, "12");
        type(freight, R.id.et_free_price, "199");
        click(freight.findViewById(R.id.btn_save));
        assertEquals("保存成功", latestToast());
        // The typed 12 and 199 are stored with two decimals, as "12.00" and "199.00".
        assertEquals("12.00", store.find("companies", "company_id", "1").getString("freight_price"));
        assertEquals("199.00", store.find("companies", "company_id", "1").getString("free_price"));
    }
}
