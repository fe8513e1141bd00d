/*
 * Base activity that creates a SwipeBackLayout in onCreate and attaches it in onPostCreate, which
 * runs after a subclass's onCreate has finished.
 */
package com.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.base.swipeback.SwipeBackLayout;

/**
 * 可以右滑关闭的Activity
 */
public abstract class BaseBackActiviy extends FragmentActivity {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSwipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        // Returns null if called before onCreate has run.
        return mSwipeBackLayout;
    }
}
