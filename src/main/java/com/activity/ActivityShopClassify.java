/*
 * Shows shop categories as a tab strip over a ViewPager, one FragmentShopClassify page per
 * category. onCreate wires the views, shows a loading state and fires an OkHttp request. Its
 * background callback fills three parallel lists of ids, names and logos, then posts message 1 to
 * a Handler so the pages are built on the main thread by initFragment. Afterwards onScrollChanged
 * moves the tab strip and the bottom view between two header groups as the scroll view passes a
 * threshold.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import com.base.BaseActivity;
import com.common.CommonUntil;
import com.custom.MyScrollView;
import com.custom.ViewPagerIndicator;
import com.fragment.FragmentShopClassify;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityShopClassifyBinding;

public class ActivityShopClassify extends BaseActivity implements MyScrollView.ScrollViewListener {
	public ActivityShopClassifyBinding binding;
	// 主页下面分类 tab参数
	private ViewPagerIndicator mTabStrip;
	/**
	 * Category names; index i here matches index i in imgs and ids, since all three are appended
	 * together for each category.
	 */
	private List<String> mDatas = new ArrayList<>();
	private List<String> imgs = new ArrayList<>();
	private List<String> ids = new ArrayList<>();
	private float TabHitht;
	private View bottom;
	private LinearLayout mGroupTop1, mGroupTop2;
	public static ActivityShopClassify activityShopClassify;
	private List<Fragment> fragmentlist = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_classify);
		activityShopClassify = this;

		initBar();
		initView();
		startLoad(4);
		requestClassifyData();
		initClick();
	}

	private void initBar() {
		initToolBar(binding.toolbar);
	}

	private void initView() {
		mTabStrip = binding.indicator;
		bottom = binding.bottom;
		mGroupTop1 = binding.groupTop1;
		mGroupTop2 = binding.groupTop2;
		TabHitht = binding.indicator.getHeight();
	}

	/**
	 * Builds one fragment per category, each with its category id as the "id" argument, then
	 * attaches the pager at page 0. The scroll listener is registered only here, so
	 * onScrollChanged, which hands mDatas and imgs to the indicator, runs only after the lists are
	 * filled.
	 */
	private void initFragment() {
		for (int i = 0; i < mDatas.size(); i++) {
			FragmentShopClassify fragment = new FragmentShopClassify();
			Bundle bundle = new Bundle();
			bundle.putString("id", ids.get(i));
			fragment.setArguments(bundle);
			fragmentlist.add(fragment);
		}
		binding.indicator.setTabItemTitles(mDatas, imgs);
		binding.pager.setAdapter(new myPagerAdapter(getSupportFragmentManager(), fragmentlist));
		binding.indicator.setViewPager(binding.pager, 0);
		binding.mScrollView.setScrollViewListener(this);
	}

	private void initClick() {
		binding.back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		binding.search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moving focus to another view takes it from the edit text, which fires the focus
				// listener below with false.
				clearFouse();
				// Skipped while the pager has no pages, since fragmentlist is empty until categories
				// arrive.
				if (binding.pager.getCurrentItem() < fragmentlist.size()) {
					fragmentlist.get(binding.pager.getCurrentItem()).setUserVisibleHint(true);
				}
			}
		});

		binding.edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					binding.edittext.translationLeft(true);
				} else {
					binding.edittext.translationLeft(false);
				}
			}
		});
	}

	class myPagerAdapter extends FragmentStatePagerAdapter {

		private List<Fragment> fragmentList;

		public myPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
			super(fm);
			this.fragmentList = fragmentList;
		}

		@Override
		public Fragment getItem(int position) {

			return fragmentList.get(position);
		}

		@Override
		public int getCount() {

			// Counts mDatas rather than the fragment list; the two have equal size once
			// initFragment has run, since it adds one fragment per name.
			return mDatas.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {

			return position + "";
		}
	}

	@Override
	public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
		// The threshold is half the height of groupTop2: with a height of 200 px, y = 101 pins the
		// strip in groupTop1 and y = 100 returns it to groupTop2.
		if (y > binding.groupTop2.getHeight() / 2) {
			// The parent check makes each move happen once per crossing, not on every scroll
			// event; removeAllViews on the other group first detaches the strip and bottom view,
			// since addView fails on a view that still has a parent.
			if (mTabStrip.getParent() != mGroupTop1) {
				mGroupTop2.removeAllViews();
				binding.indicator.setImgGone(false, mDatas, imgs);
				mGroupTop1.addView(mTabStrip);
				mGroupTop1.addView(bottom);
			}
		} else {
			if (mTabStrip.getParent() != mGroupTop2) {
				mGroupTop1.removeAllViews();
				binding.indicator.setImgGone(true, mDatas, imgs);
				mGroupTop2.addView(mTabStrip);
				mGroupTop2.addView(bottom);
			}

		}
	}

	/**
	 * Created on the main thread along with the activity, so handleMessage runs there, which lets
	 * the background HTTP callback hand off UI work.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A screen closed by then builds nothing.
			if (msg.what == 1 && !isFinishing()) {
				initFragment();
			}
		}
	};

	private void requestClassifyData() {
		String url = "apps/company/category?";
		Call call = getHttpCall(url);
		call.enqueue(new com.squareup.okhttp.Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				stopLoad();
				Toast("网络错误");
			}

			@Override
			public void onResponse(Response response) throws IOException {
				stopLoad();
				String result = response.body().string();
				Log(result);
				try {
					JSONObject object = new JSONObject(result);
					// Only code 40000 counts as success; any other code shows the server's "hint"
					// text, and a reply that is not valid JSON is only logged, so in either case
					// no pages are built.
					if (object.optInt("code") == 40000) {
						JSONArray jsonArray = object.getJSONObject("list").getJSONArray("category");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							ids.add(jsonObject.getString("category_id"));
							mDatas.add(jsonObject.getString("name"));
							imgs.add(jsonObject.getString("logo"));
						}
						// Sent after every category is appended, so initFragment sees the full
						// lists; an empty category array still sends it and builds zero pages.
						handler.sendEmptyMessage(1);
					} else {
						Toast(object.optString("hint"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void clearFouse() {
		CommonUntil.isKeyboard(context, binding.edittext);
		binding.lineTop.setFocusable(true);
		binding.lineTop.setFocusableInTouchMode(true);
		binding.lineTop.requestFocus();
	}
}
