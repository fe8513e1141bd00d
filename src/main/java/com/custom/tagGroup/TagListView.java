package com.custom.tagGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out in rows that wrap to the next line when full. Each tag is a TagView made from the
 * layout set by initStyle, with its title as text and the given background; a tap goes to the
 * OnTagClickListener, which usually marks that tag with setCheckedTag.
 */
public class TagListView extends ViewGroup {
    private final List<Tag> mTags = new ArrayList<Tag>();
    private int mTagLayoutId;
    private int mTagBackgroundResId;
    private OnTagClickListener mOnTagClickListener;
    private int mHorizontalSpacing;
    private int mVerticalSpacing;

    public interface OnTagClickListener {
        void onTagClick(TagView tagView, Tag tag);
    }

    public TagListView(Context context) {
        this(context, null);
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mHorizontalSpacing = (int) (8 * density + 0.5f);
        mVerticalSpacing = (int) (8 * density + 0.5f);
    }

    /**
     * Layout of each tag view (its root must be a TagView) and the background tags start with.
     */
    public void initStyle(int tagLayoutId, int tagBackgroundResId) {
        mTagLayoutId = tagLayoutId;
        mTagBackgroundResId = tagBackgroundResId;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void clearAllTag() {
        mTags.clear();
        removeAllViews();
    }

    public void addTag(final Tag tag) {
        mTags.add(tag);
        final TagView tagView = (TagView) LayoutInflater.from(getContext()).inflate(mTagLayoutId, this, false);
        tagView.setText(tag.getTitle());
        if (mTagBackgroundResId != 0) {
            tagView.setBackgroundResource(mTagBackgroundResId);
        }
        tagView.setTag(tag);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tagView, tag);
                }
            }
        });
        addView(tagView);
    }

    /**
     * Marks tag (shown by tagView) as the only selected one: it gets checkedBgResId and
     * checkedTextColor, every other tag goes back to normalBgResId and normalTextColor.
     */
    public void setCheckedTag(TagView tagView, Tag tag, int normalBgResId, int checkedBgResId,
                              int normalTextColor, int checkedTextColor) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof TagView)) {
                continue;
            }
            TagView view = (TagView) child;
            Tag viewTag = (Tag) view.getTag();
            if (view == tagView) {
                view.setBackgroundResource(checkedBgResId);
                view.setTextColor(checkedTextColor);
                if (viewTag != null) {
                    viewTag.setChecked(true);
                }
            } else {
                view.setBackgroundResource(normalBgResId);
                view.setTextColor(normalTextColor);
                if (viewTag != null) {
                    viewTag.setChecked(false);
                }
            }
        }
        tag.setChecked(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxRight = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x + w > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            x += w;
            usedWidth = Math.max(usedWidth, x);
            x += mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
        int height = y + lineHeight + getPaddingBottom();
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x + w > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
