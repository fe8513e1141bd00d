// Stand-in for com.amap.api.maps2d.AMap (AMap 2D map SDK, a host map renderer; not served by a registry).
package com.amap.api.maps2d;

import android.location.Location;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图状态：镜头中心和缩放级别、标记、定位层。没有地图瓦片，MapView 用文字显示这些状态。
 */
public final class AMap {

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private LatLng cameraTarget = new LatLng(39.90923, 116.397428);
    private float zoom = 10f;
    private LocationSource locationSource;
    private boolean myLocationEnabled = false;
    private MyLocationStyle myLocationStyle;
    private Location myLocation;

    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (myLocationEnabled) {
                myLocation = location;
                mapView.refresh();
            }
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        mapView.refresh();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            // 2D 地图的缩放级别范围 3 - 19
            zoom = Math.max(3f, Math.min(19f, update.zoom));
        }
        mapView.refresh();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource locationSource) {
        this.locationSource = locationSource;
    }

    /**
     * 打开定位层时激活定位来源，关闭时让它停止
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
        if (!enabled) {
            myLocation = null;
        }
        mapView.refresh();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        // The style is only stored here and no location point is drawn, whereas the SDK uses it
        // for the location icon and the accuracy circle's fill and stroke colours.
        this.myLocationStyle = style;
    }

    /**
     * 当前缩放级别下每个像素代表的米数 (256 像素的瓦片，按镜头中心纬度计算)
     */
    public float getScalePerPixel() {
        double earth = 40075016.686;
        double metersPerPixel = earth * Math.cos(Math.toRadians(cameraTarget.latitude)) / (256 * Math.pow(2, zoom));
        return (float) metersPerPixel;
    }

    String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append("地图 中心 ").append(format(cameraTarget.latitude)).append(",").append(format(cameraTarget.longitude));
        sb.append(" 缩放 ").append((int) zoom);
        for (int i = 0; i < markers.size(); i++) {
            LatLng p = markers.get(i).getPosition();
            if (p != null) {
                sb.append("\n标记 ").append(format(p.latitude)).append(",").append(format(p.longitude));
            }
        }
        if (myLocation != null) {
            sb.append("\n我的位置 ").append(format(myLocation.getLatitude())).append(",").append(format(myLocation.getLongitude()));
        }
        return sb.toString();
    }

    private static String format(double value) {
        return String.format(java.util.Locale.US, "%.6f", value);
    }
}
