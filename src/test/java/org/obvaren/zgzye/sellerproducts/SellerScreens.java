package org.obvaren.zgzye.sellerproducts;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.ShopTestBase;

/**
 * What the seller's screens share: tabbed pages, dialogs, rows with a checkbox.
 */
public abstract class SellerScreens extends ShopTestBase {

    /** The page the screen's ViewPager shows. */
    public static View page(Activity a) {
        // The current page is the child whose left edge equals the pager's scroll offset. For
        // example, with 1080-pixel pages, the second page sits at left 1080 while scrollX is 1080.
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no current page");
    }

    protected View dialog() {
        // The assertion gives a readable failure instead of a NullPointerException on getWindow().
        assertNotNull("no dialog", shownDialog());
        return shownDialog().getWindow().getDecorView();
    }

    protected void confirm() {
        click(dialog().findViewById(R.id.confirm));
    }

    /** The view of id part in the row that shows text. */
    protected static View inRow(View root, String text, int part) {
        View row = findText(root, text);
        assertNotNull(text, row);
        // The first ancestor that contains part is taken as the row, so part must appear only once
        // in each row.
        while (row.findViewById(part) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(part);
    }

    /** Taps the checkbox (or switch) of the row that shows text; it toggles itself. */
    protected void tick(View root, String text, int box) {
        inRow(root, text, box).performClick();
        // settle() lets the toggle's effects run before the caller asserts.
        settle();
    }
}
