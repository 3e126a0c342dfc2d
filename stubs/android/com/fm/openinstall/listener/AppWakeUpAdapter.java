/*
 * Stand-in for the OpenInstall SDK's listener.AppWakeUpAdapter: receives the wake-up data of an
 * install-attribution service. Written from its caller (MainActivity).
 */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {

    public abstract void onWakeUp(AppData appData);
}
