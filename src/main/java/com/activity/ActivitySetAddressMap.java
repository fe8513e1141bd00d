/*
 * Lets the user pin their current position on an AMap 2D map and hand it back to the caller.
 * activate creates a location client with this activity as its listener. The first result arrives
 * in onLocationChanged, which stops locating, keeps a successful fix, pans the map there, drops a
 * marker and shows the address. confirm refuses to finish until such a fix exists, then writes the
 * coordinates to preferences and returns them as the result. The map view gets onCreate, onResume,
 * onPause and onDestroy forwarded so it follows the activity lifecycle.
 */
package com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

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
import com.common.LSharePreference;

import org.obvaren.zgzye.R;

/**
 * 企业入驻时设置所在位置: 地图定位到当前位置并标出, 点"确定"后这个位置
 * 存为 "locLat"/"loclng"(ActivityCompanyAdd 从这里读), 并作为结果 "lat"、"lng"、"address" 交回。
 */
public class ActivitySetAddressMap extends BaseActivity implements AMapLocationListener, LocationSource {
    private MapView mapView;
    private AMap aMap;
    /**
     * Handed over by the map in activate and cleared in deactivate; while it is null, incoming
     * location results are ignored.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private TextView addressText;
    /**
     * Last successful fix; it stays null until a result with error code 0 arrives, and confirm
     * depends on that.
     */
    private AMapLocation location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_address_map);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "选择位置");
        addressText = (TextView) findViewById(R.id.tv_map_address);
        mapView = (MapView) findViewById(R.id.map_set_address);
        // The saved state must reach the MapView before getMap is called and before the map is
        // configured.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // The zoom is set before any fix exists, so when the position comes in the camera only has
        // to pan.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Turning the location layer on makes the map call activate(), which starts locating.
        aMap.setMyLocationEnabled(true);
        findViewById(R.id.tv_map_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        // The button can be pressed before the first fix or after a failed one; either way nothing
        // is saved and the page stays open.
        if (location == null) {
            Toast("正在定位，请稍候");
            return;
        }
        // Latitude and longitude are turned into strings once, so the preference values and the
        // result extras are identical.
        String lat = String.valueOf(location.getLatitude());
        String lng = String.valueOf(location.getLongitude());
        LSharePreference.getInstance(context).setString("locLat", lat);
        LSharePreference.getInstance(context).setString("loclng", lng);
        Intent intent = new Intent();
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("address", location.getAddress());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A result that comes after deactivate has cleared mListener is dropped.
        if (mListener == null || aMapLocation == null) {
            return;
        }
        // Locating stops on the first result, whether it succeeded or not, so only this one result
        // is handled and a failure is not retried here.
        mLocationClient.stopLocation();
        if (aMapLocation.getErrorCode() == 0) {
            location = aMapLocation;
            mListener.onLocationChanged(aMapLocation);
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.defaultMarker()));
            // When the SDK gives no address text, the coordinates are shown instead, e.g.
            // "31.2,121.4".
            addressText.setText(aMapLocation.getAddress() == null || aMapLocation.getAddress().equals("")
                    ? aMapLocation.getLatitude() + "," + aMapLocation.getLongitude() : aMapLocation.getAddress());
        } else {
            addressText.setText("定位失败");
            Toast("定位失败 " + aMapLocation.getErrorInfo());
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // The client is built only once per activation; deactivate destroys it and sets the field
        // to null, so a later activate builds a new one.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationListener(this);
            mLocationClient.setLocationOption(option);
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

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
