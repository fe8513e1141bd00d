// Stand-in for com.amap.api.maps2d.model.MyLocationStyle (AMap 2D map SDK, a host map renderer; not served by a registry).
package com.amap.api.maps2d.model;

/**
 * 定位蓝点的样式：图标、精度圈的填充色和边框色
 */
public class MyLocationStyle {

    private BitmapDescriptor myLocationIcon;
    private int radiusFillColor;
    private int strokeColor;

    public MyLocationStyle myLocationIcon(BitmapDescriptor myLocationIcon) {
        this.myLocationIcon = myLocationIcon;
        return this;
    }

    public MyLocationStyle radiusFillColor(int radiusFillColor) {
        this.radiusFillColor = radiusFillColor;
        return this;
    }

    public MyLocationStyle strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }
}
