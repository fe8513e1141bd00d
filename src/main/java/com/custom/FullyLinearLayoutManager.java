package com.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list layout for lists inside a ScrollView: there the list is given no height limit
 * and so is measured with every item, as tall as all of them, and the ScrollView scrolls it.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
