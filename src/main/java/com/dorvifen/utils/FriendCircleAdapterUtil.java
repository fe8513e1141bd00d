package com.dorvifen.utils;

import android.app.Activity;

import com.dorvifen.adapter.FriendCircleAdapter;
import com.dorvifen.mvp.presenter.DynamicPresenterImpl;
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
