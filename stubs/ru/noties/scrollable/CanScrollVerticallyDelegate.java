// Stand-in for ru.noties.scrollable.CanScrollVerticallyDelegate (noties Scrollable, not served by a registry).
package ru.noties.scrollable;

/**
 * 告诉 ScrollableLayout 里面的内容还能否朝 direction 方向滚动 (负数向上，正数向下)
 */
public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
