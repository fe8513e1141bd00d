/*
 * A static factory that passes its three arguments straight to FriendCircleAdapter, which holds
 * the given list itself, so changes to it show after notifyDataSetChanged.
 */
package com.friendcicle.utils;

import android.app.Activity;

import com.friendcicle.adapter.FriendCircleAdapter;
import com.friendcicle.mvp.presenter.DynamicPresenterImpl;
import com.entity.MomentsInfo;

import java.util.List;

/**
 * Builds the industry circle list adapter.
 */
public class FriendCircleAdapterUtil {

    public static FriendCircleAdapter getAdapter(Activity context, List<MomentsInfo.ListBean> list,
                                                 DynamicPresenterImpl presenter) {
        return new FriendCircleAdapter(context, list, presenter);
    }
}
