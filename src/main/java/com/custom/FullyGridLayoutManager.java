package com.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout of spanCount columns for grids inside a ScrollView: there the grid is given no
 * height limit and so is measured with every row, as tall as all of them, and the ScrollView
 * scrolls it.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
