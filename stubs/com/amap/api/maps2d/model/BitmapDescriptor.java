// Stand-in for com.amap.api.maps2d.model.BitmapDescriptor (AMap 2D map SDK, a host map renderer; not served by a registry).
package com.amap.api.maps2d.model;

/**
 * 标记图标：默认标记或者一个图片资源
 */
public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
