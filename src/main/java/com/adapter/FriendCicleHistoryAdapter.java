/*
 * ListView adapter for the user's posts in the industry circle, using the classic holder pattern.
 * The first inflation looks up the four views and stores them in the row's tag, and later binds of
 * a reused row read them back. Each bind sets the texts and rebuilds the picture strip from up to
 * MAX_IMAGES new ImageViews. Each picture shows a placeholder while okHttpManage loads it.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MyApplication;
import com.common.CommonUntil;
import com.entity.FriendCicleHistoryEntity;

import java.util.List;

import org.obvaren.zgzye.R;

/**
 * 我发布的行业圈动态: 时间、所属圈子、内容和前三张图片
 */
public class FriendCicleHistoryAdapter extends BaseAdapter {
    /**
     * Cap on pictures per row: a post with 5 pictures shows only the first 3.
     */
    private static final int MAX_IMAGES = 3;
    private Context context;
    private List<FriendCicleHistoryEntity.ListBean.CircleBean> list;

    public FriendCicleHistoryAdapter(Context context, List<FriendCicleHistoryEntity.ListBean.CircleBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view gets its holder built and stored in the tag; a reused view must carry the
        // holder set here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friend_cicle_history, parent, false);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.tv_history_time);
            holder.cname = (TextView) convertView.findViewById(R.id.tv_history_cname);
            holder.content = (TextView) convertView.findViewById(R.id.tv_history_content);
            holder.images = (LinearLayout) convertView.findViewById(R.id.ll_history_images);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FriendCicleHistoryEntity.ListBean.CircleBean bean = list.get(position);
        holder.time.setText(bean.getCtime());
        holder.cname.setText(bean.getCname());
        holder.content.setText(bean.getContent());
        // The picture row is rebuilt on every bind, so a reused row keeps no pictures of the last
        // post.
        holder.images.removeAllViews();
        if (bean.getImage() != null && bean.getImage().size() > 0) {
            holder.images.setVisibility(View.VISIBLE);
            // 80dp squares with a 4dp gap to the right, converted to pixels for the current
            // screen.
            int size = CommonUntil.dip2px(context, 80);
            int gap = CommonUntil.dip2px(context, 4);
            // The loop stops at the smaller of the picture count and MAX_IMAGES.
            for (int i = 0; i < bean.getImage().size() && i < MAX_IMAGES; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The placeholder stays until LoadImage replaces it.
                imageView.setImageResource(R.drawable.ph_image);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = gap;
                holder.images.addView(imageView, params);
                MyApplication.okHttpManage.LoadImage(imageView, bean.getImage().get(i));
            }
        } else {
            // The strip is hidden when there are no pictures, so no empty gap is left under the
            // text.
            holder.images.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it lives in the row view's tag.
     */
    static class ViewHolder {
        TextView time, cname, content;
        LinearLayout images;
    }
}
