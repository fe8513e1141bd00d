// Stand-in for android.support.v4 DrawerLayout (not served by a registry).
package android.support.v4.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with side drawers. The child without a horizontal layout_gravity is the content and
 * fills the layout; a child with layout_gravity left/right (or start/end) is a drawer, kept off
 * the edge and invisible until opened, then shown over the content with the content dimmed. A tap
 * on the dimmed content closes the open drawers.
 */
public class DrawerLayout extends ViewGroup {

    private static final int SCRIM_COLOR = 0x99000000;

    public interface DrawerListener {

        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    private final List<DrawerListener> mListeners = new ArrayList<DrawerListener>();

    private boolean mScrimTouchDown;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void addDrawerListener(DrawerListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    public void removeDrawerListener(DrawerListener listener) {
        mListeners.remove(listener);
    }

    // ---- opening and closing ----

    public void openDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravityToString(gravity));
        }
        openDrawer(drawer);
    }

    /**
     * This stub opens any child it is given, the content view included; the library's
     * openDrawer(View) throws IllegalArgumentException for a view that is not a sliding drawer.
     */
    public void openDrawer(View drawerView) {
        LayoutParams lp = (LayoutParams) drawerView.getLayoutParams();
        if (lp.open) {
            return;
        }
        lp.open = true;
        drawerView.setVisibility(VISIBLE);
        requestLayout();
        invalidate();
        // The drawer jumps open with no slide, and its listeners hear onDrawerSlide(1) and
        // onDrawerOpened within this call; the library calls them as its animation runs and ends.
        // This stub never calls onDrawerStateChanged, which the library does.
        for (int i = mListeners.size() - 1; i >= 0; i--) {
            mListeners.get(i).onDrawerSlide(drawerView, 1f);
            mListeners.get(i).onDrawerOpened(drawerView);
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravityToString(gravity));
        }
        closeDrawer(drawer);
    }

    /** As the real drawer tells its listeners once the closing slide ends, they hear of it later. */
    public void closeDrawer(final View drawerView) {
        LayoutParams lp = (LayoutParams) drawerView.getLayoutParams();
        if (!lp.open) {
            return;
        }
        lp.open = false;
        drawerView.setVisibility(INVISIBLE);
        requestLayout();
        invalidate();
        post(new Runnable() {
            @Override
            public void run() {
                for (int i = mListeners.size() - 1; i >= 0; i--) {
                    mListeners.get(i).onDrawerSlide(drawerView, 0f);
                    mListeners.get(i).onDrawerClosed(drawerView);
                }
            }
        });
    }

    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child)) {
                closeDrawer(child);
            }
        }
    }

    public boolean isDrawerOpen(int drawerGravity) {
        View drawer = findDrawerWithGravity(drawerGravity);
        return drawer != null && ((LayoutParams) drawer.getLayoutParams()).open;
    }

    public boolean isDrawerVisible(int drawerGravity) {
        return isDrawerOpen(drawerGravity);
    }

    private View findDrawerWithGravity(int gravity) {
        int absHorizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (drawerGravity(child) == absHorizontal) {
                return child;
            }
        }
        return null;
    }

    /** Gravity.LEFT or Gravity.RIGHT for a drawer, 0 for the content. */
    private int drawerGravity(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return (absolute == Gravity.LEFT || absolute == Gravity.RIGHT) ? absolute : 0;
    }

    private boolean isDrawerView(View child) {
        return drawerGravity(child) != 0;
    }

    private boolean hasOpenDrawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child) && ((LayoutParams) child.getLayoutParams()).open) {
                return true;
            }
        }
        return false;
    }

    private static String gravityToString(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "RIGHT";
        }
        return Integer.toHexString(gravity);
    }

    // ---- measure, layout, drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This stub accepts any measure mode; outside edit mode the library throws
        // IllegalArgumentException unless both specs are EXACTLY.
        int widthSize = getDefaultSize(0, widthMeasureSpec);
        int heightSize = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (isDrawerView(child)) {
                int widthSpec = getChildMeasureSpec(widthMeasureSpec, lp.leftMargin + lp.rightMargin, lp.width);
                int heightSpec = getChildMeasureSpec(heightMeasureSpec, lp.topMargin + lp.bottomMargin, lp.height);
                child.measure(widthSpec, heightSpec);
            } else {
                child.measure(
                        MeasureSpec.makeMeasureSpec(Math.max(0, widthSize - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, heightSize - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int gravity = drawerGravity(child);
            int childLeft;
            if (gravity == Gravity.LEFT) {
                childLeft = lp.open ? 0 : -childWidth;
            } else if (gravity == Gravity.RIGHT) {
                childLeft = lp.open ? width - childWidth : width;
            } else {
                childLeft = lp.leftMargin;
            }
            child.layout(childLeft, lp.topMargin, childLeft + childWidth, lp.topMargin + childHeight);
            if (gravity != 0) {
                int visibility = lp.open ? VISIBLE : INVISIBLE;
                if (child.getVisibility() != visibility) {
                    child.setVisibility(visibility);
                }
            }
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (!isDrawerView(child) && hasOpenDrawer()) {
            // The scrim is drawn at full strength whenever any drawer is open; the library fades
            // it with the drawer's slide offset.
            canvas.drawColor(SCRIM_COLOR);
        }
        return result;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This stub catches only taps on the dimmed content. It has no edge swipe to pull a drawer
        // open and no drag to push one shut, both of which the library handles.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mScrimTouchDown = hasOpenDrawer() && findOpenDrawerUnder((int) ev.getX(), (int) ev.getY()) == null;
        }
        return mScrimTouchDown;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScrimTouchDown = hasOpenDrawer() && findOpenDrawerUnder((int) ev.getX(), (int) ev.getY()) == null;
                return mScrimTouchDown;
            case MotionEvent.ACTION_UP:
                if (mScrimTouchDown && findOpenDrawerUnder((int) ev.getX(), (int) ev.getY()) == null) {
                    closeDrawers();
                }
                mScrimTouchDown = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mScrimTouchDown = false;
                return true;
            default:
                return mScrimTouchDown;
        }
    }

    private View findOpenDrawerUnder(int x, int y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (isDrawerView(child) && ((LayoutParams) child.getLayoutParams()).open
                    && x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    // ---- layout params ----

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    /** A child's layout_gravity (which edge its drawer is at) and whether it is open. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public int gravity = Gravity.NO_GRAVITY;

        boolean open;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, new int[] {android.R.attr.layout_gravity});
            gravity = a.getInt(0, Gravity.NO_GRAVITY);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
