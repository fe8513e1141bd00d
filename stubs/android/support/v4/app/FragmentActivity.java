// Stand-in for android.support.v4 FragmentActivity (not served by a registry).
package android.support.v4.app;

import android.app.Activity;

/**
 * An activity that hosts support fragments. The framework's FragmentManager of the activity
 * does the work; getSupportFragmentManager() wraps it.
 */
public class FragmentActivity extends Activity {

    private FragmentManager mSupportFragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (mSupportFragmentManager == null) {
            // Wraps the framework manager; the library's FragmentActivity runs a manager of its
            // own instead.
            mSupportFragmentManager = new FragmentManager(getFragmentManager());
        }
        return mSupportFragmentManager;
    }
}
