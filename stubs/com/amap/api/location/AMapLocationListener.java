// Stand-in for com.amap.api.location.AMapLocationListener (AMap location SDK, a host GPS service; not served by a registry).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation aMapLocation);
}
