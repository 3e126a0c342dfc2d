/*
 * Opens the dialer with the number filled in. ACTION_DIAL places no call itself, and NEW_TASK lets
 * any context start it.
 */
package com.lanvatra.xuanfenzhang.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Description：打开系统页面
 */
public class ActivityUtils {

    public static void openDial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
