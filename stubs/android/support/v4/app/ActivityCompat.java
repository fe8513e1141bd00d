// Stand-in for android.support.v4 ActivityCompat (not served by a registry).
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

/**
 * Activity helpers handed on to the framework (API 23 and later). checkSelfPermission comes from
 * ContextCompat.
 */
public class ActivityCompat extends ContextCompat {

    protected ActivityCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls the API 23 method directly; the library also serves older releases.
        activity.requestPermissions(permissions, requestCode);
    }
}
