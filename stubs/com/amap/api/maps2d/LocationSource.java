// Stand-in for com.amap.api.maps2d.LocationSource (AMap 2D map SDK, a host map renderer; not served by a registry).
package com.amap.api.maps2d;

import android.location.Location;

/**
 * 定位来源：地图打开定位层时调用 activate，关闭时调用 deactivate；
 * 来源把定位结果交给 OnLocationChangedListener，地图据此显示定位点。
 */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
