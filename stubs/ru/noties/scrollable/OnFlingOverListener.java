// Stand-in for ru.noties.scrollable.OnFlingOverListener (noties Scrollable, not served by a registry).
package ru.noties.scrollable;

/**
 * ScrollableLayout 的快速滑动到达最大滚动值后，剩下的距离 y 和时长 duration 交给内容继续滚动
 */
public interface OnFlingOverListener {
    void onFlingOver(int y, long duration);
}
