/*
 * Locates the user, then loads nearby companies for that point, marking them on the map and
 * listing them in a bottom panel. After setMyLocationEnabled the map calls activate, which builds
 * the location client. A successful location result, or on failure the coordinates saved under
 * locLat and loclng, fills lat and lng; location is then stopped, and initData runs if no load has
 * happened yet. responseSucceed replaces mList, refreshes the adapter and the count, and adds a
 * marker for each company whose coordinates parse as numbers. Tapping a row opens
 * ActivityCompanyNew with that company's id. The MapView gets the activity lifecycle calls, and
 * onPause and onDestroy also shut the location client down through deactivate.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.CommonUntil;
import com.common.LSharePreference;
import com.entity.CompanyListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityOverlayMapBinding;

/**
 * 附近企业的地图: 定位到自己的位置, 显示城市, 在地图上标出附近的企业; 底部抽屉里是企业列表, 点一家进入企业主页。
 * 定位失败时用首页保存的位置(locLat/loclng)。
 */
public class ActivityOverlayMap extends BaseActivity implements AMapLocationListener, LocationSource, IHttpRequest {
    private ActivityOverlayMapBinding mBinding = null;
    private MapView mapView;
    private AMap aMap;
    /**
     * Map callback received in activate; each successful fix is passed to it so the map draws the
     * user's position, and it is cleared in deactivate.
     */
    private OnLocationChangedListener mListener;
    /**
     * Created in activate only when null, and destroyed and nulled in deactivate.
     */
    private AMapLocationClient mLocationClient = null;
    /**
     * Kept as strings because they go into the query and into preferences; empty until the first
     * location result.
     */
    private String lat = "";
    private String lng = "";
    /**
     * Set by initData so that later location results do not reload the company list.
     */
    private boolean loaded = false;
    /**
     * The same list object the adapter holds, so it is refilled in place, never reassigned.
     */
    private List<CompanyListEntity.ListBean.CompanyListBean> mList = new ArrayList<>();
    private BaseQuickAdapter<CompanyListEntity.ListBean.CompanyListBean> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_overlay_map);
        mapView = mBinding.gMapView;
        // The MapView gets the saved state here, and the later lifecycle overrides forward each
        // call to it.
        mapView.onCreate(savedInstanceState);
        initToolBar(mBinding.toolbar, "附近企业");
        initList();
        initClick();
        aMap = mapView.getMap();
        // Zoom level 14 is set before any position is known; later camera moves only change the
        // centre.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        aMap.setLocationSource(this);
        // 打开定位层时地图调用activate开始定位
        aMap.setMyLocationEnabled(true);
    }

    private void initList() {
        mBinding.rvNav.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new BaseQuickAdapter<CompanyListEntity.ListBean.CompanyListBean>(R.layout.listview_search_company_item, mList) {
            @Override
            protected void convert(BaseViewHolder helper, CompanyListEntity.ListBean.CompanyListBean item) {
                helper.setText(R.id.tv_name, item.getName());
                // Shows the address, falling back to the business field when the address is empty.
                helper.setText(R.id.tv_business, CommonUntil.isEmpty(item.getAddress()) ? item.getBusiness() : item.getAddress());
                ImageView ivLogo = helper.getView(R.id.iv_logo);
                if (CommonUntil.isEmpty(item.getLogo())) {
                    ivLogo.setImageResource(R.mipmap.ic_acquiescent);
                } else {
                    LoadImage(ivLogo, item.getLogo());
                }
            }
        };
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes mList, which is the adapter's own data, so the tapped row and
                // the opened company match.
                bundle.putString("id", mList.get(position).getCompany_id());
                StartActivity(ActivityCompanyNew.class, bundle);
            }
        });
        mBinding.rvNav.setAdapter(mAdapter);
    }

    private void initClick() {
        mBinding.rlLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回到自己的位置
                if (!lat.equals("")) {
                    // Before any location result lat is empty, and the tap does nothing.
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))));
                }
            }
        });
        mBinding.lookdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.wp.animateClose();
            }
        });
    }

    private void initData() {
        // Set before the request is sent, so later location results do not repeat the request,
        // even when it fails.
        loaded = true;
        startLoad(1);
        // Always asks for page 1; for example lat 31.2 and lng 121.4 give
        // apps/company/index?lat=31.2&lng=121.4&page=1.
        httpGetRequset(this, "apps/company/index?lat=" + lat + "&lng=" + lng + "&page=1", null, null, 0);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (!jsonObject.optString("code").equals("40000")) {
                Toast(jsonObject.optString("hint"));
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Parsed with fastjson only after the code check passed.
        List<CompanyListEntity.ListBean.CompanyListBean> list = JSON.parseObject(s, CompanyListEntity.class).getList().getCompany_list();
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        // The panel label shows the count, for example 查看附近企业(3) for three companies.
        mBinding.tvLook.setText("查看附近企业(" + mList.size() + ")");
        // 有坐标的企业在地图上标出来
        for (int i = 0; i < mList.size(); i++) {
            // Double.parseDouble throws NumberFormatException for non-numeric text and
            // NullPointerException for null, so a company without usable coordinates stays in the
            // list but gets no marker.
            try {
                LatLng latLng = new LatLng(Double.parseDouble(mList.get(i).getLat()), Double.parseDouble(mList.get(i).getLng()));
                aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.defaultMarker()));
            } catch (NumberFormatException e) {
            } catch (NullPointerException e) {
            }
        }
        // An empty result has already cleared the list and set the count to 0 before this message.
        if (mList.size() == 0) {
            Toast("附近暂无企业");
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }
        // Error code 0 is success; any other code falls back to the coordinates saved under locLat
        // and loclng.
        if (aMapLocation.getErrorCode() == 0) {
            if (mListener != null) {
                mListener.onLocationChanged(aMapLocation);
            }
            lat = String.valueOf(aMapLocation.getLatitude());
            lng = String.valueOf(aMapLocation.getLongitude());
            // Saving the fix lets a later failed location reuse it.
            LSharePreference.getInstance(context).setString("locLat", lat);
            LSharePreference.getInstance(context).setString("loclng", lng);
            if (aMapLocation.getCity() != null) {
                mBinding.toolCity.setText(aMapLocation.getCity());
            }
            // Centres the map on the fix without changing the zoom.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
        } else {
            Toast("定位失败 " + aMapLocation.getErrorInfo());
            lat = LSharePreference.getInstance(context).getString("locLat");
            lng = LSharePreference.getInstance(context).getString("loclng");
        }
        if (mLocationClient != null) {
            // Stops after the first result, success or failure, so the position is not tracked
            // continuously.
            mLocationClient.stopLocation();
        }
        if (!loaded) {
            initData();
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // A client is built only when none exists; a repeated activate only replaces the listener.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            // High-accuracy mode; the result arrives in onLocationChanged.
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            // onDestroy releases the client, which is then set to null so that a later activate
            // builds a new one.
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and releases location while the screen is paused; the second deactivate in
        // onDestroy then finds a null client and only clears the listener.
        deactivate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        deactivate();
    }
}
