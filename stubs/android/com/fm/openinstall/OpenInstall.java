/*
 * Stand-in for the OpenInstall SDK's OpenInstall (an install-attribution service that is absent
 * here). Written from its caller (MainActivity.getOpenInstallWakeUp): it reports no wake-up, so
 * the adapter is never called back.
 */
package com.fm.openinstall;

import android.content.Intent;

import com.fm.openinstall.listener.AppWakeUpAdapter;

public final class OpenInstall {

    private OpenInstall() {
    }

    /**
     * No attribution service: no wake-up data is ever reported.
     */
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        return false;
    }
}
