// Stand-in for ru.noties.scrollable.ScrollableLayout (noties Scrollable, not served by a registry).
package ru.noties.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * 头部可以滚出屏幕的布局：自身在 0..最大滚动值 之间竖直滚动，最大滚动值是第一个子View (头部) 的高度。
 * 向上拖动先把头部滚走，向下拖动时只有内容已经到顶 (CanScrollVerticallyDelegate) 才把头部拉回；
 * 快速滑动到达最大值后剩下的距离交给 OnFlingOverListener。
 * 子View 按 自身高度 + 最大滚动值 测量，头部滚走后下面的内容正好占满。
 */
public class ScrollableLayout extends FrameLayout {

    private CanScrollVerticallyDelegate mCanScrollVerticallyDelegate;
    private OnFlingOverListener mOnFlingOverListener;
    private OnScrollChangedListener mOnScrollChangedListener;

    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;

    private int mMaxScrollY;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean isDragging;
    private boolean isFlinging;
    private long mFlingStart;
    private int mFlingDuration;
    private float mFlingVelocity;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        this.mCanScrollVerticallyDelegate = delegate;
    }

    public void setOnFlingOverListener(OnFlingOverListener listener) {
        this.mOnFlingOverListener = listener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.mOnScrollChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        // The maximum scroll here is always the first child's measured height, whereas the real
        // ScrollableLayout lets it be set through its maxScroll attribute or setMaxScrollY.
        mMaxScrollY = header == null ? 0 : header.getMeasuredHeight();
        if (mMaxScrollY > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = MeasureSpec.getSize(heightMeasureSpec) + mMaxScrollY;
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec));
        }
        if (getScrollY() > mMaxScrollY) {
            scrollTo(0, mMaxScrollY);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        int target = Math.max(0, Math.min(y, mMaxScrollY));
        super.scrollTo(0, target);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(t, oldt, mMaxScrollY);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction < 0) {
            return getScrollY() > 0 || contentCanScroll(direction);
        }
        return getScrollY() < mMaxScrollY || contentCanScroll(direction);
    }

    private boolean contentCanScroll(int direction) {
        return mCanScrollVerticallyDelegate != null && mCanScrollVerticallyDelegate.canScrollVertically(direction);
    }

    /**
     * 手指向上 (dy < 0) 时头部还没滚完，或手指向下时内容已到顶而头部未完全显示，由本布局滚动
     */
    private boolean shouldScrollSelf(float dy) {
        if (dy < 0) {
            return getScrollY() < mMaxScrollY;
        }
        return getScrollY() > 0 && !contentCanScroll(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                isDragging = false;
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                    isFlinging = false;
                }
                trackVelocity(ev, true);
                break;
            case MotionEvent.ACTION_MOVE: {
                trackVelocity(ev, false);
                float dy = ev.getY() - mDownY;
                float dx = ev.getX() - mDownX;
                if (!isDragging && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx) && shouldScrollSelf(dy)) {
                    isDragging = true;
                    mLastY = ev.getY();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                return isDragging;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                trackVelocity(ev, true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                trackVelocity(ev, false);
                float y = ev.getY();
                if (!isDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    isDragging = true;
                    mLastY = y;
                }
                if (isDragging) {
                    int delta = (int) (mLastY - y);
                    scrollTo(0, getScrollY() + delta);
                    mLastY = y;
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                trackVelocity(ev, false);
                if (isDragging && mVelocityTracker != null) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    float velocity = -mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        fling(velocity);
                    }
                }
                isDragging = false;
                recycleVelocity();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                recycleVelocity();
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void fling(float velocity) {
        isFlinging = true;
        mFlingVelocity = velocity;
        mFlingStart = System.currentTimeMillis();
        mScroller.fling(0, getScrollY(), 0, (int) velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        mFlingDuration = mScroller.getDuration();
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (!isFlinging) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            if (mFlingVelocity > 0 && y >= mMaxScrollY) {
                // 头部已滚完，剩下的距离交给内容
                int rest = mScroller.getFinalY() - mMaxScrollY;
                long restDuration = mFlingDuration - (System.currentTimeMillis() - mFlingStart);
                scrollTo(0, mMaxScrollY);
                mScroller.abortAnimation();
                isFlinging = false;
                if (mOnFlingOverListener != null && rest > 0 && restDuration > 0) {
                    mOnFlingOverListener.onFlingOver(rest, restDuration);
                }
                return;
            }
            if (mFlingVelocity < 0 && y <= 0) {
                scrollTo(0, 0);
                mScroller.abortAnimation();
                isFlinging = false;
                return;
            }
            scrollTo(0, y);
            postInvalidateOnAnimation();
        } else {
            isFlinging = false;
        }
    }

    private void trackVelocity(MotionEvent ev, boolean reset) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else if (reset) {
            mVelocityTracker.clear();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void recycleVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
