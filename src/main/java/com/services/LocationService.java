/*
 * Runs AMap high-accuracy location updates for the life of the service and passes new fixes to one
 * listener, set through the bound LocationBinder. onCreate starts the updates. onLocationChanged
 * drops failed fixes and unchanged coordinates, then reports the previous and current latitude and
 * longitude together with country, city and street. The previous pair starts as empty strings, so
 * the first report has empty last values.
 */
package com.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位服务: 绑定后开始定位, 每次定位成功把上次和这次的经纬度, 国家, 城市, 街道交给监听
 */
public class LocationService extends Service implements AMapLocationListener {

    private AMapLocationClient mLocationClient;
    private OnGetLocationListener onGetLocationListener;
    /**
     * Compared as text with the new coordinates, so only an exact string match counts as no
     * movement.
     */
    private String lastLatitude = "";
    private String lastLongitude = "";
    private final LocationBinder binder = new LocationBinder();

    public interface OnGetLocationListener {
        void getLocation(String lastLatitude, String lastLongitude, String latitude, String longitude,
                         String country, String locality, String street);
    }

    /**
     * Handed to clients so they can call setOnGetLocationListener on the running service.
     */
    public class LocationBinder extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Interval in milliseconds, so a fix arrives about every two seconds.
        option.setInterval(2000);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setOnGetLocationListener(OnGetLocationListener onGetLocationListener) {
        this.onGetLocationListener = onGetLocationListener;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means a successful fix; a null location or any other code is ignored.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        String latitude = String.valueOf(aMapLocation.getLatitude());
        String longitude = String.valueOf(aMapLocation.getLongitude());
        // 位置没有变化时不通知
        if (latitude.equals(lastLatitude) && longitude.equals(lastLongitude)) {
            return;
        }
        // 还没有监听时不记下, 监听设好后的下一次定位照样通知
        if (onGetLocationListener != null) {
            onGetLocationListener.getLocation(lastLatitude, lastLongitude, latitude, longitude,
                    aMapLocation.getCountry(), aMapLocation.getCity(), aMapLocation.getStreet());
            lastLatitude = latitude;
            lastLongitude = longitude;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            // Stops the updates and frees the client, so no callback reaches a destroyed service.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }
}
