// Stand-in for android.support.v4 SwipeRefreshLayout (not served by a registry).
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * Pull to refresh around one child. When the child is scrolled to its top, a downward drag pulls
 * a round progress indicator down from the top edge; released beyond the trigger distance it
 * starts refreshing and calls the OnRefreshListener, released earlier it goes back. While
 * refreshing the indicator stays shown until setRefreshing(false). setRefreshing never calls the
 * listener.
 */
public class SwipeRefreshLayout extends ViewGroup {

    private static final float DRAG_RATE = .5f;

    private static final int CIRCLE_DIAMETER = 40; // dips

    private static final int DEFAULT_TRIGGER_DISTANCE = 64; // dips

    public interface OnRefreshListener {
        void onRefresh();
    }

    private View mTarget;
    private final CircleView mCircleView;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mIsBeingDragged;
    private float mInitialDownY;
    private float mInitialMotionY;
    private final int mTouchSlop;
    private final int mCircleDiameter;
    private final int mTotalDragDistance;
    /** How far the indicator's top is below this view's top; negative while hidden. */
    private int mCircleOffsetTop;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mCircleDiameter = (int) (CIRCLE_DIAMETER * density);
        mTotalDragDistance = (int) (DEFAULT_TRIGGER_DISTANCE * density);
        mCircleOffsetTop = -mCircleDiameter;
        mCircleView = new CircleView(context);
        mCircleView.setVisibility(View.GONE);
        addView(mCircleView);
        setChildrenDrawingOrderEnabled(true);
    }

    /** The indicator is drawn last, over the child. */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int circleIndex = indexOfChild(mCircleView);
        if (circleIndex < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return circleIndex;
        }
        return i >= circleIndex ? i + 1 : i;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Shows or hides the refreshing indicator; the listener is not called. */
    public void setRefreshing(boolean refreshing) {
        setRefreshing(refreshing, false);
    }

    private void setRefreshing(boolean refreshing, final boolean notify) {
        if (mRefreshing == refreshing) {
            return;
        }
        mRefreshing = refreshing;
        if (refreshing) {
            moveCircle(mTotalDragDistance);
            if (notify) {
                // As in the library, the listener hears of it once the indicator has settled.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRefreshing && mListener != null) {
                            mListener.onRefresh();
                        }
                    }
                });
            }
        } else {
            hideCircle();
        }
    }

    /** The indicator's colours; it shows the first one. */
    public void setColorSchemeColors(int... colors) {
        // The library's spinner cycles through these colours as it turns; this stub keeps the
        // first.
        mCircleView.mColors = colors;
        mCircleView.invalidate();
    }

    public void setColorSchemeResources(int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = getResources().getColor(colorResIds[i], getContext().getTheme());
        }
        setColorSchemeColors(colors);
    }

    private void ensureTarget() {
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mCircleView) {
                    mTarget = child;
                    break;
                }
            }
        }
    }

    /** Whether the child can still scroll up, in which case a downward drag is the child's. */
    public boolean canChildScrollUp() {
        ensureTarget();
        if (mTarget instanceof AbsListView) {
            return ((AbsListView) mTarget).canScrollList(-1);
        }
        return mTarget != null && mTarget.canScrollVertically(-1);
    }

    private void moveCircle(float overscrollTop) {
        int offset = (int) Math.min(overscrollTop, mTotalDragDistance * 1.5f) - mCircleDiameter;
        mCircleView.setVisibility(View.VISIBLE);
        mCircleView.mProgress = Math.min(1f, overscrollTop / mTotalDragDistance);
        mCircleView.offsetTopAndBottom(offset - mCircleOffsetTop);
        mCircleOffsetTop = offset;
        mCircleView.invalidate();
    }

    private void hideCircle() {
        // The indicator vanishes at once; the library animates it back up or scales it away.
        mCircleView.setVisibility(View.GONE);
        mCircleView.offsetTopAndBottom(-mCircleDiameter - mCircleOffsetTop);
        mCircleOffsetTop = -mCircleDiameter;
    }

    private void finishSpinner(float overscrollTop) {
        if (overscrollTop > mTotalDragDistance) {
            setRefreshing(true, true);
        } else {
            hideCircle();
        }
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        if (mTarget != null) {
            mTarget.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()),
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()),
                            MeasureSpec.EXACTLY));
        }
        mCircleView.measure(MeasureSpec.makeMeasureSpec(mCircleDiameter, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mCircleDiameter, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        ensureTarget();
        if (mTarget != null) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            mTarget.layout(left, top, left + mTarget.getMeasuredWidth(), top + mTarget.getMeasuredHeight());
        }
        int circleLeft = (width - mCircleDiameter) / 2;
        mCircleView.layout(circleLeft, mCircleOffsetTop, circleLeft + mCircleDiameter, mCircleOffsetTop + mCircleDiameter);
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        // This stub is not a nested-scrolling parent, so unlike the library it gets no nested
        // scroll from its child and can start a pull only by intercepting touches.
        if (!isEnabled() || canChildScrollUp() || mRefreshing) {
            return false;
        }
        // This stub reads only the first pointer's Y; the library follows the active pointer and
        // switches to another on ACTION_POINTER_UP.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsBeingDragged = false;
                mInitialDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragging(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || canChildScrollUp() || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsBeingDragged = false;
                mInitialDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                startDragging(y);
                if (mIsBeingDragged) {
                    float overscrollTop = (y - mInitialMotionY) * DRAG_RATE;
                    if (overscrollTop > 0) {
                        moveCircle(overscrollTop);
                    } else {
                        return false;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    float overscrollTop = (ev.getY() - mInitialMotionY) * DRAG_RATE;
                    mIsBeingDragged = false;
                    finishSpinner(overscrollTop);
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    hideCircle();
                }
                return false;
            default:
                break;
        }
        return true;
    }

    private void startDragging(float y) {
        if (y - mInitialDownY > mTouchSlop && !mIsBeingDragged) {
            mInitialMotionY = mInitialDownY + mTouchSlop;
            mIsBeingDragged = true;
        }
    }

    /** The round indicator: a white disc with an arc in the first scheme colour. */
    private static class CircleView extends View {

        int[] mColors = new int[] {0xFF000000};
        float mProgress = 1f;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mArc = new RectF();

        CircleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFFAFAFA);
            canvas.drawCircle(w / 2, h / 2, Math.min(w, h) / 2, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(w / 16);
            mPaint.setColor(mColors.length > 0 ? mColors[0] : 0xFF000000);
            mArc.set(w / 4, h / 4, w * 3 / 4, h * 3 / 4);
            // The arc stands still at the drag progress; the library's spinner rotates while
            // refreshing.
            canvas.drawArc(mArc, -90, 300 * mProgress, false, mPaint);
        }
    }
}
