// Stand-in for com.chad.library.adapter.base.BaseQuickAdapter (BaseRecyclerViewAdapterHelper, not served by a registry).
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的 RecyclerView 适配器：一个布局 + 一组数据，子类在 convert 里把一条数据填进一行。
 * 行的顺序是：头部 (所有 addHeaderView 的View 竖排在一个容器里)、数据行、尾部 (同样一个容器)、
 * 加载更多行。设置了 RequestLoadMoreListener 且还有下一页时，列表末尾显示"正在加载中..."，
 * 最后一条数据或这一行被绑定 (即滚到了底部) 时请求下一页；addData 结束这次加载，
 * loadComplete 表示没有更多了，setNewData 重新开始。
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected static final int HEADER_VIEW = 0x00000111;
    protected static final int LOADING_VIEW = 0x00000222;
    protected static final int FOOTER_VIEW = 0x00000333;

    /**
     * openLoadAnimation 的类型：渐显
     */
    public static final int ALPHAIN = 0x00000001;
    /**
     * openLoadAnimation 的类型：由小变大
     */
    public static final int SCALEIN = 0x00000002;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private View mLoadingView;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mNextLoadEnable = false;
    private boolean mLoadingMore = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    private boolean mOpenAnimationEnable = false;
    private int mAnimationType = ALPHAIN;
    private boolean mFirstOnlyEnable = true;
    private int mLastPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnRecyclerViewItemClickListener {
        /**
         * @param position 数据的位置 (不算头部)
         */
        void onItemClick(View view, int position);
    }

    /**
     * 子类把一条数据填进一行
     */
    protected abstract void convert(BaseViewHolder helper, T item);

    // ------------------------------------------------------------------ 数据

    public List<T> getData() {
        return mData;
    }

    /**
     * 换成新的一组数据 (null 为空列表)，并重新打开加载更多
     */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
        }
        mLoadingMore = false;
        mLastPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * 追加一页数据，结束正在进行的加载更多
     */
    public void addData(List<T> newData) {
        if (newData != null) {
            mData.addAll(newData);
        }
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    /**
     * 删除一条数据
     *
     * @param position 数据的位置 (不算头部)
     */
    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
    }

    // ------------------------------------------------------------------ 头部、尾部

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newContainer(header.getContext());
        }
        detach(header);
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newContainer(footer.getContext());
        }
        detach(footer);
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        if (mHeaderLayout != null && mHeaderLayout.getChildCount() > 0) {
            mHeaderLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public void removeAllFooterView() {
        if (mFooterLayout != null && mFooterLayout.getChildCount() > 0) {
            mFooterLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /**
     * 有头部时为 1 (所有头部View在同一个容器里)，否则为 0
     */
    protected int getHeaderLayoutCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    private LinearLayout newContainer(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    // ------------------------------------------------------------------ 加载更多

    /**
     * 设置加载更多的回调，并打开加载更多
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        this.mNextLoadEnable = true;
        this.mLoadingMore = false;
        notifyDataSetChanged();
    }

    /**
     * 没有更多数据了：关闭加载更多，去掉加载中那一行
     */
    public void loadComplete() {
        mNextLoadEnable = false;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mNextLoadEnable || mData.size() == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * 到了列表末尾：没有在加载时请求下一页。回调放到主线程下一轮执行，
     * 这样不会在 RecyclerView 布局过程中改数据；执行前再确认加载仍然需要。
     */
    private void requestLoadMore() {
        if (mRequestLoadMoreListener == null || !mNextLoadEnable || mLoadingMore) {
            return;
        }
        mLoadingMore = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingMore && mNextLoadEnable && mRequestLoadMoreListener != null) {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }

    private View createLoadingView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        TextView textView = new TextView(context);
        textView.setText("正在加载中...");
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(size / 2, 0, 0, 0);
        layout.addView(textView);
        return layout;
    }

    // ------------------------------------------------------------------ 点击、动画

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    /**
     * 打开数据行出现时的动画
     *
     * @param animationType ALPHAIN 或 SCALEIN
     */
    public void openLoadAnimation(int animationType) {
        this.mOpenAnimationEnable = true;
        this.mAnimationType = animationType;
    }

    /**
     * true：每行只在第一次出现时做动画；false：每次出现都做
     */
    public void isFirstOnly(boolean firstOnly) {
        this.mFirstOnlyEnable = firstOnly;
    }

    private void startAnimation(View view, int dataPosition) {
        if (!mOpenAnimationEnable) {
            return;
        }
        if (mFirstOnlyEnable && dataPosition <= mLastPosition) {
            return;
        }
        mLastPosition = Math.max(mLastPosition, dataPosition);
        Animator animator;
        if (mAnimationType == SCALEIN) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f), ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f));
            animator = set;
        } else {
            // Every type other than SCALEIN fades in here, while the library also offers slide-in
            // types (from bottom, left and right) with animations of their own.
            animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        }
        animator.setDuration(300);
        animator.start();
    }

    // ------------------------------------------------------------------ RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int index = position - headerCount;
        if (index < mData.size()) {
            return super.getItemViewType(position);
        }
        index -= mData.size();
        if (index < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }
        BaseViewHolder holder;
        switch (viewType) {
            case HEADER_VIEW:
                detach(mHeaderLayout);
                holder = createBaseViewHolder(mHeaderLayout);
                break;
            case FOOTER_VIEW:
                detach(mFooterLayout);
                holder = createBaseViewHolder(mFooterLayout);
                break;
            case LOADING_VIEW:
                if (mLoadingView == null) {
                    mLoadingView = createLoadingView(mContext);
                }
                detach(mLoadingView);
                holder = createBaseViewHolder(mLoadingView);
                break;
            default:
                holder = createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
                break;
        }
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == LOADING_VIEW) {
            holder.setIsRecyclable(false);
            useFullSpan(parent);
        }
        return holder;
    }

    /**
     * 表格布局里头部、尾部、加载行占满一整行
     */
    private void useFullSpan(ViewGroup parent) {
        if (!(parent instanceof RecyclerView)) {
            return;
        }
        RecyclerView.LayoutManager manager = ((RecyclerView) parent).getLayoutManager();
        if (!(manager instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager gridManager = (GridLayoutManager) manager;
        final GridLayoutManager.SpanSizeLookup old = gridManager.getSpanSizeLookup();
        if (old instanceof FullSpanLookup) {
            return;
        }
        gridManager.setSpanSizeLookup(new FullSpanLookup(this, gridManager, old));
    }

    private static class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        private final BaseQuickAdapter<?> adapter;
        private final GridLayoutManager manager;
        private final GridLayoutManager.SpanSizeLookup old;

        FullSpanLookup(BaseQuickAdapter<?> adapter, GridLayoutManager manager, GridLayoutManager.SpanSizeLookup old) {
            this.adapter = adapter;
            this.manager = manager;
            this.old = old;
        }

        @Override
        public int getSpanSize(int position) {
            int type = adapter.getItemViewType(position);
            if (type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW) {
                return manager.getSpanCount();
            }
            return old == null ? 1 : old.getSpanSize(position);
        }
    }

    /**
     * 建立一行的 ViewHolder，子类可以换成自己的 ViewHolder
     */
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            return;
        }
        if (viewType == LOADING_VIEW) {
            requestLoadMore();
            return;
        }
        int dataPosition = position - getHeaderLayoutCount();
        if (onRecyclerViewItemClickListener != null) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewItemClickListener.onItemClick(v, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            });
        }
        onBindItem(holder, mData.get(dataPosition), dataPosition);
        startAnimation(holder.itemView, dataPosition);
        if (dataPosition == mData.size() - 1) {
            requestLoadMore();
        }
    }

    /**
     * 绑定一条数据；position 是数据的位置 (不算头部)。默认交给 convert(helper, item)。
     */
    protected void onBindItem(BaseViewHolder helper, T item, int position) {
        convert(helper, item);
    }
}
