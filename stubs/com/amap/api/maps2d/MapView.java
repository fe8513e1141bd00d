// Stand-in for com.amap.api.maps2d.MapView (AMap 2D map SDK, a host map renderer; not served by a registry).
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 地图控件。没有地图渲染，只在浅色底上用文字写出镜头中心、缩放、标记和定位点。
 */
public class MapView extends FrameLayout {

    private final AMap map;
    private final TextView stateText;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.parseColor("#E8EEF2"));
        stateText = new TextView(context);
        stateText.setTextColor(Color.parseColor("#333333"));
        stateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        stateText.setGravity(Gravity.CENTER);
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map = new AMap(this);
        refresh();
    }

    public AMap getMap() {
        return map;
    }

    void refresh() {
        if (map != null) {
            stateText.setText(map.describe());
        }
    }

    /**
     * Empty in this stub because AMap is built in the constructor; the SDK's MapView needs
     * onCreate to be called before its map works.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
