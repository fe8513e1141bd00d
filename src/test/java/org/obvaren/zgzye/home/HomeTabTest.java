/*
 * Tests the home tab on a phone-sized screen: the located city, its sections and the screen each
 * item opens, pull-to-refresh and paging. drag sends a down, ten moves and an up through the
 * activity, and assertOpens clicks a text, checks the recorded started intent and then clears the
 * queue so the next check sees only its own intent. lastCall reads the newest request from the
 * server's call log, and the amap.location property feeds a location that is cleared after each
 * test.
 */
package org.obvaren.zgzye.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.activity.ActivityCompanyNew;
import com.activity.ActivityGetCoupon;
import com.activity.ActivityInformationsDetails;
import com.activity.ActivityProductDetail;
import com.activity.ActivityWeb;
import com.common.LSharePreference;

import org.junit.After;
import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h800dp")
public class HomeTabTest extends ShopTestBase {

    /**
     * Positive dy pulls down, negative pushes up; the moves come in ten equal steps 10 ms apart
     * and the up at 120 ms, using window coordinates to match the activity's dispatch.
     */
    private void drag(Activity activity, View view, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    /**
     * 100000 px overshoots any length, so the list stops at its end.
     */
    private void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        settle();
    }

    /**
     * Keeps what follows the first space of the newest logged call, the path compared below; an
     * empty log throws.
     */
    private String lastCall() {
        String call = server.getCalls().get(server.getCalls().size() - 1);
        return call.substring(call.indexOf(' ') + 1);
    }

    private void assertOpens(Activity home, String text, Class<?> screen, String extra, String value) {
        click(waitForText(home, text));
        Intent started = peekStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        if (extra != null) {
            assertEquals(value, started.getStringExtra(extra));
        }
        org.robolectric.Shadows.shadowOf(app()).clearNextStartedActivities();
    }

    @After
    public void clearLocation() {
        // Runs after each test so the fixed location does not reach other tests.
        System.clearProperty("amap.location");
    }

    @Test
    public void sectionsShowAndItemsOpenTheirScreens() {
        loginAs(BUYER_PHONE);
        // The value is latitude, longitude and city, comma separated; the latitude is then stored
        // under locLat.
        System.setProperty("amap.location", "31.2304,121.4737,上海市");
        Activity home = startApp();
        waitForText(home, "上海市");
        assertEquals("31.2304", LSharePreference.getInstance(app()).getString("locLat"));
        waitForText(home, "领券中心");
        waitForText(home, "2024五金行业展会在上海开幕");
        // The notice flipper's second child opens article 2.
        click(((ViewGroup) home.findViewById(R.id.viewfli)).getChildAt(1));
        assertEquals("the second notice's article", "2", peekStarted().getStringExtra("id"));
        org.robolectric.Shadows.shadowOf(app()).clearNextStartedActivities();
        assertOpens(home, "五金工具", com.activity.ActivityCategoryProduct.class, "cid", "1");
        assertOpens(home, "满500减50", ActivityGetCoupon.class, "companyid", "");
        assertOpens(home, "开店指南", ActivityWeb.class, "url", "http://shop.example/help/open-shop.html");
        RecyclerView list = (RecyclerView) home.findViewById(R.id.rv_view);
        // Scrolling 1200 and later 600 more brings the product, shop and article rows into view
        // before they are clicked.
        list.scrollBy(0, 1200);
        settle();
        assertOpens(home, "丁腈浸胶劳保手套", ActivityProductDetail.class, "id", "10");
        assertOpens(home, "永信五金机电", ActivityCompanyNew.class, "id", "1");
        list.scrollBy(0, 600);
        settle();
        assertOpens(home, "如何挑选一把好用的电钻", ActivityInformationsDetails.class, "id", "2");
    }

    @Test
    public void pullReloadsAndTheEndLoadsTheNextPage() {
        Activity home = startApp();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.rv_view);
        // The title changes in the store before the pull, so it appears only if the pull reloads
        // page 1.
        store.find("news", "news_id", "1").put("title", "五金展会今日闭幕");
        drag(home, list, 600);
        assertEquals("apps/index/index?page=1", lastCall());
        waitForText(home, "五金展会今日闭幕");

        scrollToEnd(list);
        // At the end of the list each push up asks for the next page: 2, then 3.
        drag(home, list, -600);
        assertEquals("apps/index/index?page=2", lastCall());
        scrollToEnd(list);
        waitForText(home, "反光背心 施工马甲");
        drag(home, list, -600);
        assertEquals("apps/index/index?page=3", lastCall());
        int calls = server.getCalls().size();
        scrollToEnd(list);
        drag(home, list, -600);
        // After page 3 no further request is made, so a push at the end of the last page loads
        // nothing.
        assertEquals(calls, server.getCalls().size());
    }
}
