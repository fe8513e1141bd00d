package com.friendcicle.mvp.view;

import android.support.annotation.NonNull;

import java.util.ArrayList;

/**
 * The industry circle list as DynamicPresenterImpl updates it. For praise and collect the
 * presenter passes the post's position, the call's code ("40000" when it succeeded), the
 * server's hint and "true" for an added or "false" for a removed praise or collect.
 */
public interface DynamicView {
    /**
     * The third argument carries the server's hint, whatever the parameter is called.
     */
    void refreshPraiseData(int currentDynamicPos, String praisecode, String praisenum, String state);

    void refreshCollectData(int currentDynamicPos, String collectcode, String praisenum, String state);

    /**
     * Opens the picture viewer on photoAddress at curSelectedPos.
     */
    void showPhoto(@NonNull ArrayList<String> photoAddress, int curSelectedPos);
}
