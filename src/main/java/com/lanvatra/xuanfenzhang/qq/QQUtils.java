package com.lanvatra.xuanfenzhang.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanvatra.xuanfenzhang.R;

/**
 * QQ分享. No QQ SDK is at hand, so the share is handed to the QQ app as plain text.
 */
public class QQUtils {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private static QQUtils sInstance;

    private QQUtils() {
    }

    public static QQUtils getInstance() {
        synchronized (QQUtils.class) {
            if (sInstance == null) {
                sInstance = new QQUtils();
            }
            return sInstance;
        }
    }

    /**
     * 分享网页到QQ好友. imageUrl and appName are not carried by a text share.
     */
    public void shareWebpageToQQ(Context ctx, String url, String title, String summary, String imageUrl, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + summary + "\n" + url);
        intent.setPackage(QQ_PACKAGE);
        if (ctx.getPackageManager().resolveActivity(intent, 0) == null) {
            Toast.makeText(ctx, R.string.toast_qq_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

}
