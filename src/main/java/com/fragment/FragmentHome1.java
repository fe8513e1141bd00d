/*
 * Builds a shop home screen from a paged JSON index parsed into a HomeShopEntity. It fills a
 * header with a carousel, scrolling notices, a category grid and promotion panels, then a theme
 * list and a footer with a company list and a two-column product grid. Data goes from the OkHttp
 * callback in initData into mHomeShopEntity, then through message 0 on handler to setUrlData for
 * page 1 or setUrlAddData for later pages; flag picks which. Swipe refresh resets to page 1,
 * load-more advances page, and loadFailed steps it back when a load-more brings nothing. A
 * one-shot location fix fills the city label and stores the coordinates in preferences.
 */
package com.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.activity.ActivityGetCoupon;
import com.activity.ActivityInformations;
import com.activity.ActivityMyMessage;
import com.activity.ActivityMyTopUp;
import com.activity.ActivityOverlayMap;
import com.activity.ActivitySearch;
import com.activity.ActivityTimelimit;
import com.adapter.homeadapter.HomeCategoryAdapter;
import com.adapter.homeadapter.HomeCompanyAdapter;
import com.adapter.homeadapter.HomeCouponAdapter;
import com.adapter.homeadapter.HomeProductsAdapter;
import com.adapter.homeadapter.HomeRuspProductsAdapter;
import com.adapter.homeadapter.HomeThemAdapter;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.ClassUtils;
import com.common.CommonUntil;
import com.common.LSharePreference;
import com.common.StatusBarCompat2;
import com.common.UserUntil;
import com.custom.ImageCycleViewHome2;
import com.custom.MarqueeView;
import com.entity.HomeShopEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zxing.CaptureActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.FragmentHome1Binding;
import org.obvaren.zgzye.databinding.HomeListviewFooterBinding;
import org.obvaren.zgzye.databinding.HomeListviewHeadBinding;

/**
 * Acts as its own location listener, swipe-refresh listener and product-grid load-more listener.
 * Navigation, image loading, toasts, logging and request helpers come from BaseFragment.
 */
