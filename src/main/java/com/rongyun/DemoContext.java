/*
 * Registers a location provider with the RongIM chat kit. When a chat asks for a location, the
 * provider stores the kit's callback in the single shared instance, so it can be fetched later
 * through getLastLocationCallback, and then opens ActivityOverlay. init must run first, since
 * getInstance returns null until then.
 */
package com.rongyun;

import android.content.Context;
import android.content.Intent;

import com.activity.mapactivity.ActivityOverlay;

import io.rong.imkit.RongIM;

/**
 * 融云的位置消息: 聊天里点"位置"时打开地图页(type "1")选位置, 地图页把位置交给保存的回调
 */
public class DemoContext {

    private static DemoContext instance;
    private Context mContext;
    private RongIM.LocationProvider.LocationCallback mLastLocationCallback;

    private DemoContext(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void init(Context context) {
        instance = new DemoContext(context);
        RongIM.setLocationProvider(new RongIM.LocationProvider() {
            @Override
            public void onStartLocation(Context context, LocationCallback callback) {
                // Stored before the screen starts so the callback is in place when it is needed; a
                // second request replaces the earlier callback.
                getInstance().setLastLocationCallback(callback);
                Intent intent = new Intent(context, ActivityOverlay.class);
                intent.putExtra("type", "1");
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
    }

    public static DemoContext getInstance() {
        return instance;
    }

    public RongIM.LocationProvider.LocationCallback getLastLocationCallback() {
        return mLastLocationCallback;
    }

    public void setLastLocationCallback(RongIM.LocationProvider.LocationCallback lastLocationCallback) {
        this.mLastLocationCallback = lastLocationCallback;
    }
}
