// Stand-in for ru.noties.scrollable.OnScrollChangedListener (noties Scrollable, not served by a registry).
package ru.noties.scrollable;

/**
 * ScrollableLayout 的滚动值变化回调
 */
public interface OnScrollChangedListener {
    void onScrollChanged(int y, int oldY, int maxY);
}
