package com.view.wheelview.adapter;

import android.content.Context;

/**
 * Items of a WheelView taken from an array; each item is shown as its toString.
 */
public class ArrayWheelAdapter<T> {
    private Context context;
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    /**
     * An index outside 0 to length-1 gives null; a null item inside the range gives an empty text.
     */
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            T item = items[index];
            return item == null ? "" : item.toString();
        }
        return null;
    }
}
