/*
 * Robolectric tests of app start-up. Launching the app lands on the main home screen, and its tab
 * labels and second-tab fragment follow the stored index_template setting. Start-up still reaches
 * the home screen when the start endpoint answers ok with no data. An offline launch of the
 * welcome screen shows a dialog and makes no server call. All tests share the fake server and
 * store from ShopTestBase, and changing the store's template only takes effect on the next start.
 */
package org.obvaren.zgzye.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.activity.ActivityMainHome;
import com.activity.ActivityWelcome;
import com.alibaba.fastjson.JSONObject;
import com.common.LSharePreference;
import com.fragment.Fragment1;
import com.fragment.Fragment2;
import com.fragment.Fragment3;
import com.shopserver.ApiRequest;
import com.shopserver.Endpoint;
import com.shopserver.ShopServer;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;

import java.util.Arrays;

public class StartTest extends ShopTestBase {

    /**
     * Starts the app and checks that the fragment tagged "0" is Fragment1. It then clicks the
     * second tab, so the fragment tagged "1" exists for the caller to inspect.
     */
    private ActivityMainHome startAndOpenSecondTab() {
        ActivityMainHome home = (ActivityMainHome) startApp();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("0") instanceof Fragment1);
        click(home.findViewById(R.id.m_rel_two));
        return home;
    }

    /**
     * Reads the five tab labels in on-screen order and joins them in List.toString form, such as
     * "[a, b, c, d, e]". A whole tab bar can then be checked with one assertEquals.
     */
    private String tabs(Activity home) {
        return Arrays.asList(
                ((android.widget.TextView) home.findViewById(R.id.tv_one)).getText(),
                ((android.widget.TextView) home.findViewById(R.id.tv_two)).getText(),
                ((android.widget.TextView) home.findViewById(R.id.tv_three)).getText(),
                ((android.widget.TextView) home.findViewById(R.id.tv_four)).getText(),
                ((android.widget.TextView) home.findViewById(R.id.tv_my)).getText()).toString();
    }

    @Test
    public void startKeepsSettingsAndShowsTheTemplatesTabs() {
        ActivityMainHome home = startAndOpenSecondTab();
        assertEquals("[首页, 产品, 资讯, 企业, 我的]", tabs(home));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("1") instanceof Fragment3);
        // The start call must leave the phone number and template "1" in the shared preferences.
        assertEquals("400-800-1234", LSharePreference.getInstance(app()).getString("callphone"));
        assertEquals("1", LSharePreference.getInstance(app()).getString("index_template"));

        // The template is changed in the store and the app is started again to pick it up. With
        // "2" the second and third labels differ and the second tab becomes Fragment2 instead of
        // Fragment3.
        store.setIndexTemplate("2");
        home = startAndOpenSecondTab();
        assertEquals("[首页, 资讯, 产品, 行业圈, 我的]", tabs(home));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("1") instanceof Fragment2);
        assertEquals("2", LSharePreference.getInstance(app()).getString("index_template"));
    }

    @Test
    public void startGoesOnWhenTheSettingsCanNotBeRead() {
        // Replaces the start endpoint with an ok reply carrying null data. The app must still
        // reach the home screen without that payload.
        server.register("apps/start/index", new Endpoint() {
            @Override
            public JSONObject handle(ApiRequest request) {
                return ShopServer.ok(null);
            }
        });
        assertTrue(startApp() instanceof ActivityMainHome);
    }

    @Test
    public void offlineStartShowsTheDialog() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the welcome screen starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityWelcome welcome = start(ActivityWelcome.class);
        Dialog dialog = shownDialog();
        assertNotNull(dialog);
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("网络未连接,是否连接？"));
        // While offline the server must see no calls, and cancelling the dialog must finish the
        // welcome screen.
        assertTrue(server.getCalls().isEmpty());
        click(dialog.findViewById(R.id.cancle));
        assertTrue(welcome.isFinishing());
    }
}
