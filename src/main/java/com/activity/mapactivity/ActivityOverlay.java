/*
 * Shows a map either to send the user's current location or to display a received one, chosen by
 * the intent's type extra ("1" sends, "2" displays). In send mode setUpMap registers the activity
 * as the map's LocationSource, so the map calls activate. That starts a high-accuracy
 * AMapLocationClient, whose fixes land in onLocationChanged and become a LocationMessage held in
 * mMsg. If the intent carries a location extra, its LocationMessage is drawn as a marker. The OK
 * button hands mMsg to the location callback held by DemoContext, and MapView lifecycle calls are
 * forwarded from the activity's own callbacks.
 */
package com.activity.mapactivity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.base.BaseActivity;
import com.rongyun.DemoContext;

import io.rong.message.LocationMessage;

import org.obvaren.zgzye.R;
import org.obvaren.zgzye.databinding.ActivityOverlayBinding;

public class ActivityOverlay extends BaseActivity implements AMapLocationListener, LocationSource {
    private ActivityOverlayBinding mBinding = null;
    private MapView mapView;
    private AMap aMap;
    /**
     * Listener supplied by the map in activate. It is null between deactivate and the next
     * activate, and onLocationChanged ignores fixes while it is null.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private boolean isFirstLoc = true; //设置标志位，保证进入app时，自动定位到我的位置
    private double lat; //纬度
    private double lng;
    private Marker localMarker;
    private String address = "";
    /**
     * Location to send, filled from the intent extra or from each successful fix; the OK button
     * reads it.
     */
    private LocationMessage mMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_overlay);
        mapView = mBinding.gdMapView;
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        initToolBar(mBinding.toolbar);
        // The intent must carry a type extra, since equals is called on it directly. Values other
        // than "1" or "2" leave the title and button as laid out.
        if (getIntent().getStringExtra("type").equals("1")) {
            mBinding.btnOk.setVisibility(View.VISIBLE);
            mBinding.title.setText("发送位置");
            //设置地图坐标
            initLoc();
        } else if (getIntent().getStringExtra("type").equals("2")) {
            mBinding.title.setText("显示位置");
            mBinding.btnOk.setVisibility(View.INVISIBLE);

        }
        //如果从聊天页面进来就显示地标
        if (getIntent().hasExtra("location")) {
            // In send mode aMap is already set by initLoc, so the marker goes onto the same map;
            // in display mode the map is fetched here.
            mMsg = ((LocationMessage) getIntent().getParcelableExtra("location"));

            if (mMsg != null) {//如果地图信息不为空
                //取出经纬度
                lat = mMsg.getLat();
                lng = mMsg.getLng();

                if (aMap == null) {
                    aMap = mapView.getMap();
                }
                LatLng newLatlng = new LatLng(lat, lng);
                localMarker = aMap.addMarker(new MarkerOptions().position(newLatlng).icon(BitmapDescriptorFactory.defaultMarker()));
                // Zoom first, then centre, so the marker ends up in view at level 17.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(newLatlng));
            }

        }
        initClick();
    }

    private void initClick() {
        mBinding.btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // mMsg is null until a fix succeeds or a location extra is read, so pressing OK
                // before then reports a failure and keeps the screen open.
                if (mMsg != null) {

                    DemoContext.getInstance().getLastLocationCallback().onSuccess(mMsg);
                    // Clearing the callback leaves DemoContext without one until it is set again.
                    DemoContext.getInstance().setLastLocationCallback(null);
                    finish();
                } else {
                    DemoContext.getInstance().getLastLocationCallback().onFailure("定位失败");
                }
            }
        });
    }

    private void initLoc() {
        Log("xx 开始定位  ");
        // setUpMap runs only when the map is first fetched. That is always the case here, because
        // onCreate calls this before the location-extra block.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap.setLocationSource(this);// 设置定位监听
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示
        mUiSettings.setScaleControlsEnabled(false);//隐藏比例尺
        mUiSettings.setZoomGesturesEnabled(true);//手势是否被允许
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 自定义定位蓝点图标
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_loc));// 自定义定位蓝点图标
        // 自定义精度范围的圆形填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 30, 30, 30));
        myLocationStyle.strokeColor(Color.rgb(30, 144, 255));// 设置圆形的边框颜色
        // 设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
    }

    private UiSettings mUiSettings;//定义一个UiSettings对象

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);// 此方法必须重写
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stopping and destroying the client here means the next activate builds a fresh one.
        deactivate();//定位暂停
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();// 销毁定位客户端，同时销毁本地定位服务。
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes arriving after deactivate are dropped, because mListener is then null.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {//定位成功
                Log("xx 定位成功  ");
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                lat = aMapLocation.getLatitude();//纬度
                lng = aMapLocation.getLongitude();//经度
                address = aMapLocation.getAddress();
                Log("xx lat  " + lat);
                Log("xx lng  " + lng);
                Log("xx address " + address);
                Log("xx zoom  " + aMap.getScalePerPixel());
                //获取地图需要的uri
                Uri uri = getMapUrl(lat, lng);
                Log("xx uri " + uri);
                //构建位置Message
                mMsg = LocationMessage.obtain(lat, lng, address, uri);

                //如果是从聊天页面来的则不处理
                if (!getIntent().hasExtra("location")) {
                }
                // Only the first fix moves the camera. Location is then stopped, so later updates
                // come only if activate starts a new client.
                if (isFirstLoc) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    //移动到我的位置
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                    mListener.onLocationChanged(aMapLocation);//显示系统蓝点小图标
                    mLocationClient.stopLocation();  //停止定位 方便下次定位
                    isFirstLoc = false;
                    return;
                }

            } else {
                //定位失败
                Log("xx 定位失败" + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                // On failure location is stopped as well, and the toast text depends on whether a
                // received location extra is present.
                mLocationClient.stopLocation();
                if (!getIntent().hasExtra("location")) {
                    Toast("无法查询定位信息 " + aMapLocation.getErrorInfo());
                    return;
                }
                Toast("定位失败 " + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // A client is built only when none exists; deactivate nulls it, so a later activate starts
        // over.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            //设置高精度定位模式
            mLocationOption
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();

        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }


    /**
     * 获取地图的uri
     */
    private Uri getMapUrl(double x, double y) {
        // x is latitude and y is longitude, but the URL puts longitude first. For example, lat
        // 30.5 and lng 114.3 give location=114.3,30.5, and the same pair is used for the marker.
        String url = "http://restapi.amap.com/v3/staticmap?" +
                "location=" + y + "," + x + "&zoom=17&" +
                "size=408*240&markers=mid,,A:" + y + "," + x + "&" +
                "key=YOUR_AMAP_KEY";
        Uri uri = Uri.parse(url);
        return uri;
    }

}
