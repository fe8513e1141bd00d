// Stand-in for com.amap.api.maps2d.model.MarkerOptions (AMap 2D map SDK, a host map renderer; not served by a registry).
package com.amap.api.maps2d.model;

/**
 * 标记的参数：位置和图标
 */
public final class MarkerOptions {

    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
