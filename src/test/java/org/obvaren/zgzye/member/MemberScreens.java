package org.obvaren.zgzye.member;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fragment.FragmentMyNew;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;

/**
 * The member screens' way in: the "我的" tab of the started app, scrolled and pulled as a finger
 * would.
 */
public abstract class MemberScreens extends ShopTestBase {

    /** Starts the app for the seeded buyer and opens the "我的" tab. */
    protected Activity myTab() {
        return myTab(BUYER_PHONE);
    }

    /**
     * Logs phone in before the app starts. It then waits for that user's name, so the tab has
     * loaded before returning.
     */
    protected Activity myTab(String phone) {
        loginAs(phone);
        Activity home = startApp();
        click(home.findViewById(R.id.m_rel_my));
        waitForText(home, store.userByPhone(phone).getString("username"));
        return home;
    }

    protected View myTabView(int id) {
        // Reads through FragmentMyNew's static instance, so call it only after the tab has been
        // opened.
        return FragmentMyNew.sFragmentMyNew.getView().findViewById(id);
    }

    /** Scrolls the "我的" tab down until text shows, and gives it. */
    protected TextView scrollTo(Activity home, String text) {
        RecyclerView list = (RecyclerView) myTabView(R.id.rv_view);
        // At most 30 steps of 120 px, 3600 px in all. Each step lets the list lay out new rows
        // before the next check.
        for (int i = 0; i < 30 && findText(home, text) == null; i++) {
            list.scrollBy(0, 120);
            step();
        }
        return waitForText(home, text);
    }

    /** Hands the child's result to the parent that started it with request, as the system does. */
    protected void giveBack(Activity parent, Intent request, Activity child) {
        // The result code and data are read from the child as it set them. Settle then runs the
        // parent's handling.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }
}
