// Stand-in for com.chad.library.adapter.base.BaseItemDraggableAdapter (BaseRecyclerViewAdapterHelper, not served by a registry).
package com.chad.library.adapter.base;

import java.util.List;

/**
 * 可拖动排序的 BaseQuickAdapter。App 没有打开拖动，所以这里只是 BaseQuickAdapter 本身。
 */
public abstract class BaseItemDraggableAdapter<T> extends BaseQuickAdapter<T> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
