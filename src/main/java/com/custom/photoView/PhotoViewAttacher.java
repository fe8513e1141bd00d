package com.custom.photoView;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: the picture first fits the view centred; two fingers zoom it
 * between 1x and 3x, a double tap switches between 1x and 2.5x at the tapped point, and a zoomed
 * picture is dragged with one finger without leaving an empty edge. A single tap on the picture
 * goes to the OnPhotoTapListener with the tapped point as fractions (0..1) of the picture's width
 * and height.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.5f;
    private static final float MAX_SCALE = 3.0f;

    private ImageView mImageView;
    /**
     * The base matrix fits the picture to the view, the supp matrix holds the user's zoom and pan,
     * and the draw matrix is the base followed by the supp.
     */
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final float[] mMatrixValues = new float[9];
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private OnPhotoTapListener mPhotoTapListener;

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        // Only the MATRIX scale type makes the ImageView use the matrix given to setImageMatrix.
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        mImageView.setOnTouchListener(this);
        mImageView.addOnLayoutChangeListener(this);
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // A pinch is only applied while it can still move toward the allowed range, and
                // the result is clamped to it: at 2.8x a factor of 1.2 gives 3.0x, so the picture
                // is scaled by 3.0/2.8.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE || factor > 1f)) {
                    float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                    mSuppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplayMatrix();
                }
                return true;
            }
        });
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // No panning during a pinch.
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                // The gesture distance is the old position minus the new one, so it is negated to
                // move the picture with the finger.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Below 2.5x a double tap goes to 2.5x; at or above it goes back to 1x.
                float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
                mSuppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mPhotoTapListener != null) {
                    RectF displayRect = getDisplayRect();
                    if (displayRect != null && displayRect.contains(e.getX(), e.getY())) {
                        // Example: a picture shown from x 100 with a width of 400, tapped at x
                        // 300, gives 0.5.
                        float xResult = (e.getX() - displayRect.left) / displayRect.width();
                        float yResult = (e.getY() - displayRect.top) / displayRect.height();
                        mPhotoTapListener.onPhotoTap(mImageView, xResult, yResult);
                    }
                }
                return true;
            }
        });
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    /**
     * Fits a new picture again at 1x; called whenever the image view gets a new drawable or size.
     */
    public void update() {
        mSuppMatrix.reset();
        updateBaseMatrix(mImageView.getDrawable());
        checkAndDisplayMatrix();
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (mImageView.getDrawable() == null) {
            return false;
        }
        // This is decided once per gesture, on the down event: at 1x the parent may still take the
        // drag, for example to turn pages.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            // Inside a pager, a zoomed picture keeps the drag for itself.
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        }
        boolean handled = mScaleDetector.onTouchEvent(ev);
        // |= instead of || so the gesture detector sees every event even when the scale detector
        // has handled it.
        handled |= mGestureDetector.onTouchEvent(ev);
        return handled;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        // A change of size refits the base matrix but keeps the user's zoom, unlike update.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateBaseMatrix(mImageView.getDrawable());
            checkAndDisplayMatrix();
        }
    }

    private float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        // The scale is the length of the matrix's first column. With no rotation this is just the
        // x scale.
        return (float) Math.sqrt(Math.pow(mMatrixValues[Matrix.MSCALE_X], 2)
                + Math.pow(mMatrixValues[Matrix.MSKEW_Y], 2));
    }

    private void updateBaseMatrix(Drawable d) {
        mBaseMatrix.reset();
        if (d == null) {
            return;
        }
        float viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        float viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        int drawableWidth = d.getIntrinsicWidth();
        int drawableHeight = d.getIntrinsicHeight();
        // Before layout, or for a drawable with no intrinsic size, the base matrix stays the
        // identity.
        if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        // CENTER fits the whole picture inside the view, keeps its aspect ratio and centres it.
        mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(rect);
        return rect;
    }

    /**
     * Keeps the picture centred where it is smaller than the view and without empty edges where it
     * is larger, then shows it.
     */
    private void checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float viewHeight = mImageView.getHeight();
            float viewWidth = mImageView.getWidth();
            float deltaX = 0;
            float deltaY = 0;
            // Example: in a 1000px-high view, a picture 600px high with its top at 100 gets deltaY
            // = 200 - 100 = 100, which centres it. A picture taller than the view only moves to
            // close a gap at the top or bottom.
            if (rect.height() <= viewHeight) {
                deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
            if (rect.width() <= viewWidth) {
                deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
            mSuppMatrix.postTranslate(deltaX, deltaY);
        }
        // The matrix is applied even when there is no drawable.
        mImageView.setImageMatrix(getDrawMatrix());
    }
}
