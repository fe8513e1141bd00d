/*
 * Drives the home tab: it binds a location service, wires two refresh layouts and the toolbar
 * clicks, and loads the home index page by page. Every request uses type 0, and its response is
 * parsed with fastjson. Page 1 replaces the section and navigation lists, builds a new adapter
 * with a carousel header and styles the toolbar, while later pages append sections until one
 * arrives with an empty first section. The navigation items both style the toolbar and pick what
 * each toolbar click opens. City text and coordinates come from the service callback or the AMap
 * client, and both store them in shared preferences.
 */
package com.fragment;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.activity.ActivityMyMessage;
import com.activity.ActivityOverlayMap;
import com.activity.ActivitySearch;
import com.activity.ActivityShoppingCar;
import com.adapter.homeadapter.HomeNewAdapter;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.ClassUtils;
import com.common.CommonUntil;
import com.common.LSharePreference;
import com.common.StatusBarCompat2;
import com.common.UserUntil;
import com.custom.GlideImageLoader;
import com.entity.HomeNewEntity;
import com.services.LocationService;
import com.youth.banner.listener.OnBannerClickListener;
import com.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.Fragment1Binding;
import org.obvaren.zgzye.databinding.HomeCarouselBinding;

public class Fragment1 extends BaseFragment implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener, AMapLocationListener, OnBannerClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private Fragment1Binding mBinding = null;
    private HomeNewEntity mEntity = null;
    private HomeNewAdapter mAdapter = null;
    /**
     * 1-based page appended to url. Both refresh paths reset it to 1, both load-more paths
     * increase it before requesting, and responseSucceed branches on it.
     */
    private int page = 1;

    /**
     * The current page is appended, e.g. page 3 requests apps/index/index?page=3.
     */
    private static final String url = "apps/index/index?page=";
    /**
     * Request code for the scanner screen, matched again in onActivityResult.
     */
    private static final int SCAN = 1;

    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mLocationClient = null;
    private LocationService mLocationService;
    private HomeCarouselBinding mHeadBinding = null;

    /**
     * A page 1 response replaces this reference and the new adapter is built from it; later pages
     * add to the same object and then notify mAdapter.
     */
    private List<HomeNewEntity.ListBean.SectionBean> mList = new ArrayList<>();
    /**
     * Indices 0 to 2 style the toolbar in initWebName and are the indices setClicks looks up.
     */
    private List<HomeNewEntity.ListBean.NavigationBean.NavigationItemsBean> mListNaviat = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment1, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarCompat2.setStatusBarColor(context);
        // Bound here and unbound with the same conn in onDestroy.
        context.bindService(new Intent(context, LocationService.class), conn, Service.BIND_AUTO_CREATE);
        // initView sets the layout manager and refresh listeners before initData sends the first
        // request, whose response attaches the adapter.
        initView();
        initData();
        initClick();
    }

    /**
     * Called on every page 1 response, so each refresh inflates a new header and mHeadBinding
     * points at the latest one.
     */
    private View getHadeView() {
        View view = View.inflate(context, R.layout.home_carousel, null);
        mHeadBinding = DataBindingUtil.bind(view);
        return view;
    }

    /**
     * Each click acts only when CommonUntil.onClick() returns false. The location area, search
     * text and message icon map to navigation indices 0, 1 and 2, and the scan icon opens the
     * scanner for a result.
     */
    private void initClick() {
        mBinding.rIvmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUntil.onClick()) {
                    setClicks(2);
                }
            }
        });
        mBinding.ivZxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUntil.onClick()) {
                    StartActivityForResult(CaptureActivity.class, SCAN);
                }
            }
        });
        mBinding.llLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUntil.onClick()) {
                    setClicks(0);
                }
            }
        });
        mBinding.tvSou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUntil.onClick()) {
                    setClicks(1);
                }
            }
        });
    }

    private void setClicks(int position) {
        // Each navigation entry's href model picks the screen to open; an index past the
        // navigation list size is ignored, so clicks before the first load has filled the list do
        // nothing.
        if (position >= mListNaviat.size()) {
            return;
        }
        // Each href model is checked on its own, so a model matching none opens nothing. "message"
        // also opens nothing unless UserUntil.isLogin reports a logged-in user.
        if (mListNaviat.get(position).getHref_model().equals("near_list")) {
            StartActivity(ActivityOverlayMap.class);
        }
        if (mListNaviat.get(position).getHref_model().equals("search")) {
            Bundle bundle = new Bundle();
            bundle.putString("id", "产品搜索");
            StartActivity(ActivitySearch.class, bundle);
        }
        if (mListNaviat.get(position).getHref_model().equals("message")) {
            if (UserUntil.isLogin(context)) {
                StartActivity(ActivityMyMessage.class);
            }
        }
        if (mListNaviat.get(position).getHref_model().equals("cart")) {
            StartActivity(ActivityShoppingCar.class);
        }
    }

    /**
     * Shows the loading state, then requests the current page with type 0, the only type
     * responseSucceed handles.
     */
    private void initData() {
        startLoad(1);
        httpGetRequset(this, url + page, null, mBinding.swipe, 0);
    }

    private void initView() {
        mEntity = new HomeNewEntity();
        mBinding.swipe.setOnRefreshListener(this);
        mBinding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_home_color));
        mBinding.rvView.setLayoutManager(new LinearLayoutManager(context));
        mBinding.refresh.setLoadMore(true);
        // This path re-enables load more, which the end-of-data check may have switched off, and
        // clears both lists and redraws before loading page 1 again.
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mBinding.refresh.setLoadMore(true);
                mList.clear();
                mListNaviat.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                page = 1;
                initData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                page++;
                initData();
            }
        });
    }

    @Override
    public void responseSucceed(int type, String response, Object mClass) {
        // Both refresh layouts are settled before any parsing, whatever the type.
        stopLoad();
        mBinding.refresh.finishRefresh();
        mBinding.refresh.finishRefreshLoadMore();
        if (type == 0) {
            mEntity = JSON.parseObject(response, HomeNewEntity.class);
            if (page == 1) {
                // initWebName and initCarousel run after getHadeView because the carousel reads
                // the mHeadBinding it sets.
                mList = mEntity.getList().getSection();
                mListNaviat = mEntity.getList().getNavigation().getNavigation_items();
                mAdapter = new HomeNewAdapter(context, mList, null);
                mAdapter.addHeaderView(getHadeView());
                mBinding.rvView.setAdapter(mAdapter);
                initWebName();
                initCarousel();
            } else {
                // Only the first returned section decides whether the feed has ended. If its data
                // list is empty, nothing is added and load more is switched off, while page keeps
                // its increased value.
                if (mEntity.getList().getSection().get(0).getSection_datas().size() > 0) {
                    mList.addAll(mEntity.getList().getSection());
                    mAdapter.notifyDataSetChanged();
                } else {
                    mBinding.refresh.setLoadMore(false);
                }
            }
        }
    }

    private void initCarousel() {
        mHeadBinding.banner.setOnBannerClickListener(this);
        // Acts only when the first section is a carousel; any other first section leaves the
        // banner as inflated.
        if (mList.size() > 0 && mList.get(0).getSection_type().equals("carousel")) {
            if (mList.get(0).getSection_datas().size() > 0) {
                // Banner height is half the screen width, e.g. 1080 px wide gives 540 px.
                mHeadBinding.banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUntil.getScreenWidth(context) / 2));
                List<String> mlist = new ArrayList<>();
                // On page 1, mList is mEntity's section list, so the loop bound and the items read
                // come from the same data.
                for (int i = 0; i < mEntity.getList().getSection().get(0).getSection_datas().size(); i++) {
                    mlist.add(mList.get(0).getSection_datas().get(i).getImg());
                }
                mHeadBinding.banner.setImages(mlist)
                        .setImageLoader(new GlideImageLoader())
                        .start();
            } else {
                mHeadBinding.banner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Item 0 gives the location icon and item 2 the message icon. Item 1 gives either a plain
     * title when its type is "webname", or the search bar with its optional text, color, icon and
     * scan sub-icon.
     */
    private void initWebName() {
        if (mListNaviat.size() > 0) {
            if (!mListNaviat.get(0).getIcon().equals("")) {
                LoadImage(mBinding.IvLoc, mListNaviat.get(0).getIcon());
            }
            if (!mListNaviat.get(2).getIcon().equals("")) {
                LoadImage(mBinding.ivMessage, mListNaviat.get(2).getIcon());
            }
            if (mListNaviat.get(1).getType().equals("webname")) {
                mBinding.tvToolBar.setVisibility(View.VISIBLE);
                mBinding.llSearch.setVisibility(View.GONE);
                mBinding.tvToolBar.setText(mListNaviat.get(1).getText());
            } else {
                mBinding.tvToolBar.setVisibility(View.GONE);
                mBinding.llSearch.setVisibility(View.VISIBLE);
                if (!mListNaviat.get(1).getText().equals("")) {
                    mBinding.tvSou.setText(mListNaviat.get(1).getText());
                }
                if (!mListNaviat.get(1).getText_color().equals("")) {
                    // The value must be in a form Color.parseColor accepts, such as #RRGGBB;
                    // otherwise it throws IllegalArgumentException.
                    mBinding.tvSou.setTextColor(Color.parseColor(mListNaviat.get(1).getText_color()));
                }
                if (!mListNaviat.get(1).getIcon().equals("")) {
                    LoadImage(mBinding.ivSou, mListNaviat.get(1).getIcon());
                    LoadImage(mBinding.ivZxing, mListNaviat.get(1).getSub_icon());
                }
            }
        }
    }

    /**
     * Sets up the AMap client in high-accuracy mode with a 2000 ms interval; onLocationChanged
     * stops it after the first successful fix.
     */
    private void initLoc() {
        mLocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    public void onRefresh() {
        // Unlike the other refresh path this leaves the lists in place; the page 1 response
        // replaces them anyway.
        page = 1;
        initData();
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            // Error code 0 is AMap's success. A non-zero code is ignored, so the client keeps
            // trying at its interval, while a null location shows the failure text and stops it.
            if (aMapLocation.getErrorCode() == 0) {
                Log("xx" + " 定位成功  ");
                String locLat = String.valueOf(aMapLocation.getLatitude());
                String locLng = String.valueOf(aMapLocation.getLongitude());
                Log("xx" + "   locLat:  " + locLat + "  loclng: " + locLng);
                mBinding.tvLoc.setText(aMapLocation.getCity().toString());
                Log("xx" + aMapLocation.getCity() + "--" + aMapLocation.getAddress() + "--" + aMapLocation.getAdCode());
                // Stored as strings under "locLat" and "loclng", the same keys the service
                // callback writes.
                LSharePreference.getInstance(context).setString("locLat", locLat);
                LSharePreference.getInstance(context).setString("loclng", locLng);
                mLocationClient.stopLocation();
            }
        } else {
            Log("xx" + " 定位失败 ");
            mBinding.tvLoc.setText("定位失败");
            mLocationClient.stopLocation();
        }
    }

    /**
     * Once bound, the binder is cast to LocationService.LocationBinder to reach the service and
     * register a listener. The listener posts its view and preference updates to the UI thread
     * through runOnUiThread.
     */
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mLocationService = ((LocationService.LocationBinder) service).getService();
            mLocationService.setOnGetLocationListener(new LocationService.OnGetLocationListener() {
                @Override
                public void getLocation(String lastLatitude, String lastLongitude, final String latitude, final String longitude, String country, final String locality, String street) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.tvLoc.setText(locality.toString());
                            LSharePreference.getInstance(context).setString("locLat", latitude);
                            LSharePreference.getInstance(context).setString("loclng", longitude);
                        }
                    });
                }
            });
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops banner auto-play before unbinding; mHeadBinding is set only after the first page 1
        // response, so it is skipped when the fragment is left before then.
        if (mHeadBinding != null) {
            mHeadBinding.banner.stopAutoPlay();
        }
        context.unbindService(conn);
    }

    @Override
    public void OnBannerClick(int position) {
        // Subtracts one to turn a banner position into a data index, e.g. position 1 opens item 0
        // of the first section's data.
        ClassUtils.ivCarouselHome(context, mList.get(0).getSection_datas(), position - 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Same step as the other load-more path: increase page, then request it.
        page++;
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫一扫交回的链接按首页的链接打开
        if (requestCode == SCAN && resultCode == Activity.RESULT_OK && data != null) {
            ClassUtils.openUrl(context, data.getStringExtra("result"));
        }
    }
}
