/*
 * Tests receiving coupons, the my-coupons tabs, the flash sale screen and the receive rules
 * against the store's coupons, member_coupons and flash rows. getCoupon logs in and opens the
 * receive screen for a company id, with an empty id listing platform coupons. button climbs from a
 * coupon title to its row's btn_get, and page reads the pager child for a tab. A received coupon
 * raises the store's received count, changes its button text and then shows in my coupons.
 */
package org.obvaren.zgzye.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activity.ActivityGetCoupon;
import com.activity.ActivityMyCoupon;
import com.activity.ActivityTimelimit;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;

public class CouponsTest extends ShopTestBase {

    /**
     * An empty companyId lists platform coupons; "1" lists only that company's coupons, as the
     * last test checks.
     */
    private Activity getCoupon(String companyId) {
        loginAs(BUYER_PHONE);
        Bundle extras = new Bundle();
        extras.putString("companyid", companyId);
        return start(ActivityGetCoupon.class, extras);
    }

    /** The button in the coupon row that shows this title. */
    private static TextView button(TextView title) {
        // Walks up the parents until one contains btn_get; the title must sit inside such a row.
        View row = title;
        while (row.findViewById(R.id.btn_get) == null) {
            row = (View) row.getParent();
        }
        return (TextView) row.findViewById(R.id.btn_get);
    }

    /** The page of the coupon tabs at this position. */
    private static View page(Activity activity, int position) {
        // In these tests position 0 is the platform coupons page and 1 the shop coupons page.
        return ((ViewGroup) activity.findViewById(R.id.vp_pager)).getChildAt(position);
    }

    private JSONObject coupon(String id) {
        return store.find("coupons", "coupon_id", id);
    }

    @Test
    public void receivedCouponMovesIntoMyCoupons() {
        Activity get = getCoupon("");
        click(button(waitForText(get, "平台通用券")));
        assertEquals("领取成功", latestToast());
        // Lets the list redraw so the button shows its received state.
        settle();
        assertEquals("已领取", button(findText(get, "平台通用券")).getText().toString());
        // The received count goes from 12 to 13.
        assertEquals("13", coupon("1").getString("received"));

        Activity mine = start(ActivityMyCoupon.class);
        assertNotNull(findText(page(mine, 0), "平台通用券"));
    }

    @Test
    public void myShopCouponsThenHistory() {
        loginAs(BUYER_PHONE);
        Activity mine = start(ActivityMyCoupon.class);
        tab(mine, "店铺优惠券");
        View shop = page(mine, 1);
        assertNotNull(findText(shop, "永信五金店铺券"));
        assertNull(findText(shop, "宏达劳保批发券"));
        click(findText(shop, "进店使用"));
        // The company screen is checked from the recorded intent and is not followed.
        Intent company = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.activity.ActivityCompanyNew", company.getComponent().getClassName());
        assertEquals("1", company.getStringExtra("id"));

        click(findText(shop, "查看历史优惠券"));
        Activity history = follow();
        // The history shows the other company's coupon, which the current list leaves out.
        waitForText(history, "宏达劳保批发券");
        assertNull(findText(history, "永信五金店铺券"));
    }

    @Test
    public void flashSaleShowsItsProductsAndTimeLeft() {
        loginAs(BUYER_PHONE);
        Activity flash = start(ActivityTimelimit.class);
        waitForText(flash, "博世手电钻 GSB 550");
        assertNotNull(findText(flash, "¥339.00"));
        assertNotNull(findText(flash, "已抢 23 件"));
        // Splits the countdown on runs of 天, spaces and colons into days, hours, minutes and
        // seconds; "1天 02:03:04" gives ((1×24+2)×60+3)×60+4 = 93784 seconds.
        String[] left = ((TextView) flash.findViewById(R.id.cv_countdownView)).getText().toString().split("[天 :]+");
        long shown = ((Long.parseLong(left[0]) * 24 + Long.parseLong(left[1])) * 60 + Long.parseLong(left[2])) * 60 + Long.parseLong(left[3]);
        long remains = store.secondsUntil(store.object("flash").getString("end_time"));
        // A 30-second margin absorbs the time between drawing the countdown and reading the store.
        assertTrue(shown + " s shown, " + remains + " s left", Math.abs(shown - remains) < 30);
        // Counts the adapter's data, so rows off screen count too.
        assertEquals(3, ((BaseQuickAdapter<?>) ((RecyclerView) flash.findViewById(R.id.rv_view)).getAdapter()).getData().size());
    }

    @Test
    public void receiveRulesAndCouponsEndingSoon() {
        Activity get = getCoupon("1");
        assertNull(findText(get, "平台通用券"));
        assertNull(findText(get, "华美建材新店券"));
        assertEquals("已领取", button(findText(get, "永信五金店铺券")).getText().toString());
        // With received set to 20, coupon 3 is used up: receiving it shows a toast and writes no
        // member_coupons row.
        coupon("3").put("received", "20");
        click(button(findText(get, "永信五金满减券")));
        assertEquals("优惠券已领完", latestToast());
        assertEquals(0, store.filter("member_coupons", "coupon_id", "3").size());

        // An end one day away puts coupon 2 in the expiring-soon count, which shows 1.
        coupon("2").put("end_time", store.formatTime(store.nowMillis() + 86400000L));
        Activity mine = start(ActivityMyCoupon.class);
        tab(mine, "店铺优惠券");
        assertEquals("1", ((TextView) page(mine, 1).findViewById(R.id.tv_will_expire)).getText().toString());
    }
}
