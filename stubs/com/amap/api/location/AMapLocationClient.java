// Stand-in for com.amap.api.location.AMapLocationClient (AMap location SDK, a host GPS service; not served by a registry).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 定位客户端。没有 GPS 设备，位置取自系统属性 amap.location：
 * "纬度,经度,城市,街道,地址"，例如 "30.2741,120.1551,杭州市,文三路,浙江省杭州市西湖区文三路90号"
 * (城市、街道、地址可省略；地址是最后一项，可以含逗号)。
 * startLocation 后在主线程立即回调一次，之后按 option 的间隔重复，直到 stopLocation / onDestroy。
 * 属性没有设置或格式不对时回调失败 (errorCode 13)。
 */
public class AMapLocationClient {

    public static final String LOCATION_PROPERTY = "amap.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started = false;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = readLocation();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            if (started) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
        // 定位不依赖 Context：位置来自系统属性
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(locateTask);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locateTask);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    static AMapLocation readLocation() {
        AMapLocation location = new AMapLocation("lbs");
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null || value.trim().length() == 0) {
            return failure(location, "定位失败，没有设置位置 (系统属性 " + LOCATION_PROPERTY + ")");
        }
        String[] parts = value.split(",", 5);
        if (parts.length < 2) {
            return failure(location, "定位失败，位置格式不对: " + value);
        }
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return failure(location, "定位失败，经纬度不是数字: " + value);
        }
        // Country is always the fixed value here, and adCode is never set, while the SDK fills
        // both from the address it actually located.
        location.setCountry("中国");
        location.setCity(parts.length > 2 ? parts[2].trim() : "");
        location.setStreet(parts.length > 3 ? parts[3].trim() : "");
        location.setAddress(parts.length > 4 ? parts[4].trim() : "");
        location.setTime(System.currentTimeMillis());
        // Accuracy is a fixed 30 metres in this stub; the SDK reports the measured accuracy of
        // each fix.
        location.setAccuracy(30f);
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        location.setErrorInfo("success");
        return location;
    }

    private static AMapLocation failure(AMapLocation location, String info) {
        location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        location.setErrorInfo(info);
        return location;
    }
}
