/*
 * Checks the pop-up menu behind the shop page's search button. A signed-in buyer scrolls the home
 * list, opens a shop by its name, and then taps each menu entry in turn, asserting the message
 * screen, the call-confirm dialog and the way back home. openMenu opens the menu again before each
 * tap, so every entry is reached from a menu that is showing.
 */
package org.obvaren.zgzye.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.activity.ActivityCompanyNew;
import com.activity.ActivityMainHome;
import com.activity.ActivityMyMessage;

import org.junit.Test;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;
import org.robolectric.annotation.Config;

/**
 * Fixes the screen at 360 by 800 dp, so the list layout and the scroll offset used below are the
 * same on every run.
 */
@Config(qualifiers = "w360dp-h800dp")
public class TopMenuTest extends ShopTestBase {

    /**
     * Taps the search button and takes the newest popup the application shadow recorded. It must
     * exist and be showing; otherwise the content view returned would be an earlier menu's, or
     * there would be none.
     */
    private View openMenu(Activity screen) {
        click(screen.findViewById(R.id.btnsearch));
        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        assertNotNull(menu);
        assertTrue(menu.isShowing());
        return menu.getContentView();
    }

    @Test
    public void menuOpensMessagesHomeAndCallsTheShopPhone() {
        loginAs(BUYER_PHONE);
        Activity home = startApp();
        ((RecyclerView) home.findViewById(R.id.rv_view)).scrollBy(0, 1200);
        settle();
        clickText(home, "永信五金机电");
        Activity shop = follow();
        assertTrue(shop instanceof ActivityCompanyNew);

        // getNextStartedActivity takes the intent off the queue, so each assertion sees only what
        // its own menu tap started.
        click(openMenu(shop).findViewById(R.id.ll_message));
        assertEquals(ActivityMyMessage.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        click(openMenu(shop).findViewById(R.id.ll_kefu));
        Dialog dialog = shownDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("确定拨打电话吗？"));
        click(findText(dialog.getWindow().getDecorView(), "确定"));
        // Confirming in the dialog must start ACTION_CALL, not just a dial screen, with the shop's
        // number as its data.
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());

        click(openMenu(shop).findViewById(R.id.ll_home));
        assertEquals(ActivityMainHome.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // The home entry both starts ActivityMainHome and finishes the shop page.
        assertTrue(shop.isFinishing());
    }
}
