package com.friendcicle.viewholder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.friendcicle.mvp.presenter.DynamicPresenterImpl;

/**
 * Binds one row of the industry circle list: FriendCircleAdapter keeps one item view per row and
 * hands it each item shown in that row.
 */
public interface BaseItemView<T> {
    /**
     * Called again with each item shown in the row, so it must replace whatever the previous item
     * left in v.
     */
    void onBindData(int position, @NonNull View v, @NonNull T data, int dynamicType);

    Activity getActivityContext();

    void setActivityContext(Activity context);

    void setPresenter(DynamicPresenterImpl iPresenter);

    DynamicPresenterImpl getPresenter();
}
