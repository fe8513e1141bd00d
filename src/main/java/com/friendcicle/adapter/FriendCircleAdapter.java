package com.friendcicle.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.friendcicle.mvp.presenter.DynamicPresenterImpl;
import com.friendcicle.viewholder.BaseItemView;
import com.friendcicle.viewholder.MomentsItemDelegate;
import com.entity.MomentsInfo;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * List adapter of the industry circle's posts. Each row view keeps its own item delegate (as the
 * view's tag), which binds the post shown in that row; praise and collect taps go to the
 * presenter.
 */
public class FriendCircleAdapter extends BaseAdapter {
    private Activity context;
    private List<MomentsInfo.ListBean> datas;
    private DynamicPresenterImpl presenter;

    public FriendCircleAdapter(Activity context, List<MomentsInfo.ListBean> datas, DynamicPresenterImpl presenter) {
        this.context = context;
        this.datas = datas;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        // A null list gives 0, so the ListView never asks getItem or getView for a position.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public MomentsInfo.ListBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a row's id changes when posts are added or removed above it.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseItemView<MomentsInfo.ListBean> delegate;
        // A row is inflated only when the ListView has none to reuse. Its delegate is made here
        // and kept as the row's tag, because the delegate holds this row's views for as long as
        // the row exists.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friend_circle_moment, parent, false);
            delegate = new MomentsItemDelegate(context);
            delegate.setPresenter(presenter);
            convertView.setTag(delegate);
        } else {
            // A reused row always carries the delegate set on it when it was inflated, so the
            // unchecked cast holds.
            delegate = (BaseItemView<MomentsInfo.ListBean>) convertView.getTag();
        }
        MomentsInfo.ListBean bean = datas.get(position);
        delegate.onBindData(position, convertView, bean, bean.getDynamicType());
        return convertView;
    }

    /**
     * Binds again the visible row that shows the post with this id, leaving the other rows as they
     * are. A post scrolled out of view is bound when it comes back.
     */
    public void updateSingleRow(ListView listView, String id) {
        // getFirstVisiblePosition counts header rows, so the header count is subtracted. A child
        // that is a header then gets a negative position and is skipped.
        int first = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        for (int i = 0; i < listView.getChildCount(); i++) {
            int position = first + i;
            if (position >= 0 && position < getCount() && datas.get(position).getId().equals(id)) {
                // Passing the existing child as convertView binds the new data into that row in
                // place. Only the first visible match is bound again, so a repeated id further
                // down keeps its old data.
                getView(position, listView.getChildAt(i), listView);
                return;
            }
        }
    }
}
