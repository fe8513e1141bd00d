// Stand-in for android.support.v4 FragmentManager (not served by a registry).
package android.support.v4.app;

/**
 * Wraps a framework FragmentManager (an activity's, or a fragment's child manager); support
 * fragments go in and out through their framework host fragments.
 */
public class FragmentManager {

    final android.app.FragmentManager mManager;

    FragmentManager(android.app.FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mManager.beginTransaction());
    }

    public Fragment findFragmentByTag(String tag) {
        // A host re-created from saved state gives null here; the library returns the restored
        // fragment.
        return Fragment.fromHost(mManager.findFragmentByTag(tag));
    }

    android.app.Fragment.SavedState saveFragmentInstanceState(Fragment fragment) {
        return mManager.saveFragmentInstanceState(fragment.mHost);
    }
}
