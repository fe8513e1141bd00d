// Stand-in for com.amap.api.maps2d.CameraUpdate (AMap 2D map SDK, a host map renderer; not served by a registry).
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

/**
 * 一次镜头变化：改中心点或者改缩放级别 (另一项为 null / NaN 表示不变)
 */
public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
