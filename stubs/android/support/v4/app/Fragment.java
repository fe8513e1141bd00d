// Stand-in for android.support.v4 Fragment (not served by a registry).
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A support fragment. The framework's fragments do the work: each support fragment owns one
 * framework fragment (its {@link HostFragment}), which the framework's FragmentManager adds,
 * shows, hides and drives through its lifecycle; the host hands every lifecycle call on to this
 * fragment. It is not itself a subclass of android.app.Fragment, because that class's
 * getActivity() and getChildFragmentManager() are final and return the framework types, while
 * support code expects FragmentActivity and the support FragmentManager.
 */
public class Fragment {

    final HostFragment mHost;

    private FragmentManager mChildFragmentManager;

    private boolean mUserVisibleHint = true;

    public Fragment() {
        mHost = new HostFragment();
        mHost.mFragment = this;
    }

    /** The support fragment behind a framework fragment, or null if it is not one of ours. */
    static Fragment fromHost(android.app.Fragment fragment) {
        if (fragment instanceof HostFragment) {
            return ((HostFragment) fragment).mFragment;
        }
        return null;
    }

    // ---- state handed on to the framework fragment ----

    public final FragmentActivity getActivity() {
        return (FragmentActivity) mHost.getActivity();
    }

    public final Resources getResources() {
        return mHost.getResources();
    }

    public final String getString(int resId) {
        return mHost.getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return mHost.getString(resId, formatArgs);
    }

    public void setArguments(Bundle args) {
        mHost.setArguments(args);
    }

    public final Bundle getArguments() {
        return mHost.getArguments();
    }

    public View getView() {
        return mHost.getView();
    }

    public final boolean isAdded() {
        return mHost.isAdded();
    }

    /** The manager for the fragments placed inside this fragment's views. */
    public final FragmentManager getChildFragmentManager() {
        // The framework makes a new child manager when a removed fragment is added again.
        android.app.FragmentManager manager = mHost.getChildFragmentManager();
        if (mChildFragmentManager == null || mChildFragmentManager.mManager != manager) {
            mChildFragmentManager = new FragmentManager(manager);
        }
        return mChildFragmentManager;
    }

    public void setMenuVisibility(boolean menuVisible) {
        mHost.setMenuVisibility(menuVisible);
    }

    /**
     * Set by the pager adapters: true for the page the user sees. Kept here only; the framework
     * fragment's own hint (which can defer its start) is left alone.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    void setInitialSavedState(android.app.Fragment.SavedState state) {
        mHost.setInitialSavedState(state);
    }

    public void startActivity(Intent intent) {
        mHost.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        mHost.startActivityForResult(intent, requestCode);
    }

    // ---- lifecycle, called by the host ----

    public void onAttach(Context context) {
        Activity activity = mHost.getActivity();
        if (activity != null) {
            onAttach(activity);
        }
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    /**
     * The framework fragment that the framework's FragmentManager holds for a support fragment.
     * Public and static with a public no-argument constructor, as the framework requires of every
     * fragment class. One re-created by the framework from saved state has no support fragment
     * and shows nothing.
     */
    public static class HostFragment extends android.app.Fragment {

        Fragment mFragment;

        public HostFragment() {
        }

        /** The support fragment this host stands for (null for a re-created host). */
        public Fragment getSupportFragment() {
            return mFragment;
        }

        @Override
        public void onAttach(Context context) {
            // The host calls super itself, so a subclass that skips super is never caught, unlike
            // the library, which throws SuperNotCalledException.
            super.onAttach(context);
            if (mFragment != null) {
                mFragment.onAttach(context);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mFragment != null) {
                mFragment.onCreate(savedInstanceState);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The library would re-create the subclass by its class name and restore it; here such
            // a host keeps an empty view.
            if (mFragment == null) {
                return null;
            }
            return mFragment.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (mFragment != null) {
                mFragment.onViewCreated(view, savedInstanceState);
            }
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            if (mFragment != null) {
                mFragment.onActivityCreated(savedInstanceState);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            if (mFragment != null) {
                mFragment.onStart();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (mFragment != null) {
                mFragment.onResume();
            }
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            if (mFragment != null) {
                mFragment.onHiddenChanged(hidden);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (mFragment != null) {
                mFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            if (mFragment != null) {
                mFragment.onSaveInstanceState(outState);
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (mFragment != null) {
                mFragment.onPause();
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            if (mFragment != null) {
                mFragment.onStop();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (mFragment != null) {
                mFragment.onDestroyView();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (mFragment != null) {
                mFragment.onDestroy();
            }
        }

        @Override
        public void onDetach() {
            super.onDetach();
            if (mFragment != null) {
                mFragment.onDetach();
            }
        }
    }
}
