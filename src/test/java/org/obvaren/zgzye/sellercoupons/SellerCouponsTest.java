/*
 * Drives the seller's coupon screens as the seller, then checks the saved coupon rows and, after
 * logging in as the buyer, what the buyer's coupon screen offers. Helpers find the page the coupon
 * pager is showing and a form row by its title, so each test types into rows and picks dates the
 * way a user would. Some tests edit store rows before a screen starts to put a coupon in another
 * state. Every test reads the rows back after an action to confirm what was saved.
 */
package org.obvaren.zgzye.sellercoupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.activity.ActivityAddNewCoupon;
import com.activity.ActivityCouponManage;
import com.activity.ActivityCouponManageDetail;
import com.activity.ActivityGetCoupon;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;

import java.util.Calendar;

public class SellerCouponsTest extends ShopTestBase {

    /** The page the coupon pager shows. */
    private View page(Activity manage) {
        ViewPager pager = (ViewPager) manage.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A child is the shown page when its left edge equals the pager's horizontal scroll.
            // For example, the second page of a 1080-pixel pager has left 1080 when scrollX is
            // 1080.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Reached when no child lines up with the scroll offset, as during a swipe or with no
        // pages.
        throw new AssertionError("no page shown");
    }

    private Activity manage() {
        loginAs(SELLER_PHONE);
        return start(ActivityCouponManage.class);
    }

    /** The form row titled title (its name, field and time views are in one line). */
    private View row(Activity form, String title) {
        // findText returns the title's text view, and its parent is the row that holds the title's
        // input and time views. The title must therefore be unique within the recycler view.
        return (View) findText(form.findViewById(R.id.recyclerview), title).getParent();
    }

    private EditText field(Activity form, String title) {
        return (EditText) row(form, title).findViewById(R.id.et);
    }

    /** Opens the date row's dialog and picks today + days. */
    private void pickDate(Activity form, String title, int days) {
        click(row(form, title));
        // Clicking the row opens the date dialog, which shownDialog then returns.
        Dialog dialog = shownDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add normalizes the date, so 10 days after the 25th of a 30-day month gives the
        // 5th of the next month. The month stays zero-based, which is what DatePicker.updateDate
        // takes.
        day.add(Calendar.DAY_OF_MONTH, days);
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The picked date is applied only through the dialog's OK button.
        click(dialog.findViewById(R.id.btn_date_ok));
    }

    private Activity buyerCoupons() {
        loginAs(BUYER_PHONE);
        Bundle extras = new Bundle();
        // Company id 1 is the company that newCouponIsOfferedToBuyers expects new coupons to be
        // saved under.
        extras.putString("companyid", "1");
        return start(ActivityGetCoupon.class, extras);
    }

    @Test
    public void couponsByState() {
        // Coupon 3 gets status 0 before the screen loads, so it is listed under the 已失效 tab rather
        // than 进行中.
        store.find("coupons", "coupon_id", "3").put("status", "0");
        Activity manage = manage();
        // The default tab does not list the in-progress shop coupon.
        assertNull(findText(page(manage), "永信五金店铺券"));
        tab(manage, "进行中");
        assertNotNull(findText(page(manage), "永信五金店铺券"));
        assertNotNull(findText(page(manage), "满100元可用"));
        assertNull(findText(page(manage), "永信五金满减券"));
        tab(manage, "已失效");
        assertNotNull(findText(page(manage), "永信五金满减券"));
        // While the 已失效 tab is shown, the edit control is hidden.
        assertEquals(View.GONE, manage.findViewById(R.id.edit).getVisibility());
        // With the coupon list request refused, the pull-to-refresh must leave the page without
        // the expired coupon instead of keeping the earlier rows.
        refuse("apps/merchants/couponList");
        pullToRefresh(page(manage).findViewById(R.id.refresh));
        assertNull(findText(page(manage), "永信五金满减券"));
    }

    @Test
    public void newCouponIsOfferedToBuyers() {
        Activity manage = manage();
        click(findText(page(manage), "添加优惠券"));
        Activity form = follow();
        assertTrue(form instanceof ActivityAddNewCoupon);
        type(field(form, "优惠券名称"), "开业满减券");
        type(field(form, "优惠金额(元)"), "25");
        type(field(form, "使用门槛(元)"), "199");
        type(field(form, "发放数量(张)"), "40");
        // The coupon starts today and ends ten days later.
        pickDate(form, "开始时间", 0);
        pickDate(form, "结束时间", 10);
        click(form.findViewById(R.id.confirm));
        assertEquals("添加成功", latestToast());
        assertTrue(form.isFinishing());
        // The amount typed as 25 is stored with two decimals, and the coupon is filed under
        // company 1, the company that buyerCoupons opens.
        JSONObject coupon = store.find("coupons", "title", "开业满减券");
        assertEquals("1", coupon.getString("company_id"));
        assertEquals("25.00", coupon.getString("money"));
        assertEquals("40", coupon.getString("total"));

        Activity buyer = buyerCoupons();
        assertNotNull(findText(buyer, "开业满减券"));
        // The buyer's coupon card shows the 199 threshold typed on the form.
        assertNotNull(findText(buyer, "满199元可用"));
    }

