// Stand-in for android.support.v7 RecyclerView (not served by a registry).
package android.support.v7.widget;

import android.content.Context;
import android.database.Observable;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling list of the items of an {@link Adapter}, laid out by its {@link LayoutManager}: a
 * vertical or horizontal list, a grid of spans (items may take several spans, as the grid's
 * SpanSizeLookup says), or a staggered grid. Item views are made and bound only when they come
 * into view (or, when the list's own length is not bounded, for example inside a ScrollView, all
 * at once), the way load-more footers expect. A view once made stays until its item is removed;
 * views are not recycled. A notify call rebinds or moves the affected holders at the next layout.
 * The list scrolls by scrollBy, scrollToPosition, smoothScrollBy, smoothScrollToPosition and by
 * touch (drag and fling), and reports to its OnScrollListeners; the layout managers report the
 * visible positions.
 */
public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    public static final int NO_POSITION = -1;

    public static final int SCROLL_STATE_IDLE = 0;

    public static final int SCROLL_STATE_DRAGGING = 1;

    public static final int SCROLL_STATE_SETTLING = 2;

    private static final int UNBOUNDED = Integer.MAX_VALUE / 4;

    private static final int INVALID_OFFSET = Integer.MIN_VALUE;

    private Adapter mAdapter;
    LayoutManager mLayout;
    private ItemAnimator mItemAnimator = new DefaultItemAnimator();
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<ItemDecoration>();
    private List<OnScrollListener> mScrollListeners;
    private final RecyclerViewDataObserver mObserver = new RecyclerViewDataObserver();
    private final State mState = new State();
    private final Rect mTempRect = new Rect();

    /** The holders by adapter position; null where the position's holder is not made yet. */
    private final ArrayList<ViewHolder> mHolders = new ArrayList<ViewHolder>();

    /** How far the content is scrolled along the layout manager's orientation. */
    private int mScrollOffset;
    /** Length along the orientation of the items placed so far. */
    private int mContentExtent;
    /** Whether every item of the adapter is placed. */
    private boolean mAllPlaced = true;
    private int mPlacedCount;
    /** Widest (for a vertical list) placed item, with its cell start, for wrap_content. */
    private int mMaxCross;
    /** The list's own measure mode and content size along its orientation, for MATCH_PARENT items. */
    private int mMainMode = MeasureSpec.UNSPECIFIED;
    private int mMainSize;
    private boolean mInFill;
    private boolean mRemovingInternally;
    private int mPendingScrollPosition = NO_POSITION;
    private int mLastFirstVisible = NO_POSITION;
    private int mLastLastVisible = NO_POSITION;

    private int mScrollState = SCROLL_STATE_IDLE;
    private VelocityTracker mVelocityTracker;
    private float mInitialTouchX;
    private float mInitialTouchY;
    private float mLastTouchX;
    private float mLastTouchY;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private final ViewFlinger mViewFlinger;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        mViewFlinger = new ViewFlinger();
    }

    // ---- adapter, layout manager, decorations ----

    public void setAdapter(Adapter adapter) {
        stopFling();
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        removeAllHolders();
        mScrollOffset = 0;
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) {
            return;
        }
        stopFling();
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        removeAllHolders();
        mScrollOffset = 0;
        mLayout = layout;
        if (layout != null) {
            if (layout.mRecyclerView != null) {
                throw new IllegalArgumentException("LayoutManager " + layout
                        + " is already attached to a RecyclerView: " + layout.mRecyclerView);
            }
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /** Called by a layout manager whose orientation changed: the list starts again at its start. */
    void orientationChanged() {
        mScrollOffset = 0;
        requestLayout();
    }

    /** Item animations are not run; the animator is kept only. */
    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
    }

    /**
     * The library throws IllegalStateException when a decoration is added during a layout or
     * scroll; this stub accepts one at any time.
     */
    public void addItemDecoration(ItemDecoration decor) {
        if (mItemDecorations.isEmpty()) {
            setWillNotDraw(false);
        }
        mItemDecorations.add(decor);
        requestLayout();
        invalidate();
    }

    /**
     * This stub's version is package-private and returns null for a view whose params carry no
     * holder, with no parent check. The library's public getChildViewHolder throws
     * IllegalArgumentException for a view whose parent is another view.
     */
    ViewHolder getChildViewHolder(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    private boolean isVertical() {
        return mLayout == null || mLayout.getOrientationInternal() == VERTICAL;
    }

    // ---- holders ----

    private void removeAllHolders() {
        for (int i = 0; i < mHolders.size(); i++) {
            ViewHolder holder = mHolders.get(i);
            if (holder != null) {
                detachHolder(holder, false);
            }
        }
        mHolders.clear();
        mAllPlaced = true;
        mPlacedCount = 0;
        mContentExtent = 0;
    }

    @SuppressWarnings("unchecked")
    private ViewHolder obtainHolder(int position) {
        ViewHolder holder = position < mHolders.size() ? mHolders.get(position) : null;
        int type = mAdapter.getItemViewType(position);
        if (holder != null && holder.mItemViewType != type) {
            detachHolder(holder, true);
            mHolders.set(position, null);
            holder = null;
        }
        boolean created = false;
        if (holder == null) {
            holder = mAdapter.createViewHolder(this, type);
            holder.mNeedsBind = true;
            created = true;
            if (position < mHolders.size()) {
                mHolders.set(position, holder);
            } else {
                mHolders.add(holder);
            }
            holderParams(holder);
        }
        holder.mPosition = position;
        holder.mOwnerRecyclerView = this;
        if (holder.mNeedsBind) {
            holder.mNeedsBind = false;
            mAdapter.bindViewHolder(holder, position);
        }
        if (created) {
            int index = 0;
            for (int i = 0; i < position; i++) {
                ViewHolder before = mHolders.get(i);
                if (before != null && before.itemView.getParent() == this) {
                    index++;
                }
            }
            addViewInLayout(holder.itemView, index, holderParams(holder), true);
            // This stub calls it once per holder, when the view is first added. The library calls
            // it each time a holder's view is attached to the window and pairs it with
            // onViewDetachedFromWindow, which this stub's Adapter lacks.
            mAdapter.onViewAttachedToWindow(holder);
        }
        return holder;
    }

    /** The holder view's layout params, made into the layout manager's kind if they are not. */
    private LayoutParams holderParams(ViewHolder holder) {
        ViewGroup.LayoutParams raw = holder.itemView.getLayoutParams();
        LayoutParams lp;
        if (raw == null) {
            lp = mLayout.generateDefaultLayoutParams();
        } else if (!(raw instanceof LayoutParams) || !mLayout.checkLayoutParams((LayoutParams) raw)) {
            lp = mLayout.generateLayoutParams(raw);
        } else {
            lp = (LayoutParams) raw;
        }
        lp.mViewHolder = holder;
        if (lp != raw) {
            holder.itemView.setLayoutParams(lp);
        }
        return lp;
    }

    @SuppressWarnings("unchecked")
    private void detachHolder(ViewHolder holder, boolean inLayout) {
        if (holder.itemView.getParent() == this) {
            mRemovingInternally = true;
            try {
                if (inLayout) {
                    removeViewInLayout(holder.itemView);
                } else {
                    removeView(holder.itemView);
                }
            } finally {
                mRemovingInternally = false;
            }
        }
        holder.mOwnerRecyclerView = null;
        holder.mPosition = NO_POSITION;
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (!mRemovingInternally) {
            // Removed by someone else (removeAllViews): the position gets a new holder later.
            ViewHolder holder = getChildViewHolder(child);
            int index = holder != null ? mHolders.indexOf(holder) : -1;
            if (index >= 0) {
                mHolders.set(index, null);
                holder.mOwnerRecyclerView = null;
            }
        }
    }

    private void renumberHolders() {
        for (int i = 0; i < mHolders.size(); i++) {
            ViewHolder holder = mHolders.get(i);
            if (holder != null) {
                holder.mPosition = i;
            }
        }
    }

    private void assertNotInLayoutOrScroll() {
        if (mInFill) {
            throw new IllegalStateException("Cannot call this method while RecyclerView is computing a layout or scrolling");
        }
    }

    private class RecyclerViewDataObserver extends AdapterDataObserver {

        @Override
        public void onChanged() {
            assertNotInLayoutOrScroll();
            for (int i = 0; i < mHolders.size(); i++) {
                ViewHolder holder = mHolders.get(i);
                if (holder != null) {
                    holder.mNeedsBind = true;
                }
            }
            requestLayout();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            assertNotInLayoutOrScroll();
            for (int i = positionStart; i < positionStart + itemCount && i < mHolders.size(); i++) {
                ViewHolder holder = mHolders.get(i);
                if (holder != null) {
                    holder.mNeedsBind = true;
                }
            }
            requestLayout();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            assertNotInLayoutOrScroll();
            if (positionStart < mHolders.size()) {
                for (int i = 0; i < itemCount; i++) {
                    mHolders.add(positionStart, null);
                }
                renumberHolders();
            }
            requestLayout();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            assertNotInLayoutOrScroll();
            int end = Math.min(positionStart + itemCount, mHolders.size());
            for (int i = end - 1; i >= positionStart; i--) {
                ViewHolder holder = mHolders.remove(i);
                if (holder != null) {
                    detachHolder(holder, false);
                }
            }
            renumberHolders();
            requestLayout();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            assertNotInLayoutOrScroll();
            if (fromPosition < mHolders.size() && toPosition < mHolders.size()) {
                ViewHolder holder = mHolders.remove(fromPosition);
                mHolders.add(toPosition, holder);
                renumberHolders();
                requestLayout();
            } else {
                onChanged();
            }
        }
    }

    // ---- placing the items ----

    private static int cellStart(int crossTotal, int spanCount, int span) {
        return crossTotal <= 0 ? 0 : crossTotal * span / spanCount;
    }

    /**
     * Makes, binds, measures and places the items in order from the first, as far as needed:
     * until the content passes targetEnd (a distance along the orientation), position
     * targetPosition is placed, and every holder already made is placed again. With
     * layoutChildren the item views are also laid out at their places.
     */
    private void fill(int crossTotal, int crossMode, int targetEnd, int targetPosition, boolean layoutChildren) {
        mInFill = true;
        try {
            int count = mAdapter.getItemCount();
            mState.mItemCount = count;
            boolean vertical = isVertical();
            int spanCount = Math.max(1, mLayout.getSpanCountInternal());
            boolean staggered = mLayout.isStaggeredInternal();
            int[] spanEnds = new int[spanCount];
            int lineStart = 0;
            int maxCross = 0;
            int p = 0;
            while (p < count) {
                int start = staggered ? min(spanEnds) : lineStart;
                if (start >= targetEnd && p > targetPosition && p >= mHolders.size()) {
                    break;
                }
                if (staggered) {
                    ViewHolder holder = obtainHolder(p);
                    boolean full = mLayout.isFullSpanInternal(holderParams(holder));
                    int span = full ? 0 : indexOfMin(spanEnds);
                    int size = full ? spanCount : 1;
                    int cs = cellStart(crossTotal, spanCount, span);
                    measureHolder(holder, cellStart(crossTotal, spanCount, span + size) - cs, crossMode, vertical);
                    int mainStart = full ? max(spanEnds) : spanEnds[span];
                    int end = mainStart + decoratedSize(holder, vertical, true);
                    if (full) {
                        for (int s = 0; s < spanCount; s++) {
                            spanEnds[s] = end;
                        }
                    } else {
                        spanEnds[span] = end;
                    }
                    holder.mSpanIndex = full ? -1 : span;
                    place(holder, mainStart, cs, vertical, layoutChildren);
                    maxCross = Math.max(maxCross, cs + decoratedSize(holder, vertical, false));
                    p++;
                } else {
                    int first = p;
                    int used = 0;
                    int lineMain = 0;
                    while (p < count && used < spanCount) {
                        // Made first: an adapter may set the grid's span sizes when making a holder.
                        ViewHolder holder = obtainHolder(p);
                        int size = spanCount == 1 ? 1 : Math.max(1, Math.min(spanCount, mLayout.getSpanSizeInternal(p)));
                        if (used > 0 && used + size > spanCount) {
                            break;
                        }
                        holder.mSpanIndex = used;
                        int cs = cellStart(crossTotal, spanCount, used);
                        measureHolder(holder, cellStart(crossTotal, spanCount, used + size) - cs, crossMode, vertical);
                        lineMain = Math.max(lineMain, decoratedSize(holder, vertical, true));
                        used += size;
                        p++;
                    }
                    for (int i = first; i < p; i++) {
                        ViewHolder holder = mHolders.get(i);
                        int cs = cellStart(crossTotal, spanCount, holder.mSpanIndex);
                        place(holder, lineStart, cs, vertical, layoutChildren);
                        maxCross = Math.max(maxCross, cs + decoratedSize(holder, vertical, false));
                    }
                    lineStart += lineMain;
                }
            }
            mPlacedCount = p;
            mAllPlaced = p >= count;
            mContentExtent = staggered ? max(spanEnds) : lineStart;
            mMaxCross = maxCross;
            // Holders past the last item are those of items that are gone.
            for (int i = mHolders.size() - 1; i >= p; i--) {
                ViewHolder holder = mHolders.remove(i);
                if (holder != null) {
                    detachHolder(holder, true);
                }
            }
        } finally {
            mInFill = false;
        }
    }

    private static int min(int[] values) {
        return values[indexOfMin(values)];
    }

    private static int indexOfMin(int[] values) {
        int index = 0;
        for (int i = 1; i < values.length; i++) {
            if (values[i] < values[index]) {
                index = i;
            }
        }
        return index;
    }

    private static int max(int[] values) {
        int result = values[0];
        for (int i = 1; i < values.length; i++) {
            result = Math.max(result, values[i]);
        }
        return result;
    }

    /** Measures an item in a cell of the given size across the list, with its decoration insets. */
    private void measureHolder(ViewHolder holder, int cell, int crossMode, boolean vertical) {
        View view = holder.itemView;
        LayoutParams lp = holderParams(holder);
        Rect insets = lp.mDecorInsets;
        insets.set(0, 0, 0, 0);
        for (int i = 0; i < mItemDecorations.size(); i++) {
            mTempRect.set(0, 0, 0, 0);
            mItemDecorations.get(i).getItemOffsets(mTempRect, view, this, mState);
            insets.left += mTempRect.left;
            insets.top += mTempRect.top;
            insets.right += mTempRect.right;
            insets.bottom += mTempRect.bottom;
        }
        int horizontalUsed = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
        int verticalUsed = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
        int crossUsed = vertical ? horizontalUsed : verticalUsed;
        int mainUsed = vertical ? verticalUsed : horizontalUsed;
        int crossDimension = vertical ? lp.width : lp.height;
        int mainDimension = vertical ? lp.height : lp.width;

        int crossSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(Math.max(0, cell - crossUsed), crossMode),
                0, crossDimension);
        int mainSpec;
        if (mainDimension >= 0) {
            mainSpec = MeasureSpec.makeMeasureSpec(mainDimension, MeasureSpec.EXACTLY);
        } else if (mainDimension == LayoutParams.MATCH_PARENT && mMainMode != MeasureSpec.UNSPECIFIED) {
            mainSpec = MeasureSpec.makeMeasureSpec(Math.max(0, mMainSize - mainUsed), mMainMode);
        } else {
            mainSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        if (vertical) {
            view.measure(crossSpec, mainSpec);
        } else {
            view.measure(mainSpec, crossSpec);
        }
    }

    /** An item's measured size with its margins and decoration insets, along (main) or across the list. */
    private static int decoratedSize(ViewHolder holder, boolean vertical, boolean main) {
        View view = holder.itemView;
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        if (vertical == main) {
            return view.getMeasuredHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
        }
        return view.getMeasuredWidth() + insets.left + insets.right + lp.leftMargin + lp.rightMargin;
    }

    private void place(ViewHolder holder, int mainStart, int crossStart, boolean vertical, boolean layoutChildren) {
        holder.mMainStart = mainStart;
        holder.mMainEnd = mainStart + decoratedSize(holder, vertical, true);
        if (!layoutChildren) {
            return;
        }
        View view = holder.itemView;
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        int left;
        int top;
        if (vertical) {
            left = getPaddingLeft() + crossStart + insets.left + lp.leftMargin;
            top = getPaddingTop() + mainStart - mScrollOffset + insets.top + lp.topMargin;
        } else {
            left = getPaddingLeft() + mainStart - mScrollOffset + insets.left + lp.leftMargin;
            top = getPaddingTop() + crossStart + insets.top + lp.topMargin;
        }
        // Cheap when nothing changed: View.layout then does nothing.
        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
    }

    private int viewportMain() {
        return isVertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int crossTotal() {
        return isVertical() ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private boolean canFill() {
        return mAdapter != null && mLayout != null && getWidth() > 0 && getHeight() > 0;
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null || mAdapter == null) {
            setMeasuredDimension(
                    chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()),
                    chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()));
            return;
        }
        boolean vertical = isVertical();
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainMode = MeasureSpec.getMode(mainSpec);
        int mainSize = MeasureSpec.getSize(mainSpec);
        int crossMode = MeasureSpec.getMode(crossSpec);
        int crossSize = MeasureSpec.getSize(crossSpec);
        int mainPad = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        mMainMode = mainMode;
        mMainSize = Math.max(0, mainSize - mainPad);
        if (mainMode == MeasureSpec.EXACTLY && crossMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
            return;
        }
        // The list's size depends on its items: place them as far as the size can go.
        int viewport = mainMode == MeasureSpec.UNSPECIFIED ? UNBOUNDED : Math.max(0, mainSize - mainPad);
        int spanCount = Math.max(1, mLayout.getSpanCountInternal());
        if (crossMode == MeasureSpec.UNSPECIFIED && spanCount > 1) {
            fill(-1, MeasureSpec.UNSPECIFIED, mScrollOffset + viewport, NO_POSITION, false);
            fill(mMaxCross * spanCount, MeasureSpec.EXACTLY, mScrollOffset + viewport, NO_POSITION, false);
        } else if (crossMode == MeasureSpec.UNSPECIFIED) {
            fill(-1, MeasureSpec.UNSPECIFIED, mScrollOffset + viewport, NO_POSITION, false);
        } else {
            fill(Math.max(0, crossSize - crossPad), spanCount > 1 ? MeasureSpec.EXACTLY : crossMode,
                    mScrollOffset + viewport, NO_POSITION, false);
        }
        int measuredMain;
        if (mainMode == MeasureSpec.EXACTLY) {
            measuredMain = mainSize;
        } else if (mainMode == MeasureSpec.AT_MOST) {
            measuredMain = Math.min(mainSize, mContentExtent + mainPad);
        } else {
            measuredMain = mContentExtent + mainPad;
        }
        int measuredCross;
        if (crossMode == MeasureSpec.EXACTLY || (crossMode == MeasureSpec.AT_MOST && spanCount > 1)) {
            measuredCross = crossSize;
        } else if (crossMode == MeasureSpec.AT_MOST) {
            measuredCross = Math.min(crossSize, mMaxCross + crossPad);
        } else {
            measuredCross = mMaxCross + crossPad;
        }
        if (vertical) {
            setMeasuredDimension(Math.max(measuredCross, getSuggestedMinimumWidth()),
                    Math.max(measuredMain, getSuggestedMinimumHeight()));
        } else {
            setMeasuredDimension(Math.max(measuredMain, getSuggestedMinimumWidth()),
                    Math.max(measuredCross, getSuggestedMinimumHeight()));
        }
    }

    private static int chooseSize(int spec, int desired, int min) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(size, Math.max(desired, min));
            default:
                return Math.max(desired, min);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!canFill()) {
            return;
        }
        int viewport = viewportMain();
        if (mMainMode != MeasureSpec.UNSPECIFIED) {
            mMainSize = viewport;
        }
        fill(crossTotal(), MeasureSpec.EXACTLY, mScrollOffset + viewport, NO_POSITION, true);
        if (mAllPlaced) {
            int maxOffset = Math.max(0, mContentExtent - viewport);
            if (mScrollOffset > maxOffset) {
                mScrollOffset = maxOffset;
                fill(crossTotal(), MeasureSpec.EXACTLY, mScrollOffset + viewport, NO_POSITION, true);
            }
        }
        if (mPendingScrollPosition != NO_POSITION) {
            int position = mPendingScrollPosition;
            mPendingScrollPosition = NO_POSITION;
            jumpToPosition(position);
        }
        // As in the library, a change of the visible range by a layout is reported as onScrolled(0, 0).
        int first = findVisiblePosition(true, false, -1);
        int last = findVisiblePosition(false, false, -1);
        if (first != mLastFirstVisible || last != mLastLastVisible) {
            dispatchOnScrolled(0, 0);
        }
    }

    // ---- drawing ----

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (int i = 0; i < mItemDecorations.size(); i++) {
            mItemDecorations.get(i).onDrawOver(c, this, mState);
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (int i = 0; i < mItemDecorations.size(); i++) {
            mItemDecorations.get(i).onDraw(c, this, mState);
        }
    }

    // ---- visible positions ----

    /**
     * The first or last position whose item is (completely) within the list's visible length;
     * span selects one column of a staggered grid (-1 for any).
     */
    int findVisiblePosition(boolean first, boolean completely, int span) {
        if (mLayout == null || mAdapter == null) {
            return NO_POSITION;
        }
        int start = mScrollOffset;
        int end = mScrollOffset + viewportMain();
        int result = NO_POSITION;
        for (int i = 0; i < mPlacedCount && i < mHolders.size(); i++) {
            ViewHolder holder = mHolders.get(i);
            if (holder == null || (span >= 0 && holder.mSpanIndex != -1 && holder.mSpanIndex != span)) {
                continue;
            }
            boolean visible = completely ? holder.mMainStart >= start && holder.mMainEnd <= end
                    : holder.mMainEnd > start && holder.mMainStart < end;
            if (visible) {
                if (first) {
                    return i;
                }
                result = i;
            }
        }
        return result;
    }

    // ---- scrolling ----

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null) {
            return;
        }
        boolean canScrollHorizontal = mLayout.canScrollHorizontally();
        boolean canScrollVertical = mLayout.canScrollVertically();
        if (canScrollHorizontal || canScrollVertical) {
            scrollByInternal(canScrollHorizontal ? x : 0, canScrollVertical ? y : 0);
        }
    }

    /** Not supported, as in the library: use scrollToPosition. */
    @Override
    public void scrollTo(int x, int y) {
    }

    /** Scrolls so that the item at position is in view: to the list's start unless it already is. */
    public void scrollToPosition(int position) {
        // An item outside the view is brought to the list's start edge. The library's
        // LinearLayoutManager puts an item that lies after the visible ones at the end edge
        // instead.
        stopFling();
        if (!canFill()) {
            mPendingScrollPosition = position;
            requestLayout();
            return;
        }
        jumpToPosition(position);
    }

    private void jumpToPosition(int position) {
        if (position < 0 || position >= mAdapter.getItemCount()) {
            return;
        }
        int viewport = viewportMain();
        fill(crossTotal(), MeasureSpec.EXACTLY, mScrollOffset + viewport, position, true);
        ViewHolder holder = mHolders.get(position);
        int newOffset = mScrollOffset;
        if (holder.mMainStart < mScrollOffset || holder.mMainEnd > mScrollOffset + viewport) {
            newOffset = holder.mMainStart;
        }
        fill(crossTotal(), MeasureSpec.EXACTLY, newOffset + viewport, position, true);
        if (mAllPlaced) {
            newOffset = Math.min(newOffset, Math.max(0, mContentExtent - viewport));
        }
        newOffset = Math.max(0, newOffset);
        if (newOffset != mScrollOffset) {
            offsetChildren(mScrollOffset - newOffset);
            mScrollOffset = newOffset;
            invalidate();
        }
        dispatchOnScrolled(0, 0);
    }

    /** Scrolls the least distance that shows the item at position completely. */
    public void smoothScrollToPosition(int position) {
        if (!canFill() || position < 0 || position >= mAdapter.getItemCount()) {
            return;
        }
        stopFling();
        int viewport = viewportMain();
        fill(crossTotal(), MeasureSpec.EXACTLY, mScrollOffset + viewport, position, true);
        ViewHolder holder = mHolders.get(position);
        int delta = 0;
        if (holder.mMainStart < mScrollOffset) {
            delta = holder.mMainStart - mScrollOffset;
        } else if (holder.mMainEnd > mScrollOffset + viewport) {
            delta = holder.mMainEnd - (mScrollOffset + viewport);
        }
        // The scroll happens at once, so SETTLING lasts only this call. The library's smooth
        // scroll moves over several animation frames and reports onScrolled at each.
        setScrollState(SCROLL_STATE_SETTLING);
        if (isVertical()) {
            scrollByInternal(0, delta);
        } else {
            scrollByInternal(delta, 0);
        }
        setScrollState(SCROLL_STATE_IDLE);
    }

    public void smoothScrollBy(int dx, int dy) {
        if (mLayout == null) {
            return;
        }
        stopFling();
        int x = mLayout.canScrollHorizontally() ? dx : 0;
        int y = mLayout.canScrollVertically() ? dy : 0;
        if (x != 0 || y != 0) {
            // As in smoothScrollToPosition, the whole distance is scrolled in one step; the
            // library animates it.
            setScrollState(SCROLL_STATE_SETTLING);
            scrollByInternal(x, y);
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    /** Scrolls by the distance along the orientation, within the content; returns the distance scrolled. */
    private int scrollByInternal(int x, int y) {
        if (!canFill()) {
            return 0;
        }
        boolean vertical = isVertical();
        int delta = vertical ? y : x;
        if (delta == 0) {
            return 0;
        }
        int viewport = viewportMain();
        int old = mScrollOffset;
        int newOffset;
        if (delta > 0) {
            // The items down to the new end must be placed to know how far the content goes.
            fill(crossTotal(), MeasureSpec.EXACTLY, old + delta + viewport, NO_POSITION, true);
            int maxOffset = Math.max(old, mContentExtent - viewport);
            newOffset = Math.min(old + delta, maxOffset);
        } else {
            newOffset = Math.max(0, old + delta);
        }
        int consumed = newOffset - old;
        if (consumed != 0) {
            offsetChildren(-consumed);
            mScrollOffset = newOffset;
            invalidate();
            awakenScrollBars();
            dispatchOnScrolled(vertical ? 0 : consumed, vertical ? consumed : 0);
        }
        return consumed;
    }

    private void offsetChildren(int distance) {
        boolean vertical = isVertical();
        for (int i = 0; i < getChildCount(); i++) {
            if (vertical) {
                getChildAt(i).offsetTopAndBottom(distance);
            } else {
                getChildAt(i).offsetLeftAndRight(distance);
            }
        }
    }

    private boolean canScrollMain(int direction) {
        if (mAdapter == null || mLayout == null) {
            return false;
        }
        if (direction < 0) {
            return mScrollOffset > 0;
        }
        return !mAllPlaced || mScrollOffset + viewportMain() < mContentExtent;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mLayout != null && mLayout.canScrollVertically() && canScrollMain(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return mLayout != null && mLayout.canScrollHorizontally() && canScrollMain(direction);
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return isVertical() ? mScrollOffset : 0;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return isVertical() ? viewportMain() : 0;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return isVertical() ? (mAllPlaced ? mContentExtent : mContentExtent + viewportMain()) : 0;
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return isVertical() ? 0 : mScrollOffset;
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return isVertical() ? 0 : viewportMain();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return isVertical() ? 0 : (mAllPlaced ? mContentExtent : mContentExtent + viewportMain());
    }

    public int getScrollState() {
        return mScrollState;
    }

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        if (state != SCROLL_STATE_SETTLING) {
            mViewFlinger.stop();
        }
        if (mScrollListeners != null) {
            for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
                mScrollListeners.get(i).onScrollStateChanged(this, state);
            }
        }
    }

    private void dispatchOnScrolled(int dx, int dy) {
        mLastFirstVisible = findVisiblePosition(true, false, -1);
        mLastLastVisible = findVisiblePosition(false, false, -1);
        if (mScrollListeners != null) {
            for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
                mScrollListeners.get(i).onScrolled(this, dx, dy);
            }
        }
    }

    public void addOnScrollListener(OnScrollListener listener) {
        if (mScrollListeners == null) {
            mScrollListeners = new ArrayList<OnScrollListener>();
        }
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        if (mScrollListeners != null) {
            mScrollListeners.remove(listener);
        }
    }

    private void stopFling() {
        if (mScrollState == SCROLL_STATE_SETTLING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
        mViewFlinger.stop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopFling();
    }

    /** Carries on a fling after the finger lifts, one step per animation frame. */
    private class ViewFlinger implements Runnable {

        private final OverScroller mScroller;
        private int mLast;

        ViewFlinger() {
            mScroller = new OverScroller(getContext());
        }

        void fling(int velocity) {
            mLast = 0;
            setScrollState(SCROLL_STATE_SETTLING);
            mScroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
            postOnAnimation(this);
        }

        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                int current = mScroller.getCurrY();
                int delta = current - mLast;
                mLast = current;
                int consumed = 0;
                if (delta != 0) {
                    consumed = isVertical() ? scrollByInternal(0, delta) : scrollByInternal(delta, 0);
                }
                // A fling that hits the end of the content stops with no overscroll glow. This
                // stub draws no edge glow after a drag or a fling, unlike the library.
                if (consumed == delta && !mScroller.isFinished()) {
                    postOnAnimation(this);
                    return;
                }
            }
            setScrollState(SCROLL_STATE_IDLE);
        }

        void stop() {
            removeCallbacks(this);
            mScroller.abortAnimation();
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (mLayout == null) {
            return false;
        }
        boolean canScrollHorizontal = mLayout.canScrollHorizontally();
        boolean canScrollVertical = mLayout.canScrollVertically();
        trackVelocity(e);
        // Only the first pointer is followed. The library tracks the active pointer id and handles
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialTouchX = mLastTouchX = e.getX();
                mInitialTouchY = mLastTouchY = e.getY();
                if (mScrollState == SCROLL_STATE_SETTLING) {
                    // A touch stops a fling and goes on as a drag.
                    mViewFlinger.stop();
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    startDragIfPastSlop(e.getX(), e.getY(), canScrollHorizontal, canScrollVertical);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetTouch();
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
            default:
                break;
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLayout == null) {
            return false;
        }
        boolean canScrollHorizontal = mLayout.canScrollHorizontally();
        boolean canScrollVertical = mLayout.canScrollVertically();
        if (!canScrollHorizontal && !canScrollVertical) {
            return false;
        }
        trackVelocity(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialTouchX = mLastTouchX = e.getX();
                mInitialTouchY = mLastTouchY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float x = e.getX();
                float y = e.getY();
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    startDragIfPastSlop(x, y, canScrollHorizontal, canScrollVertical);
                }
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    int dx = (int) (mLastTouchX - x);
                    int dy = (int) (mLastTouchY - y);
                    mLastTouchX -= dx;
                    mLastTouchY -= dy;
                    // Parents are only told to stop intercepting. Unlike the library, this stub
                    // sends no nested-scroll calls, so a nested-scrolling parent does not see this
                    // drag.
                    if (scrollByInternal(canScrollHorizontal ? dx : 0, canScrollVertical ? dy : 0) != 0) {
                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                float velocity = isVertical() ? -mVelocityTracker.getYVelocity() : -mVelocityTracker.getXVelocity();
                boolean wasDragging = mScrollState == SCROLL_STATE_DRAGGING;
                resetTouch();
                if (wasDragging && Math.abs(velocity) >= mMinFlingVelocity && canScrollMain((int) Math.signum(velocity))) {
                    mViewFlinger.fling((int) Math.max(-mMaxFlingVelocity, Math.min(velocity, mMaxFlingVelocity)));
                } else {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                resetTouch();
                setScrollState(SCROLL_STATE_IDLE);
                break;
            default:
                break;
        }
        return true;
    }

    private void startDragIfPastSlop(float x, float y, boolean canScrollHorizontal, boolean canScrollVertical) {
        float dx = x - mInitialTouchX;
        float dy = y - mInitialTouchY;
        boolean start = false;
        if (canScrollHorizontal && Math.abs(dx) > mTouchSlop) {
            mLastTouchX = mInitialTouchX + mTouchSlop * Math.signum(dx);
            start = true;
        }
        if (canScrollVertical && Math.abs(dy) > mTouchSlop) {
            mLastTouchY = mInitialTouchY + mTouchSlop * Math.signum(dy);
            start = true;
        }
        if (start) {
            setScrollState(SCROLL_STATE_DRAGGING);
        }
    }

    private void trackVelocity(MotionEvent e) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);
    }

    private void resetTouch() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
        }
    }

    // ---- layout params ----

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        if (mLayout != null) {
            return mLayout.generateDefaultLayoutParams();
        }
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        if (mLayout != null) {
            return mLayout.generateLayoutParams(getContext(), attrs);
        }
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (mLayout != null) {
            return mLayout.generateLayoutParams(p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams && (mLayout == null || mLayout.checkLayoutParams((LayoutParams) p));
    }

    // ---- nested types ----

    /** What the decorations are told about the list. */
    public static class State {

        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }
    }

    /** Places and sizes the items; see LinearLayoutManager, GridLayoutManager, StaggeredGridLayoutManager. */
    public abstract static class LayoutManager {

        RecyclerView mRecyclerView;

        public abstract LayoutParams generateDefaultLayoutParams();

        public LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            if (lp instanceof LayoutParams) {
                return new LayoutParams((LayoutParams) lp);
            } else if (lp instanceof MarginLayoutParams) {
                return new LayoutParams((MarginLayoutParams) lp);
            }
            return new LayoutParams(lp);
        }

        public LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
            return new LayoutParams(c, attrs);
        }

        public boolean checkLayoutParams(LayoutParams lp) {
            return lp != null;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }

        int getOrientationInternal() {
            return VERTICAL;
        }

        int getSpanCountInternal() {
            return 1;
        }

        int getSpanSizeInternal(int position) {
            return 1;
        }

        boolean isStaggeredInternal() {
            return false;
        }

        boolean isFullSpanInternal(LayoutParams lp) {
            return false;
        }

        int findVisiblePosition(boolean first, boolean completely, int span) {
            return mRecyclerView == null ? NO_POSITION : mRecyclerView.findVisiblePosition(first, completely, span);
        }
    }

    /** An item's view and its place in the adapter. */
    public abstract static class ViewHolder {

        public final View itemView;

        int mPosition = NO_POSITION;
        int mItemViewType = -1;
        boolean mNeedsBind;
        RecyclerView mOwnerRecyclerView;
        int mMainStart;
        int mMainEnd;
        int mSpanIndex;
        private boolean mIsRecyclable = true;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The position the item had at the last layout or notify. */
        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getAdapterPosition() {
            // After notifyDataSetChanged this stub still returns the old position; the library
            // returns NO_POSITION for such a holder until the next layout.
            return mOwnerRecyclerView == null ? NO_POSITION : mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        /** Kept only: this list never recycles a holder anyway. */
        public final void setIsRecyclable(boolean recyclable) {
            mIsRecyclable = recyclable;
        }
    }

    /** Makes and binds the item views; tells the list of data changes through the notify calls. */
    public abstract static class Adapter<VH extends ViewHolder> {

        private final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created. "
                        + "Ensure that you are not passing 'true' to the attachToRoot parameter of "
                        + "LayoutInflater.inflate(..., boolean attachToRoot)");
            }
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            onBindViewHolder(holder, position);
        }

        /** Called once a holder's view is added to the list. */
        public void onViewAttachedToWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.registerObserver(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.unregisterObserver(observer);
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        public final void notifyItemChanged(int position) {
            mObservable.notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            mObservable.notifyItemRangeChanged(positionStart, itemCount);
        }

        public final void notifyItemInserted(int position) {
            mObservable.notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            mObservable.notifyItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            mObservable.notifyItemMoved(fromPosition, toPosition);
        }

        public final void notifyItemRemoved(int position) {
            mObservable.notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            mObservable.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    static class AdapterDataObservable extends Observable<AdapterDataObserver> {

        void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount);
            }
        }

        void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }

        void notifyItemMoved(int fromPosition, int toPosition) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }
    }

    /** Hears an adapter's data changes. */
    public abstract static class AdapterDataObserver {

        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    /** Hears the list's scrolling: each scroll step, and the drag / settle / idle state. */
    public abstract static class OnScrollListener {

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Adds space around items (getItemOffsets) and draws under (onDraw) or over (onDrawOver) them. */
    public abstract static class ItemDecoration {

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** Item change animations; this list runs none. */
    public abstract static class ItemAnimator {
    }

    /** An item view's layout params; also carry its holder and decoration insets. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((ViewGroup.LayoutParams) source);
            setMargins(source.leftMargin, source.topMargin, source.rightMargin, source.bottomMargin);
        }
    }
}
