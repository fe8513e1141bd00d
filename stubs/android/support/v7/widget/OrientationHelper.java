// Stand-in for android.support.v7 OrientationHelper (not served by a registry).
package android.support.v7.widget;

import android.widget.LinearLayout;

/**
 * Holds the two orientation constants that the layout managers take.
 */
public abstract class OrientationHelper {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    public static final int VERTICAL = LinearLayout.VERTICAL;

    private OrientationHelper() {
    }
}
