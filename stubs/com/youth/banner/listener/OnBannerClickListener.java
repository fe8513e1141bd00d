// Stand-in for com.youth.banner.listener.OnBannerClickListener (youth Banner, not served by a registry).
package com.youth.banner.listener;

/**
 * 轮播图点击回调，position 从 1 开始
 */
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
