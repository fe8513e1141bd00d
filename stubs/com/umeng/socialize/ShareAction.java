// Stand-in for com.umeng.socialize.ShareAction (Umeng share, a host sharing service; not served by a registry).
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 一次分享。没有第三方平台也不联网：share() 在本地记下分享内容，
 * 随后在主线程回调所选平台的 onResult，即分享"成功"。
 */
public class ShareAction {

    private static final String TAG = "ShareAction";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public void share() {
        final SHARE_MEDIA sharePlatform = platform;
        final UMShareListener listener = callback;
        UMShareAPI.get(activity).record(sharePlatform, title, text, targetUrl);
        Log.i(TAG, "share " + sharePlatform + " " + title + " " + targetUrl + (media != null ? " +image" : ""));
        // No platform app or page is opened: the real ShareAction hands off to the chosen platform
        // and reports back when it returns, while here onResult is posted to the main thread right
        // away, a null platform gives onError, and the image is only noted in the log.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (sharePlatform == null) {
                    listener.onError(null, new IllegalStateException("没有选择分享平台"));
                } else {
                    listener.onResult(sharePlatform);
                }
            }
        });
    }
}
