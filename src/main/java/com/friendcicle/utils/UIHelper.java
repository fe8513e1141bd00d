package com.friendcicle.utils;

import android.content.Context;

/**
 * Screen unit helpers of the industry circle.
 */
public class UIHelper {

    /**
     * dp to pixels, rounded: 8dp is 16px on a 2.0 density screen.
     */
    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the cast rounds instead of truncating: 1.5dp at density 1.5 is 2.25,
        // which gives 2px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
