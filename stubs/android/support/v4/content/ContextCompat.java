// Stand-in for android.support.v4 ContextCompat (not served by a registry).
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Resource and permission look-ups handed on to the framework's Context (API 23 and later).
 */
public class ContextCompat {

    protected ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        // Needs API 23; the library's ContextCompat falls back to older calls below it.
        return context.getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
