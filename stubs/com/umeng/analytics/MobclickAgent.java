// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics, a host statistics service; not served by a registry).
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计接口：不上报，只把每次调用记在内存里
 */
public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL,
        E_UM_GAME
    }

    /**
     * The real Umeng agent collects and sends statistics, but this stub sends nothing and only
     * appends one text line per call to this in-memory list.
     */
    private static final List<String> sEvents = new ArrayList<>();

    private MobclickAgent() {
    }

    private static synchronized void record(String event) {
        sEvents.add(event);
    }

    /**
     * 记下的调用，按发生顺序
     */
    public static synchronized List<String> getRecordedEvents() {
        return new ArrayList<>(sEvents);
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        record("setScenarioType " + type);
    }

    public static void onPageStart(String pageName) {
        record("onPageStart " + pageName);
    }

    public static void onPageEnd(String pageName) {
        record("onPageEnd " + pageName);
    }

    public static void onResume(Context context) {
        record("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        record("onPause " + context.getClass().getSimpleName());
    }
}
