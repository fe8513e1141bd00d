/*
 * Keeps one receiver per action string in a map and delivers sendBroadcast intents by posting to
 * the main looper. Receivers therefore always run on the main thread, whatever thread sends. Map
 * access is synchronized on the manager.
 */
package com.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用内广播: 每个action一个接收者(再次addAction会替换), 在主线程收到
 */
public class BroadcastManager {

    private static BroadcastManager instance;
    private Context mContext;
    private final Map<String, BroadcastReceiver> receiverMap = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private BroadcastManager(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        // A different application context yields a fresh manager with an empty map, so earlier
        // registrations are no longer reachable.
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            instance = new BroadcastManager(context);
        }
        return instance;
    }

    /**
     * 注册接收者
     */
    public synchronized void addAction(String action, BroadcastReceiver receiver) {
        receiverMap.put(action, receiver);
    }

    /**
     * 发送广播
     */
    public void sendBroadcast(final String action, final Intent intent) {
        // Sets the action on the caller's own Intent object before it is queued.
        intent.setAction(action);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BroadcastReceiver receiver;
                synchronized (BroadcastManager.this) {
                    // The receiver is looked up when the posted task runs, not when sent, so a
                    // destroy or replacement in between changes who receives it.
                    receiver = receiverMap.get(action);
                }
                if (receiver != null) {
                    receiver.onReceive(mContext, intent);
                }
            }
        });
    }

    /**
     * 注销接收者
     */
    public synchronized void destroy(String action) {
        receiverMap.remove(action);
    }
}
