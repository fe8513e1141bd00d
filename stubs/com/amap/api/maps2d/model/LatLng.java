// Stand-in for com.amap.api.maps2d.model.LatLng (AMap 2D map SDK, a host map renderer; not served by a registry).
package com.amap.api.maps2d.model;

/**
 * 经纬度坐标
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
