package com.custom.tagGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The view of one tag in a TagListView; the tag layout given to TagListView.initStyle has this
 * view as its root.
 */
public class TagView extends TextView {

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