    @Test
    public void wrongCouponFormShowsServerHint() {
        Activity manage = manage();
        click(findText(page(manage), "添加优惠券"));
        Activity form = follow();
        type(field(form, "优惠券名称"), "满减券");
        type(field(form, "优惠金额(元)"), "50");
        type(field(form, "使用门槛(元)"), "30");
        type(field(form, "发放数量(张)"), "10");
        // The 30 threshold is below the 50 discount and no dates were picked; the asserted toast
        // is the threshold message.
        click(form.findViewById(R.id.confirm));
        assertEquals("使用门槛需大于优惠金额", latestToast());
        // A refused save must not leave a row behind.
        assertNull(store.find("coupons", "title", "满减券"));
    }

    @Test
    public void editAndEndEarly() {
        Activity manage = manage();
        tab(manage, "进行中");
        // The in-progress shop coupon is coupon 2, the row read back below.
        click(findText(page(manage), "永信五金店铺券"));
        Activity detail = follow();
        assertTrue(detail instanceof ActivityCouponManageDetail);
        // The detail form opens filled with the saved amount, 10.00.
        assertEquals("10.00", field(detail, "优惠金额(元)").getText().toString());
        type(field(detail, "发放数量(张)"), "5");
        click(detail.findViewById(R.id.confirm));
        // A total of 5 is refused because 8 coupons are already claimed, so the total may not drop
        // below the claimed count.
        assertEquals("发放数量不能少于已领取的8张", latestToast());
        type(field(detail, "发放数量(张)"), "80");
        type(field(detail, "优惠金额(元)"), "20");
        click(detail.findViewById(R.id.confirm));
        assertEquals("保存成功", latestToast());
        JSONObject coupon = store.find("coupons", "coupon_id", "2");
        assertEquals("20.00", coupon.getString("money"));
        assertEquals("80", coupon.getString("total"));

        // The manage activity stays open behind the detail screen, so its page can be clicked
        // again to reopen the same coupon.
        click(findText(page(manage), "永信五金店铺券"));
        detail = follow();
        clickText(detail, "使失效");
        // The confirm button is looked up in the dialog's own decor view because it is outside the
        // activity's view tree.
        click(findText(shownDialog().getWindow().getDecorView(), "确定"));
        assertEquals("优惠券已失效", latestToast());
        // coupon is the row fetched before the early end; it is not fetched again here.
        assertEquals("0", coupon.getString("status"));
        assertNull(findText(page(manage), "永信五金店铺券"));
        Activity buyer = buyerCoupons();
        // For the buyer, the ended coupon leaves rv_view and is shown in rv_view1.
        assertNull(findText(buyer.findViewById(R.id.rv_view), "永信五金店铺券"));
        assertNotNull(findText(buyer.findViewById(R.id.rv_view1), "永信五金店铺券"));
    }

    @Test
    public void endSeveralInManageMode() {
        Activity manage = manage();
        tab(manage, "进行中");
        // 管理 switches the page into selection mode, and ending coupons with none selected only
        // shows a prompt.
        clickText(manage, "管理");
        clickText(manage, "使失效");
        assertEquals("请选择优惠券", latestToast());
        click(findText(page(manage), "永信五金店铺券"));
        click(findText(page(manage), "永信五金满减券"));
        clickText(manage, "使失效");
        assertEquals("优惠券已失效", latestToast());
        assertEquals("0", store.find("coupons", "coupon_id", "2").getString("status"));
        assertEquals("0", store.find("coupons", "coupon_id", "3").getString("status"));
        // Only the two ticked coupons end; coupon 4 keeps status 1.
        assertEquals("1", store.find("coupons", "coupon_id", "4").getString("status"));
        // After the coupons end, the 管理 label is shown again, so the page has left selection mode.
        assertNotNull(findText(manage, "管理"));
        assertNull(findText(page(manage), "永信五金满减券"));
    }
}
