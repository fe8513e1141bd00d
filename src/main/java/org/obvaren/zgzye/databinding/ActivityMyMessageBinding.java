/*
 * Gives typed access to the views of the activity_my_message layout, four RelativeLayout rows with
 * text views beside them, a toolbar, and a root LinearLayout. Callers use inflate or bind, which
 * check the root's layout tag and then construct the binding. The constructor fills a ten-slot
 * array via mapBindings and the id-to-slot table and assigns each slot to a typed field. No layout
 * variables exist, so the dirty-flag methods only toggle one flag and never change a view.
 */
package org.obvaren.zgzye.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.obvaren.zgzye.R;

/**
 * Binding for activity_my_message.
 */
public class ActivityMyMessageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings is given null.
        sIncludes = null;
        // Ids map to slots 1 to 9. Slot 0 is the root view and needs no entry, so the array has 10
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.chat_online, 2);
        sViewsWithIds.put(R.id.RongYunNum, 3);
        sViewsWithIds.put(R.id.industry_circle, 4);
        sViewsWithIds.put(R.id.tvindustry_circle, 5);
        sViewsWithIds.put(R.id.news_message, 6);
        sViewsWithIds.put(R.id.tvnews_message, 7);
        sViewsWithIds.put(R.id.mail_message, 8);
        sViewsWithIds.put(R.id.tvmail_message, 9);
    }
    /**
     * All ones at start, so a rebind is pending before invalidateAll runs. Protected by the
     * instance lock.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.RelativeLayout chatOnline;
    public final android.widget.RelativeLayout industryCircle;
    public final android.widget.RelativeLayout mailMessage;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.RelativeLayout newsMessage;
    public final android.widget.TextView RongYunNum;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvindustryCircle;
    public final android.widget.TextView tvmailMessage;
    public final android.widget.TextView tvnewsMessage;

    public ActivityMyMessageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable fields are tracked, matching onFieldChange returning false.
        super(bindingComponent, root, 0);
        // For example, R.id.RongYunNum was assigned slot 3, so bindings[3] is cast to TextView and
        // stored in RongYunNum, while R.id.chat_online at slot 2 becomes a RelativeLayout. Each
        // table entry must agree with its cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.chatOnline = (android.widget.RelativeLayout) bindings[2];
        this.industryCircle = (android.widget.RelativeLayout) bindings[4];
        this.mailMessage = (android.widget.RelativeLayout) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's layout tag, so a second bind on this view fails the tag check.
        this.mboundView0.setTag(null);
        this.newsMessage = (android.widget.RelativeLayout) bindings[6];
        this.RongYunNum = (android.widget.TextView) bindings[3];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvindustryCircle = (android.widget.TextView) bindings[5];
        this.tvmailMessage = (android.widget.TextView) bindings[9];
        this.tvnewsMessage = (android.widget.TextView) bindings[7];
        // Links this binding to the root view for later lookup from the view.
        setRootTag(root);
        // Placed after all assignments so the scheduled rebind sees complete fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronised against executeBindings reading and clearing the same flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock. It schedules executeBindings instead of calling it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value, -1 at start or 0x1 after invalidation, means pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under one lock. No view updates follow, so afterwards
            // only hasPendingBindings changes, to false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static org.obvaren.zgzye.databinding.ActivityMyMessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityMyMessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The result is attached to root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<org.obvaren.zgzye.databinding.ActivityMyMessageBinding>inflate(inflater, org.obvaren.zgzye.R.layout.activity_my_message, root, attachToRoot, bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityMyMessageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityMyMessageBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent, unattached, then calls bind so the tag check is applied.
        return bind(inflater.inflate(org.obvaren.zgzye.R.layout.activity_my_message, null, false), bindingComponent);
    }
    public static org.obvaren.zgzye.databinding.ActivityMyMessageBinding bind(android.view.View view) {
        // Delegates to the two-argument bind with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static org.obvaren.zgzye.databinding.ActivityMyMessageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A tag that is null or different throws, and the message shows what the tag was.
        if (!"layout/activity_my_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Reached only after the tag matches.
        return new org.obvaren.zgzye.databinding.ActivityMyMessageBinding(bindingComponent, view);
    }
}
