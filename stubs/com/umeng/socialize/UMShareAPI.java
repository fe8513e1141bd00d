// Stand-in for com.umeng.socialize.UMShareAPI (Umeng share, a host sharing service; not served by a registry).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享入口。没有第三方平台界面，所以 onActivityResult 没有要处理的结果；
 * 本地记下每次分享 (平台、标题、文字、链接)。
 */
public class UMShareAPI {

    private static UMShareAPI sInstance;

    private final List<String> mShares = new ArrayList<>();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Umeng's UMShareAPI needs this call to deliver a platform app's share result; this stub
     * ignores all arguments.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 分享没有打开第三方界面，不会有返回结果
    }

    synchronized void record(SHARE_MEDIA platform, String title, String text, String targetUrl) {
        mShares.add(platform + "|" + title + "|" + text + "|" + targetUrl);
    }

    /**
     * 记下的分享，按发生顺序，每条为 "平台|标题|文字|链接"
     */
    public synchronized List<String> getSharedRecords() {
        return new ArrayList<>(mShares);
    }
}
