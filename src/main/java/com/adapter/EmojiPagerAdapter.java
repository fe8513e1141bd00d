/*
 * Builds each emoji page on demand as a new GridView whose inner EmojiAdapter covers one slice of
 * the emoji in EmojiCache. Destroyed pages are simply removed from the container. Every grid
 * shares the one listener passed in, which therefore receives only the cell position within its
 * page.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.common.CommonUntil;
import com.common.EmojiCache;
import com.custom.emoji.ChooseEmoticonView;

/**
 * 表情面板的页: 每页一个7列的表格, 放 ChooseEmoticonView.EMOJI_PER_PAGE 个表情, 最后一格是删除键。
 * 点击交给 ChooseEmoticonView 的监听, 它按页码和格子位置算出表情。
 */
public class EmojiPagerAdapter extends PagerAdapter {
    /**
     * Seven cells per grid row.
     */
    private static final int COLUMNS = 7;
    private Context context;
    private int pageCount;
    private AdapterView.OnItemClickListener listener;

    public EmojiPagerAdapter(Context context, int pageCount, AdapterView.OnItemClickListener listener) {
        this.context = context;
        this.pageCount = pageCount;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the GridView itself, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView gridView = new GridView(context);
        gridView.setNumColumns(COLUMNS);
        gridView.setGravity(Gravity.CENTER);
        gridView.setVerticalSpacing(CommonUntil.dip2px(context, 6));
        // The page index lets the inner adapter work out which slice of emoji to show.
        gridView.setAdapter(new EmojiAdapter(position));
        gridView.setOnItemClickListener(listener);
        // The grid fills the pager page, and returning it makes it the key later handed to
        // isViewFromObject and destroyItem.
        container.addView(gridView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The emoji of one page, then the delete key. A full page has EMOJI_PER_PAGE emoji and the key
     * at that position; the last page has only the emoji left over and the key right after them.
     */
    private class EmojiAdapter extends BaseAdapter {
        private int start;
        private int emojiCount;

        EmojiAdapter(int page) {
            // If EMOJI_PER_PAGE were 20, page 2 would start at emoji index 40.
            start = page * ChooseEmoticonView.EMOJI_PER_PAGE;
            // The count is capped by what remains: with 45 emoji and 20 per page, page 2 gets
            // min(20, 45 - 40) = 5.
            emojiCount = Math.min(ChooseEmoticonView.EMOJI_PER_PAGE, EmojiCache.getDisplayCount() - start);
        }

        @Override
        public int getCount() {
            // One more cell than the emoji count, for the delete key at index emojiCount.
            return emojiCount + 1;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            if (convertView == null) {
                textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                // Cells are created once at a fixed 36dp height and then reused by the GridView.
                textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUntil.dip2px(context, 36)));
            } else {
                textView = (TextView) convertView;
            }
            // Both branches set text, size and color, so a reused cell never keeps the delete
            // key's style or an old emoji.
            if (position < emojiCount) {
                // start + position converts the page-local cell into an index over the whole
                // cache.
                textView.setText(EmojiCache.getDisplayText(start + position));
                textView.setTextSize(22);
                textView.setTextColor(Color.BLACK);
            } else {
                textView.setText("删除");
                textView.setTextSize(13);
                textView.setTextColor(Color.parseColor("#666666"));
            }
            return textView;
        }
    }
}
