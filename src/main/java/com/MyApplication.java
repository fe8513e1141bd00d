/*
 * Holds the single application object, one shared OkHttpManage and a list of open activities.
 * onCreate sets instance and okHttpManage before it starts RongIM and DemoContext, so
 * getInstance() and okHttpManage stay null until the application has been created. Activities
 * register themselves through addActivity, and finishAllActivity finishes each one that is still
 * running and then empties the list.
 */
package com;

import android.app.Activity;
import android.app.Application;

import com.base.http.OkHttpManage;
import com.rongyun.DemoContext;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

/**
 * 应用入口: 保存打开的Activity, 提供共用的网络请求对象, 启动聊天服务
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    /**
     * 是否输出日志
     */
    public static boolean isLog = true;
    /**
     * 全局共用的网络请求
     */
    public static OkHttpManage okHttpManage;

    private List<Activity> activityList = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        okHttpManage = new OkHttpManage();
        //融云
        RongIM.init(this);
        DemoContext.init(this);
    }

    /**
     * 添加Activity到容器中
     */
    public void addActivity(Activity activity) {
        // Duplicates are skipped, so an activity added twice is finished only once.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 关闭所有Activity
     */
    public void finishAllActivity() {
        for (int i = 0; i < activityList.size(); i++) {
            Activity activity = activityList.get(i);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, including entries that were already finishing, so later
        // registrations start from an empty list.
        activityList.clear();
    }
}
