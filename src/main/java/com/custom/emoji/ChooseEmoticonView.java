/*
 * Shows the cached emojis as a swipeable grid with page dots and reports each tapped cell to a
 * listener. initView must be called once first: it inflates the layout, sizes the pager from the
 * EmojiCache display count, attaches emojiListener through the pager adapter and draws the dots. A
 * tap is turned into an emoji index from the current page and cell. Delete cells send "/DEL",
 * other cells send the cached display text, and each page change redraws the dots.
 */
package com.custom.emoji;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adapter.EmojiPagerAdapter;
import com.common.CommonUntil;
import com.common.EmojiCache;

import org.obvaren.zgzye.R;

public class ChooseEmoticonView extends LinearLayout implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private LinearLayout indicator;
	public static final String TAG = " ChooseEmoticonView";
	private EmojiPagerAdapter pagerAdapter;
	private int pageCurrent;
	private int pageCount;
	private IEmojiSelectedListener listener;
	private Context context;
	public static final int EMOJI_PER_PAGE = 20;

	public ChooseEmoticonView(Context context) {
		super(context, null);
		this.context = context;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ChooseEmoticonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public ChooseEmoticonView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.context = context;
	}

	public interface IEmojiSelectedListener {
		void onEmojiSelected(String key);
	}

	/**
	 * viewPager and indicator stay null until this runs, and pageCount is fixed from the emoji
	 * count at this moment.
	 */
	public void initView(final IEmojiSelectedListener listener) {
		LayoutInflater.from(context).inflate(R.layout.layout_choose_emoticon_view, this);
		this.listener = listener;
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		indicator = (LinearLayout) findViewById(R.id.indicator);

		// For example, 45 emojis give 2.25, so 3 pages; 0 emojis give 0 pages, which hides the
		// dots.
		pageCount = (int) Math.ceil(EmojiCache.getDisplayCount() / (float) EMOJI_PER_PAGE); // 总页数,向上取整
		pagerAdapter = new EmojiPagerAdapter(context, pageCount, emojiListener);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOffscreenPageLimit(pageCount);
		viewPager.setOnPageChangeListener(this);

		setCurIndicator(0);
	}

	public AdapterView.OnItemClickListener emojiListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			int page = viewPager.getCurrentItem();

			// For example, page 2, cell 3 gives 2 * 20 + 3 = 43.
			int num = page * EMOJI_PER_PAGE + position;

			if (listener != null) {
				// Cells after the last emoji also count as delete: with 45 emojis, page 2 cell 5
				// gives index 45, which is not below count.
				int count = EmojiCache.getDisplayCount();

				// the last cell of each page is the delete key
				if (position == EMOJI_PER_PAGE || num >= count) {
					if (listener != null)
						listener.onEmojiSelected("/DEL");
				} else {
					String key = EmojiCache.getDisplayText(num);

					if (!TextUtils.isEmpty(key) && listener != null)
						listener.onEmojiSelected(key);
				}
			}
			Log.e(TAG, "onItemClick  position=" + page + " arg2=" + position + " arg3=" + id);
		}
	};

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		setCurIndicator(position);

	}

	/**
	 * Rebuilds all dots on each call. Dot ids are page indexes, every dot but the last gets a 5dp
	 * right gap, and only the dot for page uses the selected drawable.
	 */
	private void setCurIndicator(int page) {
		indicator.removeAllViews();

		if (pageCount <= 1) {
			indicator.setVisibility(View.GONE);

		} else {
			for (int i = 0; i < pageCount; i++) {
				ImageView imgCur = new ImageView(context);
				imgCur.setId(i);
				if (i < pageCount - 1) {
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					lp.setMargins(0, 0, CommonUntil.dip2px(context, 5), 0);
					imgCur.setLayoutParams(lp);
				}

				if (i == page) {
					imgCur.setBackgroundResource(R.drawable.shape_circle_blue_4);
				} else {
					imgCur.setBackgroundResource(R.drawable.shape_circle_blue_4_unselected);
				}

				indicator.addView(imgCur);
			}
			indicator.setVisibility(View.VISIBLE);
		}

	}
}
