/*
 * Drives the buyer-facing shop screens: shop lists on the home screen and the category screen, and
 * a shop's own page with its products, coupons, intro, photos, follow button and chat entry. It
 * also covers the nearby-shops map and sending a location from a chat. Helpers reach views that
 * the activity's own lookups miss: clickRow walks up to an AdapterView to fire item clicks, and
 * topWindow reads the newest window added to the window manager so popups can be searched. Tests
 * that set the location system property clear it in a finally block, so later tests start without
 * it.
 */
package org.obvaren.zgzye.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.activity.ActivityCompanyNew;
import com.activity.ActivityMainHome;
import com.activity.ActivityOverlayMap;
import com.activity.ActivityShopClassify;
import com.activity.mapactivity.ActivityOverlay;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.cjj.MaterialRefreshLayout;
import com.common.LSharePreference;
import com.common.UserUntil;

import android.support.v7.widget.RecyclerView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.LocationMessage;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class ShopsTest extends ShopTestBase {

    /** Taps the list row that shows this text. */
    private void clickRow(Activity activity, String text) {
        View row = waitForText(activity, text);
        // Climbs from the text's view to the direct child of its nearest AdapterView ancestor; the
        // text must sit inside such a list row.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        // An item click reaches the list's item listener with this row's position and id.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // settle lets the work started by the click run before the caller checks the result.
        settle();
    }

    /** The content of the window shown last (a popup). */
    static View topWindow() {
        // WindowManagerGlobal keeps every added root view in its mViews list, in the order the
        // views were added, and the list is read by reflection.
        Object global = ReflectionHelpers.callStaticMethod(android.view.WindowManagerGlobal.class, "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        // The last view is the newest window, such as a popup just shown; with no windows, get(-1)
        // throws.
        return views.get(views.size() - 1);
    }

    @Test
    public void shopsByCategoryThenOpenOne() {
        loginAs(BUYER_PHONE);
        // The preference is written before the home activity starts.
        LSharePreference.getInstance(app()).setString("index_template", "1");
        Activity home = start(ActivityMainHome.class);
        clickText(home, "企业");
        waitForText(home, "永信五金机电");
        // Only the default category's shops show until another category is chosen.
        assertNull(findText(home, "华美建材"));
        clickText(home, "建材装饰");
        waitForText(home, "华美建材");
        // The shop list is an AdapterView, so the row is opened with an item click.
        clickRow(home, "华美建材");
        Activity shop = follow();
        assertTrue(shop instanceof ActivityCompanyNew);
        waitForText(shop, "板材、涂料、石膏板");

        Activity classify = start(ActivityShopClassify.class);
        waitForText(classify, "永信五金机电");
        assertNull(findText(classify, "宏达劳保用品"));
        clickText(classify, "劳保安防");
        waitForText(classify, "宏达劳保用品");
        clickText(classify, "五金工具");
        waitForText(classify, "永信五金机电");
    }

    @Test
    public void aFullPageOfFoundShopsStaysWhenNoMoreCome() {
        // Nine clones of company 1, with ids 10 to 18, plus the original give ten shops for the
        // search below.
        for (int i = 0; i < 9; i++) {
            JSONObject copy = (JSONObject) store.find("companies", "company_id", "1").clone();
            copy.put("company_id", String.valueOf(10 + i));
            store.list("companies").add(copy);
        }
        loginAs(BUYER_PHONE);
        LSharePreference.getInstance(app()).setString("index_template", "1");
        Activity home = start(ActivityMainHome.class);
        clickText(home, "企业");
        waitForText(home, "永信五金机电");
        type((EditText) shown(home.getWindow().getDecorView(), R.id.edittext), "永信");
        click(shown(home.getWindow().getDecorView(), R.id.search));
        View shops = waitForText(home, "永信五金机电");
        // Walks up from the shop's text to the refresh layout that wraps the list.
        while (!(shops instanceof MaterialRefreshLayout)) {
            shops = (View) shops.getParent();
        }
        // A refused pull-up shows the server's error, and an offline one fails too. A final
        // pull-up that brings no new shops must keep the page already shown.
        pullUpRefused(home, shops, "apps/company/index");
        assertEquals("参数错误", latestToast());
        pullUpOffline(home, shops);
        pullUp(shops);
        assertNotNull(findText(home, "永信五金机电"));
    }

    private void clickInPopup(String text) {
        click(findText(topWindow(), text));
    }

    @Test
    public void shopPageProductsCouponsInfoFollowAndContact() {
        loginAs(BUYER_PHONE);
        Bundle extras = new Bundle();
        extras.putString("id", "1");
        Activity shop = start(ActivityCompanyNew.class, extras);
        waitForText(shop, "永信五金机电");
        waitForText(shop, "满500.00元可用");
        List<String> texts = visibleTexts(shop);
        // By default, the tape measure is listed before the screwdriver.
        assertTrue(texts.indexOf("得力钢卷尺5米") < texts.indexOf("世达十字螺丝刀"));
        waitForText(shop, "东成角磨机 S1M-FF03-100A");
        // The 收藏榜 ranking reorders the products so the drill comes before the tape measure.
        clickText(shop, "收藏榜");
        texts = visibleTexts(shop);
        assertTrue(texts.indexOf("博世手电钻 GSB 550") < texts.indexOf("得力钢卷尺5米"));
        View products = shop.findViewById(R.id.llgrid);
        while (!(products instanceof MaterialRefreshLayout)) {
            products = (View) products.getParent();
        }
        pullUpOffline(shop, products);
        assertEquals("网络错误", latestToast());

        assertEquals("+关注", ((TextView) shop.findViewById(R.id.btn_collect)).getText().toString());
        click(shop.findViewById(R.id.btn_collect));
        assertEquals("关注成功", latestToast());
        waitForText(shop, "已关注");
        // The follow record is present after following and gone after unfollowing.
        assertNotNull(store.collect("1", "3", "1"));
        click(shop.findViewById(R.id.btn_collect));
        assertEquals("已取消关注", latestToast());
        waitForText(shop, "+关注");
        assertNull(store.collect("1", "3", "1"));

        click(shop.findViewById(R.id.rel_2));
        // The 商铺简介 entry is found in the popup window rather than in the activity.
        clickInPopup("商铺简介");
        waitForText(follow(), "十五年五金机电批发，品牌工具一站采购。");
        click(shop.findViewById(R.id.rel_2));
        clickInPopup("商铺相册");
        final Activity photos = follow();
        // The photos load after the screen opens, so the test waits until the adapter holds two.
        waitFor("the two photos", new Condition() {
            @Override
            public boolean holds() {
                return ((RecyclerView) photos.findViewById(R.id.rvPhoto)).getAdapter().getItemCount() == 2;
            }
        });

        click(shop.findViewById(R.id.rel_3));
        clickInPopup("联系客服");
        final List<String> chats = new ArrayList<String>();
        // The callback fills chats, which is read only after settle.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                for (Conversation c : conversations) {
                    chats.add(c.getTargetId() + " " + c.getConversationTitle());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        settle();
        // The 联系客服 entry opens a conversation with target c_1, titled with the shop's name.
        assertTrue(chats.toString(), chats.contains("c_1 永信五金机电"));
    }

    @Test
    public void nearbyShopsOnTheMap() {
        // The location is given as latitude, longitude and city.
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "31.30,120.60,苏州市");
        try {
            LSharePreference.getInstance(app()).setString("index_template", "1");
            Activity home = start(ActivityMainHome.class);
            click(home.findViewById(R.id.ll_loc));
            Activity map = follow();
            assertTrue(map instanceof ActivityOverlayMap);
            waitForText(map, "苏州市");
            waitForText(map, "标记 31.270000,120.630000");
            // The map offers three nearby shops.
            clickText(map, "查看附近企业(3)");
            waitForText(map, "华美建材");
            List<String> texts = visibleTexts(map);
            // The nearby list is in a fixed order, and the two assertions check all three
            // positions.
            assertTrue(texts.indexOf("华美建材") < texts.indexOf("永信五金机电"));
            assertTrue(texts.indexOf("永信五金机电") < texts.indexOf("宏达劳保用品"));
            click(findText(map, "华美建材"));
            Activity shop = follow();
            assertTrue(shop instanceof ActivityCompanyNew);
            waitForText(shop, "板材、涂料、石膏板");
        } finally {
            System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
        }
    }

    @Test
    public void sendMyLocationInAChat() {
        // This location adds a street and a full address after the city.
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "31.27,120.63,苏州市,东方大道,苏州市吴中区东方大道88号");
        try {
            final List<String> sent = new ArrayList<String>();
            // Takes the location provider registered on RongIM and starts it directly.
            RongIM.LocationProvider provider = ReflectionHelpers.getStaticField(RongIM.class, "sLocationProvider");
            provider.onStartLocation(app(), new RongIM.LocationProvider.LocationCallback() {
                @Override
                public void onSuccess(LocationMessage message) {
                    // A success records latitude, longitude and POI, and a failure records its
                    // message, so either outcome ends up in sent.
                    sent.add(message.getLat() + "," + message.getLng() + " " + message.getPoi());
                }

                @Override
                public void onFailure(String msg) {
                    sent.add(msg);
                }
            });
            Activity map = follow();
            assertTrue(map instanceof ActivityOverlay);
            waitForText(map, "发送位置");
            clickText(map, "发送");
            // Exactly one success must arrive, with the address as its POI, and the map screen
            // then finishes.
            assertEquals("[31.27,120.63 苏州市吴中区东方大道88号]", sent.toString());
            assertTrue(map.isFinishing());
        } finally {
            System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
        }
    }

    @Test
    public void searchGuestFollowUnknownShopAndNoLocation() {
        loginAs(BUYER_PHONE);
        LSharePreference.getInstance(app()).setString("index_template", "1");
        Activity home = start(ActivityMainHome.class);
        // m_rel_four opens the shop list on the home screen.
        click(home.findViewById(R.id.m_rel_four));
        waitForText(home, "永信五金机电");
        type(home, R.id.edittext, "不锈钢");
        click(home.findViewById(R.id.search));
        assertEquals("暂无搜索结果！", latestToast());
        // A search with no results shows a toast and clears the list.
        assertNull(findText(home, "永信五金机电"));

        UserUntil.OutLogin(app());
        Bundle extras = new Bundle();
        extras.putString("id", "2");
        Activity shop = start(ActivityCompanyNew.class, extras);
        int followers = store.collectCount("3", "2");
        click(waitForText(shop, "+关注"));
        assertEquals("请先登录", latestToast());
        // A logged-out follow is refused and the follower count stays the same.
        assertEquals(followers, store.collectCount("3", "2"));
        // Id 99 belongs to no shop.
        extras.putString("id", "99");
        start(ActivityCompanyNew.class, extras);
        assertEquals("店铺不存在", latestToast());

        LSharePreference.getInstance(app()).setString("locLat", "30.20");
        LSharePreference.getInstance(app()).setString("loclng", "120.25");
        Activity map = start(ActivityOverlayMap.class);
        // With no location property set, locating fails. The map still offers three nearby shops,
        // listed in a different order from nearbyShopsOnTheMap.
        assertTrue(latestToast().startsWith("定位失败"));
        clickText(map, "查看附近企业(3)");
        List<String> texts = visibleTexts(map);
        assertTrue(texts.indexOf("宏达劳保用品") < texts.indexOf("华美建材"));
    }
}
