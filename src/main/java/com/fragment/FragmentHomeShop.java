/*
 * Shows shop categories as a tab strip over swipeable pages, one FragmentShopClassify per
 * category. onActivityCreated caches the views, shows a loading state and requests the category
 * list. The response fills three parallel lists, then a handler message builds the pages on the
 * handler's thread. Scrolling moves the tab strip and the bottom view between two top containers,
 * depending on how far the content has scrolled.
 */
package com.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.base.BaseFragment;
import com.common.StatusBarCompat2;
import com.custom.MyScrollView;
import com.custom.ViewPagerIndicator;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.FragmentFragmentHomeShopBinding;

public class FragmentHomeShop extends BaseFragment implements MyScrollView.ScrollViewListener{
	private FragmentFragmentHomeShopBinding binding;
	/**
	 * Each category appends one entry to ids, mDatas and imgs, in that order, so index i in all
	 * three describes the same category.
	 */
	private List<String> mDatas = new ArrayList<>();
	private List<String> imgs=new ArrayList<>();
	private List<String> ids=new ArrayList<>();
	private List<Fragment> fragmentlist = new ArrayList<>();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fragment_home_shop, container, false);
		StatusBarCompat2.setStatusBarColor(context);
		return binding.getRoot();
	}

	/**
	 * Set to the instance whose onActivityCreated ran last.
	 */
	public static FragmentHomeShop activityShopClassify;
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activityShopClassify = this;
		// The views are cached here, before any data arrives, because onScrollChanged moves these
		// cached references once initFragment registers it.
		initView();
		startLoad(4);
		requestClassifyData();
		initClick();

	}

	private ViewPagerIndicator mTabStrip;
	private View bottom;
	private LinearLayout mGroupTop1;
	private LinearLayout mGroupTop2;
	private float TabHitht;
	private void initView() {
		mTabStrip = binding.indicator;
		bottom =binding.bottom;
		mGroupTop1=binding.groupTop1;
		mGroupTop2=binding.groupTop2;
		TabHitht=binding.indicator.getHeight();

	}
	/**
	 * Builds one page per category, passing its id under "id", then binds the titles and logos to
	 * the indicator, the adapter to the pager and the indicator to the pager at page 0. The scroll
	 * listener is registered last, so tab moves only start once the tabs exist.
	 */
	private void initFragment() {
		for (int i = 0; i < mDatas.size(); i++) {
			FragmentShopClassify fragmentShopClassify = new FragmentShopClassify();
			Bundle bundle = new Bundle();
			bundle.putString("id", ids.get(i));
			fragmentShopClassify.setArguments(bundle);
			fragmentlist.add(fragmentShopClassify);
		}

		binding.indicator.setTabItemTitles(mDatas,imgs);
		binding.pager.setAdapter(new myPagerAdapter(getChildFragmentManager(),fragmentlist));
		binding.indicator.setViewPager(binding.pager, 0);
		binding.mScrollView.setScrollViewListener(this);

	}



	private void initClick() {

	}

	/**
	 * The threshold is half of groupTop2's height: with a height of 200, y = 101 moves the strip
	 * into groupTop1 with setImgGone(false), and y = 100 puts it back in groupTop2 with true. The
	 * parent check makes each move happen once per crossing. removeAllViews detaches both views
	 * first, since Android rejects adding a view that still has a parent.
	 */
	public   void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
		if(y>binding.groupTop2.getHeight()/2){
			if(mTabStrip.getParent()!=mGroupTop1){
				mGroupTop2.removeAllViews();
				binding.indicator.setImgGone(false,mDatas,imgs);
				mGroupTop1.addView(mTabStrip);
				mGroupTop1.addView(bottom);
			}
		}else {
			if(mTabStrip.getParent()!=mGroupTop2){
				mGroupTop1.removeAllViews();
				binding.indicator.setImgGone(true,mDatas,imgs);
				mGroupTop2.addView(mTabStrip);
				mGroupTop2.addView(bottom);
			}
		}

	}

	class myPagerAdapter extends FragmentStatePagerAdapter {
		private List<Fragment> fragmentList;
		public myPagerAdapter(FragmentManager fm,List<Fragment> fragmentList) {
			super(fm);
			this.fragmentList = fragmentList;
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			// Matches fragmentlist's size, because initFragment adds exactly one fragment per
			// mDatas entry.
			return mDatas.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The page title is just the index, for example "0" or "1"; the indicator gets its
			// real titles from setTabItemTitles.
			return position + "";
		}
	}


	private  void requestClassifyData(){
		String url="apps/company/category?";
		Call call=getHttpCall(url);
		// OkHttp runs these callbacks off the main thread, so building the pages is handed to the
		// handler instead of calling initFragment here. The loading state started by startLoad(4)
		// is stopped on both success and failure.
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				stopLoad();
				Toast("网络错误");
			}

			@Override
			public void onResponse(Response response) throws IOException {
				stopLoad();
				String result=response.body().string();
				Log(result);
				try {
					JSONObject object=new JSONObject(result);
					// Categories are read only when code is 40000; any other code shows the
					// server's hint. A JSON error is printed, and no pages are built.
					if(object.optInt("code")==40000) {
						JSONArray jsonArray = object.getJSONObject("list").getJSONArray("category");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							ids.add(jsonObject.getString("category_id"));
							mDatas.add(jsonObject.getString("name"));
							imgs.add(jsonObject.getString("logo"));
						}
						handler.sendEmptyMessage(1);

					}else {
						Toast( object.optString("hint"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Handles only message 1, on the thread that created this fragment.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
			initFragment();
			}
		}
	};

	private void clearFouse(){
		binding.lineTop.setFocusable(true);
		binding.lineTop.setFocusableInTouchMode(true);
		binding.lineTop.requestFocus();
	}

}
