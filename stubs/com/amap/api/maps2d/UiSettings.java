// Stand-in for com.amap.api.maps2d.UiSettings (AMap 2D map SDK, a host map renderer; not served by a registry).
package com.amap.api.maps2d;

/**
 * 地图控件开关，只记录设置
 */
public final class UiSettings {

    /**
     * Only stored here; AMap shows these controls.
     */
    private boolean myLocationButtonEnabled = false;
    private boolean scaleControlsEnabled = false;
    private boolean zoomGesturesEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        this.scaleControlsEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        this.zoomGesturesEnabled = enabled;
    }
}
