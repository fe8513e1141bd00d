package com.zalmevan.presenter;

import android.content.Context;

/**
 * Presenter of the member page (FragmentMyNew), which loads its data through MyNewModel and only
 * creates this presenter.
 */
public class MyNewPresenter {
    private Context context;

    public MyNewPresenter(Context context) {
        // Only kept; this presenter makes no calls.
        this.context = context;
    }
}
