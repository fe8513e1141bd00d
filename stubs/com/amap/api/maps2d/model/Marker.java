// Stand-in for com.amap.api.maps2d.model.Marker (AMap 2D map SDK, a host map renderer; not served by a registry).
package com.amap.api.maps2d.model;

/**
 * 地图上的一个标记
 */
public final class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }
}
