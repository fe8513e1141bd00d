package com.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn as a circle (head pictures): its background and image are clipped to the
 * largest circle centred in the view.
 */
public class RoundImageView extends ImageView {
    private Path mClipPath = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The clip covers draw as a whole, so the background is cut to the circle along with the
     * image.
     */
    @Override
    public void draw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Before layout there is no size to build a circle from, so the view draws unclipped.
        if (w == 0 || h == 0) {
            super.draw(canvas);
            return;
        }
        mClipPath.reset();
        // The radius is half the shorter side: a 100x60 view gets a circle of radius 30 centred at
        // 50,30.
        mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restore();
    }
}
