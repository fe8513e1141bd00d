// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share, a host sharing service; not served by a registry).
package com.umeng.socialize.bean;

/**
 * 分享平台
 */
public enum SHARE_MEDIA {
    /**
     * Only five platforms exist here, while Umeng's SHARE_MEDIA lists many more.
     */
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
