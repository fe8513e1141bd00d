package com.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Search box whose left drawable and hint (or text) are drawn centred as a block while it is not
 * being edited. translationLeft(true) moves them back to the left edge, as a focused box shows
 * them; translationLeft(false) centres them again.
 */
public class DrawableCenterEditText extends EditText {
    private boolean isLeft = false;

    public DrawableCenterEditText(Context context) {
        super(context);
    }

    public DrawableCenterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void translationLeft(boolean left) {
        isLeft = left;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isLeft) {
            Drawable drawableLeft = getCompoundDrawables()[0];
            CharSequence shown = getText().length() > 0 ? getText() : getHint();
            float textWidth = getPaint().measureText(shown == null ? "" : shown.toString());
            int drawableWidth = 0;
            if (drawableLeft != null) {
                drawableWidth = drawableLeft.getIntrinsicWidth() + getCompoundDrawablePadding();
            }
            float bodyWidth = textWidth + drawableWidth;
            // The block starts at the left padding; it is moved right by half the free space.
            float dx = (getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2;
            if (dx > 0) {
                canvas.save();
                canvas.translate(dx, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