public class FragmentHome1 extends BaseFragment implements
		AMapLocationListener, IHttpRequest, SwipeRefreshLayout.OnRefreshListener,
		BaseQuickAdapter.RequestLoadMoreListener {

	private FragmentHome1Binding mBinding = null;
	/**
	 * Bound in getHadeView during initView. Every use of the header views, including the listeners
	 * in initClick, needs initView to have run first.
	 */
	private HomeListviewHeadBinding mHeadBinding = null;
	/**
	 * Bound in getFooterView. Holds the company list and the product grid that pages are appended
	 * to.
	 */
	private HomeListviewFooterBinding mFooterBinding = null;
	private AMapLocationClientOption mLocationOption = null;
	private AMapLocationClient mLocationClient = null;

	/**
	 * The outer list's adapter. It carries the header and footer views, so everything else on the
	 * screen scrolls inside its rows.
	 */
	private HomeThemAdapter mHomeThemAdapter = null;
	/**
	 * The load-more host. initData only appends to it after the first page has been set through
	 * setUrlData.
	 */
	private HomeProductsAdapter mHomeProductsAdapter = null;
	private HomeCategoryAdapter mHomeCategoryAdapter = null;
	private HomeCompanyAdapter mHomeCompanyAdapter = null;
	private HomeRuspProductsAdapter mHomeRuspProductsAdapter = null;
	private HomeCouponAdapter mHomeCouponAdapter = null;

	/**
	 * Replaced by each successful reply and read by handler and every set… method. Starting
	 * non-null lets the first reply simply overwrite it.
	 */
	private HomeShopEntity mHomeShopEntity = new HomeShopEntity();
	/**
	 * The page number is appended as text, so page 3 requests "apps/index/index?page=3".
	 */
	private static final String url = "apps/index/index?page=";

	/**
	 * Set to 1 by onRefresh, raised by onLoadMoreRequested, and lowered again by loadFailed when
	 * that load-more fails.
	 */
	private int page = 1;
	/**
	 * Column count for the category grid, chosen in initCategory from the number of categories.
	 */
	private int mNumber;
	/**
	 * False means the next reply rebuilds the whole screen; true means it only appends products.
	 * onRefresh and onLoadMoreRequested set it before each request.
	 */
	private boolean flag = false;

	/**
	 * The no-argument Handler uses the looper of the thread that constructs the fragment. That
	 * lets the OkHttp callback hand parsed data to it for view updates.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				mBinding.swipe.setRefreshing(false);

				// Runs on every successful load, load-more included. A lone activity of type "1"
				// gets its countdown restarted from the newest reply.
				if (mHomeShopEntity.getList().getActivity_list().size() == 1
						&& mHomeShopEntity.getList().getActivity_list().get(0)
								.getActivity_type().equals("1")) {
					mHeadBinding.llrusp.setVisibility(View.VISIBLE);
					// residue_time is read as seconds and turned into milliseconds: 3600 becomes
					// 3,600,000, one hour.
					mHeadBinding.cvCountdownView
							.start(1 * mHomeShopEntity.getList()
									.getActivity_list().get(0)
									.getResidue_time() * 1000);
				}

				// A refresh or first load rebuilds every section; a load-more only adds products
				// to the grid.
				if (!flag)
					setUrlData();
				else
					setUrlAddData();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home1,
				container, false);
		StatusBarCompat2.setStatusBarColor(context);
		return mBinding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The order matters: initView binds the header and footer that initClick and the reply
		// handler use. initData may return before views exist only if initView is skipped, so keep
		// initView ahead of both.
		super.onActivityCreated(savedInstanceState);
		initLoc();
		initView();
		initData(page);
		initClick();
	}

	private void initClick() {
		mBinding.Ivmessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserUntil.isLogin(context)) {
					StartActivity(ActivityMyMessage.class);
				}
			}
		});
		mBinding.ivZxing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StartActivity(CaptureActivity.class);
			}
		});

		mBinding.llLoc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StartActivity(ActivityOverlayMap.class);
			}
		});

		mBinding.tvSou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// Passes a fixed label under "id" for ActivitySearch to read.
				bundle.putString("id", "产品搜索");
				StartActivity(ActivitySearch.class, bundle);
			}
		});

		mHeadBinding.llrusps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserUntil.isLogin(context)) {
					StartActivity(ActivityTimelimit.class);
				}
			}
		});

	}

	private void initData(int page) {
		// Starts a request through the shared helper with the swipe view. Its result callback,
		// responseSucceed, has an empty body, so the screen is filled only from the second call
		// below.
		httpGetRequset(this, url + page, HomeShopEntity.class,
				mBinding.swipe, 0);

		// A second request for the same URL, whose OkHttp callback parses the reply and drives the
		// screen.
		final Call call = getHttpCall(url + page);
		call.enqueue(new com.squareup.okhttp.Callback() {
			// The request above stops the refresh spinner. A failed load-more gives its page back
			// and ends the loading row; the next refresh opens load-more again.
			@Override
			public void onFailure(Request request, IOException e) {
				loadFailed();
			}

			@Override
			public void onResponse(Response response) throws IOException {
				// The reply body is read after this and can be read only once.
				stopLoad();
				String result = response.body().string();
				try {
					JSONObject jsonObject = new JSONObject(result);
					// Only a reply whose code field is "40000" is parsed. Any other code shows its
					// hint text as a toast.
					if (jsonObject.optString("code").equals("40000")) {
						// OkHttp runs this callback off the main thread, so the entity is stored
						// here and all view work waits for message 0 on handler.
						mHomeShopEntity = JSON.parseObject(result,
								HomeShopEntity.class);
						handler.sendEmptyMessage(0);
					} else {
						Toast(jsonObject.optString("hint").toString());
						// An error reply gives a load-more's page back and ends its loading row, as
						// a failed call does.
						loadFailed();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// So does a reply that can't be read.
					loadFailed();
				}
			}
		});

	}

	/**
	 * Ends a load that brought no page: a load-more gives its page back and ends its loading row
	 * on the main thread.
	 */
	private void loadFailed() {
		// Only a load-more is undone; a failed refresh leaves page at 1. For example, a failed
		// request for page 4 sets page back to 3, so the next load-more asks for page 4 again.
		if (flag) {
			page -= 1;
			// loadComplete touches the adapter's views, so it is posted to handler rather than run
			// on the OkHttp thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					mHomeProductsAdapter.loadComplete();
				}
			});
		}
	}

	private void initView() {
		// The outer list is vertical. The product grid and company list sit inside its footer, and
		// the promotion rows inside its header.
		mBinding.rvHomeView.setLayoutManager(new LinearLayoutManager(context));
		mHomeThemAdapter = new HomeThemAdapter(context, null);
		// The header and footer are inflated and bound here. Any code that reads mHeadBinding or
		// mFooterBinding has to run after these two calls.
		mHomeThemAdapter.addHeaderView(getHadeView());
		mHomeThemAdapter.addFooterView(getFooterView());

		LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Makes the carousel half as tall as the screen is wide: on a 1080-pixel-wide screen it is
		// 540 pixels high.
		llLayoutParams.height = CommonUntil.getScreenWidth(context) / 2;
		mHeadBinding.ivCarousel.setLayoutParams(llLayoutParams);

		mBinding.swipe.setOnRefreshListener(this);

		mFooterBinding.rvProduct.setLayoutManager(new GridLayoutManager(
				context, 2));
		mHomeProductsAdapter = new HomeProductsAdapter(context, null);
		// Reaching the end of the product grid calls onLoadMoreRequested on this fragment.
		mHomeProductsAdapter.setOnLoadMoreListener(this);

		mHomeProductsAdapter.openLoadAnimation(2);
		mHomeProductsAdapter.isFirstOnly(false);

		mHomeCategoryAdapter = new HomeCategoryAdapter(context, null);
		mHomeCategoryAdapter.openLoadAnimation(2);
		mHomeCategoryAdapter.isFirstOnly(false);

		mHomeCompanyAdapter = new HomeCompanyAdapter(context, null);
		mFooterBinding.rvCompany.setLayoutManager(new LinearLayoutManager(
				context));

		// The rush-product row scrolls sideways.
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mHeadBinding.rvRush.setLayoutManager(layoutManager);
		mHomeRuspProductsAdapter = new HomeRuspProductsAdapter(context, null);

		mHomeCouponAdapter = new HomeCouponAdapter(context, null);

		// A separate horizontal manager for the coupon row llrusp7. A layout manager can serve
		// only one RecyclerView, so the one above can't be shared.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				context);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

		mHeadBinding.llrusp7.setLayoutManager(linearLayoutManager);

		mBinding.swipe.setColorSchemeColors(ContextCompat.getColor(context,
				R.color.app_swipe_color));
	}

	private void initLoc() {
		mLocationClient = new AMapLocationClient(context);
		mLocationOption = new AMapLocationClientOption();
		mLocationClient.setLocationListener(this);
		// 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
		mLocationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置定位间隔,单位毫秒
		mLocationOption.setInterval(2000);
		mLocationClient.setLocationOption(mLocationOption);

		// 启动定位
		mLocationClient.startLocation();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding the fragment destroys the location client. Showing it again calls onResume, which
		// only runs the base method.
		if (hidden) {
			Log("xx  mLocationClient.stop();  ");
			if (mLocationClient != null)
				mLocationClient.onDestroy();
		} else {
			onResume();
			Log("xxonResume ");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (aMapLocation != null) {
			// A non-null result with a non-zero error code changes nothing, and updates keep
			// arriving at the set interval.
			if (aMapLocation.getErrorCode() == 0) {
				Log("xx 定位成功  ");

				String locLat = String.valueOf(aMapLocation.getLatitude());
				String locLng = String.valueOf(aMapLocation.getLongitude());
				Log("xx   locLat:  " + locLat + "  loclng: " + locLng);
				mBinding.tvLoc.setText(aMapLocation.getCity().toString());
				Log("xx" + aMapLocation.getCity() + "--"
						+ aMapLocation.getAddress() + "--"
						+ aMapLocation.getAdCode());
				// Coordinates are stored as decimal strings under "locLat" and "loclng", with the
				// key case exactly as written here.
				LSharePreference.getInstance(context).setString("locLat", locLat);
				LSharePreference.getInstance(context).setString("loclng", locLng);
				// Stops after the first good fix, so the city label and stored coordinates are set
				// once per start of the client.
				mLocationClient.stopLocation();
			}
		} else {
			Log("xx 定位失败 ");
			// A null result stops the client as well, leaving the failure text in the label until
			// the client is started again.
			mBinding.tvLoc.setText("定位失败");
			mLocationClient.stopLocation();
		}
	}

	private View getHadeView() {
		View head = View.inflate(context, R.layout.home_listview_head, null);
		mHeadBinding = DataBindingUtil.bind(head);
		return head;
	}

	private View getFooterView() {
		View head = View.inflate(context, R.layout.home_listview_footer, null);
		mFooterBinding = DataBindingUtil.bind(head);
		return head;
	}

	@Override
	public void responseSucceed(int type, String result, Object mClass) {
	}

	private void setUrlAddData() {
		// Appends the new page's recommended products to the grid.
		mHomeProductsAdapter.addData(mHomeShopEntity.getList()
				.getRecommend_prodcut());
		// An empty page marks the end of loading and adds an item_head view below the grid.
		// setUrlData clears that view again on the next refresh.
		if (mHomeShopEntity.getList().getRecommend_prodcut().size() == 0) {
			mHomeProductsAdapter.loadComplete();
			View view = View.inflate(context, R.layout.item_head, null);
			mHomeProductsAdapter.addFooterView(view);
		}
	}

	private void setUrlData() {
		// The carousel and the notice strip are shown only when their lists have entries. Neither
		// is hidden again here when a later reply brings an empty list.
		if (mHomeShopEntity.getList().getCarousel().size() > 0) {
			mHeadBinding.ivCarousel.setVisibility(View.VISIBLE);
			initCycle();
		}

		if (mHomeShopEntity.getList().getTop().size() > 0) {
			mHeadBinding.llTop.setVisibility(View.VISIBLE);
			initFu();
		}
		initCategory();
		setRusp();
		// Removes the end-of-list view a previous load-more may have added, before the grid is
		// reset to page 1.
		mHomeProductsAdapter.removeAllFooterView();
		// Attaching the adapters here, not in initView, means the lists stay empty until the first
		// reply arrives.
		mHomeThemAdapter.setNewData(mHomeShopEntity.getList()
				.getProduct_theme());
		mBinding.rvHomeView.setAdapter(mHomeThemAdapter);

		mHomeCompanyAdapter.setNewData(mHomeShopEntity.getList()
				.getCompany_theme());
		mFooterBinding.rvCompany.setAdapter(mHomeCompanyAdapter);

		mHomeProductsAdapter.setNewData(mHomeShopEntity.getList()
				.getRecommend_prodcut());
		mFooterBinding.rvProduct.setAdapter(mHomeProductsAdapter);
	}

	private void setRusp() {
		// All eight promotion panels are hidden first, so a refresh that brings a different set of
		// activities leaves no old panel showing.
		mHeadBinding.llrusp.setVisibility(View.GONE);
		mHeadBinding.llrusp2.setVisibility(View.GONE);
		mHeadBinding.llrusp3.setVisibility(View.GONE);
		mHeadBinding.llrusp4.setVisibility(View.GONE);
		mHeadBinding.llrusp5.setVisibility(View.GONE);
		mHeadBinding.llrusp6.setVisibility(View.GONE);
		mHeadBinding.llrusp7.setVisibility(View.GONE);
		mHeadBinding.llrusp8.setVisibility(View.GONE);

		// The panel is chosen by how many activities there are and their types, in order. ["1"]
		// uses setRusp1, ["2","3"] setRusp2, ["1","2"] setRusp3, ["1","3"] setRusp4, ["1","2","3"]
		// setRusp5, ["2"] setRusp6, and ["3"] the coupon row below; any other mix shows no panel.
		if (mHomeShopEntity.getList().getActivity_list().size() == 1
				&& mHomeShopEntity.getList().getActivity_list().get(0)
						.getActivity_type().equals("1"))
			setRusp1();
		else if (mHomeShopEntity.getList().getActivity_list().size() == 2
				&& mHomeShopEntity.getList().getActivity_list().get(0)
						.getActivity_type().equals("2")
				&& mHomeShopEntity.getList().getActivity_list().get(1)
						.getActivity_type().equals("3"))
			setRusp2();
		else if (mHomeShopEntity.getList().getActivity_list().size() == 2
				&& mHomeShopEntity.getList().getActivity_list().get(0)
						.getActivity_type().equals("1")
				&& mHomeShopEntity.getList().getActivity_list().get(1)
						.getActivity_type().equals("2"))
			setRusp3();
		else if (mHomeShopEntity.getList().getActivity_list().size() == 2
				&& mHomeShopEntity.getList().getActivity_list().get(0)
						.getActivity_type().equals("1")
				&& mHomeShopEntity.getList().getActivity_list().get(1)
						.getActivity_type().equals("3"))
			setRusp4();
		else if (mHomeShopEntity.getList().getActivity_list().size() == 3
				&& mHomeShopEntity.getList().getActivity_list().get(0)
						.getActivity_type().equals("1")
				&& mHomeShopEntity.getList().getActivity_list().get(1)
						.getActivity_type().equals("2")
				&& mHomeShopEntity.getList().getActivity_list().get(2)
						.getActivity_type().equals("3"))
			setRusp5();
		else if (mHomeShopEntity.getList().getActivity_list().size() == 1
				&& mHomeShopEntity.getList().getActivity_list().get(0)
						.getActivity_type().equals("2")) {
			setRusp6();
		} else if (mHomeShopEntity.getList().getActivity_list().size() == 1
				&& mHomeShopEntity.getList().getActivity_list().get(0)
						.getActivity_type().equals("3")) {
			// A lone type "3" activity fills the horizontal coupon row with its content list
			// instead of a panel.
			mHeadBinding.llrusp7.setVisibility(View.VISIBLE);
			mHeadBinding.llrusp8.setVisibility(View.VISIBLE);
			mHomeCouponAdapter.setNewData(mHomeShopEntity.getList()
					.getActivity_list().get(0).getContent_list());
			mHeadBinding.llrusp7.setAdapter(mHomeCouponAdapter);
		}
	}

	private void setRusp6() {
		// A lone type "2" activity shows only its image, and a click opens top-up.
		mHeadBinding.llrusp6.setVisibility(View.VISIBLE);
		LoadImage(mHeadBinding.llrusp6, mHomeShopEntity.getList()
				.getActivity_list().get(0).getImg());

		mHeadBinding.llrusp6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StartActivity(ActivityMyTopUp.class);
			}
		});
	}

	private void setRusp5() {
		mHeadBinding.llrusp5.setVisibility(View.VISIBLE);
		mHeadBinding.tvTitle1Rusp5.setText(mHomeShopEntity.getList()
				.getActivity_list().get(0).getTitle());
		mHeadBinding.tvDesc1Rusp5.setText(mHomeShopEntity.getList()
				.getActivity_list().get(0).getDesc());

		// The type "1" slot gets a live countdown in milliseconds, and a logged-in click opens the
		// time-limited page.
		mHeadBinding.tvTime1Rusp5
				.start(1 * Long.valueOf(mHomeShopEntity.getList()
						.getActivity_list().get(0).getResidue_time()) * 1000);
		LoadImage(mHeadBinding.ivIamge1Rusp5, mHomeShopEntity.getList()
				.getActivity_list().get(0).getImg());

		mHeadBinding.rl1Rusp5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserUntil.isLogin(context)) {
					StartActivity(ActivityTimelimit.class);
				}
			}
		});

		mHeadBinding.tvTitle3Rusp5.setText(mHomeShopEntity.getList()
				.getActivity_list().get(1).getTitle());
		mHeadBinding.tvDesc3Rusp5.setText(mHomeShopEntity.getList()
				.getActivity_list().get(1).getDesc());
		// The other two slots show whole days left, using integer division by 86,400. For example,
		// 200000 seconds gives 2, because 2.31 is cut down.
		long a = mHomeShopEntity.getList().getActivity_list().get(1)
				.getResidue_time()
				/ 60
				/ 60 / 24;
		int time2 = (int) a;
		mHeadBinding.tvTime3Rusp5.setText(String.valueOf(time2));
		LoadImage(mHeadBinding.ivIamge3Rusp5, mHomeShopEntity.getList()
				.getActivity_list().get(1).getImg());

		// In this layout the type "2" entry (index 1) fills the "3" views and opens top-up. The
		// type "3" entry (index 2) fills the "2" views and opens coupons.
		mHeadBinding.rl3Rusp5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StartActivity(ActivityMyTopUp.class);
			}
		});

		mHeadBinding.tvTitle2Rusp5.setText(mHomeShopEntity.getList()
				.getActivity_list().get(2).getTitle());
		mHeadBinding.tvDesc2Rusp5.setText(mHomeShopEntity.getList()
				.getActivity_list().get(2).getDesc());
		long b = mHomeShopEntity.getList().getActivity_list().get(2)
				.getResidue_time()
				/ 60
				/ 60 / 24;
		int time1 = (int) b;
		mHeadBinding.tvTime2Rusp5.setText(String.valueOf(time1));

		LoadImage(mHeadBinding.ivIamge2Rusp5, mHomeShopEntity.getList()
				.getActivity_list().get(2).getImg());
		mHeadBinding.rl2Rusp5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserUntil.isLogin(context)) {
					Bundle bundle = new Bundle();
					bundle.putString("companyid", "");
					StartActivity(ActivityGetCoupon.class, bundle);
				}
			}
		});
	}

	private void setRusp4() {
		mHeadBinding.llrusp4.setVisibility(View.VISIBLE);
		mHeadBinding.tvTitle1Rusp4.setText(mHomeShopEntity.getList()
				.getActivity_list().get(0).getTitle());
		mHeadBinding.tvDesc1Rusp4.setText(mHomeShopEntity.getList()
				.getActivity_list().get(0).getDesc());

		// As in setRusp5, index 0 is type "1" and gets the millisecond countdown, while index 1 is
		// type "3", shown in days and linked to coupons.
		mHeadBinding.tvTime1Rusp4
				.start(1 * Long.valueOf(mHomeShopEntity.getList()
						.getActivity_list().get(0).getResidue_time()) * 1000);
		LoadImage(mHeadBinding.ivIamge1Rusp4, mHomeShopEntity.getList()
				.getActivity_list().get(0).getImg());

		mHeadBinding.rl1Rusp4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserUntil.isLogin(context)) {
					StartActivity(ActivityTimelimit.class);
				}
			}
		});

		mHeadBinding.tvTitle2Rusp4.setText(mHomeShopEntity.getList()
				.getActivity_list().get(1).getTitle());
		mHeadBinding.tvDesc2Rusp4.setText(mHomeShopEntity.getList()
				.getActivity_list().get(1).getDesc());
		long b1 = mHomeShopEntity.getList().getActivity_list().get(1)
				.getResidue_time()
				/ 60
				/ 60 / 24;
		int time2 = (int) b1;
		mHeadBinding.tvTime2Rusp4.setText(String.valueOf(time2));

		LoadImage(mHeadBinding.ivIamge2Rusp4, mHomeShopEntity.getList()
				.getActivity_list().get(1).getImg());
		mHeadBinding.rl2Rusp4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserUntil.isLogin(context)) {
					Bundle bundle = new Bundle();
					bundle.putString("companyid", "");
					StartActivity(ActivityGetCoupon.class, bundle);
				}
			}
		});

	}

	private void setRusp3() {
		mHeadBinding.llrusp3.setVisibility(View.VISIBLE);
		mHeadBinding.tvTitle1Rusp3.setText(mHomeShopEntity.getList()
				.getActivity_list().get(0).getTitle());
		mHeadBinding.tvDesc1Rusp3.setText(mHomeShopEntity.getList()
				.getActivity_list().get(0).getDesc());

		// Index 0 is type "1" with a live countdown; index 1 is type "2", shown in days and linked
		// to top-up.
		mHeadBinding.tvTime1Rusp3
				.start(1 * Long.valueOf(mHomeShopEntity.getList()
						.getActivity_list().get(0).getResidue_time()) * 1000);
		LoadImage(mHeadBinding.ivIamge1Rusp3, mHomeShopEntity.getList()
				.getActivity_list().get(0).getImg());

		mHeadBinding.rl1Rusp3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserUntil.isLogin(context)) {
					StartActivity(ActivityTimelimit.class);
				}
			}
		});

		mHeadBinding.tvTitle2Rusp3.setText(mHomeShopEntity.getList()
				.getActivity_list().get(1).getTitle());
		mHeadBinding.tvDesc2Rusp3.setText(mHomeShopEntity.getList()
				.getActivity_list().get(1).getDesc());
		long b = mHomeShopEntity.getList().getActivity_list().get(1)
				.getResidue_time()
				/ 60
				/ 60 / 24;
		int time2 = (int) b;
		mHeadBinding.tvTime2Rusp3.setText(String.valueOf(time2));

		LoadImage(mHeadBinding.ivIamge2Rusp3, mHomeShopEntity.getList()
				.getActivity_list().get(1).getImg());

		mHeadBinding.rl2Rusp3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StartActivity(ActivityMyTopUp.class);
			}
		});
	}

	private void setRusp1() {
		// The lone type "1" case shows its content list as a sideways row of rush products. The
		// countdown for it is started in handler, not here.
		mHeadBinding.llrusp.setVisibility(View.VISIBLE);
		mHomeRuspProductsAdapter.setNewData(mHomeShopEntity.getList()
				.getActivity_list().get(0).getContent_list());
		mHeadBinding.rvRush.setAdapter(mHomeRuspProductsAdapter);
	}

	private void setRusp2() {
		mHeadBinding.llrusp2.setVisibility(View.VISIBLE);
		// The order is swapped here: the first slot takes index 1, the type "3" coupon entry, and
		// the second slot takes index 0, the type "2" top-up entry.
		mHeadBinding.tvTitle1Rusp2.setText(mHomeShopEntity.getList()
				.getActivity_list().get(1).getTitle());
		mHeadBinding.tvDesc1Rusp2.setText(mHomeShopEntity.getList()
				.getActivity_list().get(1).getDesc());
		long a = mHomeShopEntity.getList().getActivity_list().get(1)
				.getResidue_time() / 60 / 60 / 24;
		int time1 = (int) a;
		mHeadBinding.tvTime1Rusp2.setText(String.valueOf(time1));

		LoadImage(mHeadBinding.ivIamge1Rusp2, mHomeShopEntity.getList()
				.getActivity_list().get(1).getImg());
		mHeadBinding.rl1Rusp2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserUntil.isLogin(context)) {
					Bundle bundle = new Bundle();
					bundle.putString("companyid", "");
					StartActivity(ActivityGetCoupon.class, bundle);
				}
			}
		});

		mHeadBinding.tvTitle2Rusp2.setText(mHomeShopEntity.getList()
				.getActivity_list().get(0).getTitle());
		mHeadBinding.tvDesc2Rusp2.setText(mHomeShopEntity.getList()
				.getActivity_list().get(0).getDesc());
		long b = mHomeShopEntity.getList().getActivity_list().get(0)
				.getResidue_time()
				/ 60
				/ 60 / 24;
		int time2 = (int) b;
		mHeadBinding.tvTime2Rusp2.setText(String.valueOf(time2));

		LoadImage(mHeadBinding.ivIamge2Rusp2, mHomeShopEntity.getList()
				.getActivity_list().get(0).getImg());
		mHeadBinding.rl2Rusp2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StartActivity(ActivityMyTopUp.class);
			}
		});
	}

	private void initCategory() {
		// Picks columns so the categories fill rows. For example, 6 gives 3 columns and two full
		// rows, 10 gives 5 and two rows, and 7 gives 4 with rows of 4 and 3. Sizes 11 and above 12
		// also fall to 4.
		if (mHomeShopEntity.getList().getCategory().size() <= 3)
			mNumber = 3;
		else if (mHomeShopEntity.getList().getCategory().size() == 4)
			mNumber = 4;
		else if (mHomeShopEntity.getList().getCategory().size() == 5)
			mNumber = 3;
		else if (mHomeShopEntity.getList().getCategory().size() == 6)
			mNumber = 3;
		else if (mHomeShopEntity.getList().getCategory().size() == 7)
			mNumber = 4;
		else if (mHomeShopEntity.getList().getCategory().size() == 8)
			mNumber = 4;
		else if (mHomeShopEntity.getList().getCategory().size() == 9)
			mNumber = 5;
		else if (mHomeShopEntity.getList().getCategory().size() == 10)
			mNumber = 5;
		else if (mHomeShopEntity.getList().getCategory().size() == 12)
			mNumber = 4;
		else
			mNumber = 4;
		// A new GridLayoutManager is set on each refresh, so the column count follows the latest
		// reply.
		mHeadBinding.rvCategory.setLayoutManager(new GridLayoutManager(context,
				mNumber));
		mHeadBinding.rvCategory.setAdapter(mHomeCategoryAdapter);
		mHomeCategoryAdapter.setNewData(mHomeShopEntity.getList()
				.getCategory());
	}

	private void initFu() {
		// Feeds the top list into the scrolling notice view.
		mHeadBinding.viewfli.startWithList(mHomeShopEntity.getList().getTop());
		mHeadBinding.viewfli
				.setOnItemClickLitener(new MarqueeView.OnItemClickLitener() {
					@Override
					public void OnItemClick(String string) {
						// The informations page opens only when CommonUntil.onClick() returns
						// false.
						if (!CommonUntil.onClick())
							StartActivity(ActivityInformations.class);
					}
				});
	}

	private void initCycle() {
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		// Each carousel entry becomes a map with its link under "id" and its thumbnail under
		// "image", in carousel order.
		for (int i = 0; i < mHomeShopEntity.getList().getCarousel().size(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", mHomeShopEntity.getList().getCarousel().get(i)
					.getUrl());
			map.put("image", mHomeShopEntity.getList().getCarousel().get(i)
					.getThumbnail());
			list.add(map);
		}
		mHeadBinding.ivCarousel.setImageResources(list, mAdCycleViewListener);
	}

	private ImageCycleViewHome2.ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewHome2.ImageCycleViewListener() {
		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			// Carousel images load through the same LoadImage helper as the promotion panels.
			LoadImage(imageView, imageURL);
		}

		@Override
		public void onImageClick(Map<String, String> info, int postion,
				View imageView) {
			// The click opens the link of the shown entry, which initCycle put under "id"; the
			// entity may hold a later page by now.
			ClassUtils.openUrl(context, info.get("id"));
		}
	};

	@Override
	public void onRefresh() {
		// A refresh always restarts from page 1 and rebuilds every section.
		flag = false;
		page = 1;
		initData(page);
	}

	@Override
	public void onLoadMoreRequested() {
		// flag is set before the request so handler appends this reply instead of rebuilding. page
		// moves up first and is stepped back by loadFailed if the load fails.
		flag = true;
		page++;
		initData(page);
	}
}
