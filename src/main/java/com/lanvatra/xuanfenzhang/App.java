/*
 * Keeps the application Context in a static field set in onCreate, so helpers can reach it;
 * getContext returns null until onCreate runs.
 */
package com.lanvatra.xuanfenzhang;

import android.app.Application;
import android.content.Context;

/**
 * Description：Application，为工具类提供全局 Context
 */
public class App extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
