/*
 * Process-wide singleton list of live activities, used to close every tracked screen at once.
 */
package com.lanvatra.xuanfenzhang.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：Activity 栈，BaseActivity 创建时加入、销毁时移除
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void finishAllActivity() {
        // Iterates over a copy in case removeActivity changes mActivities while the loop runs. The
        // clear afterwards drops entries whose removal has not run yet.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
