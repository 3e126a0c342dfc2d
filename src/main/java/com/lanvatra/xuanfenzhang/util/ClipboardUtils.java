/*
 * Puts plain text on the system clipboard under the label "text", replacing the current clip. Does
 * nothing when no clipboard service is returned.
 */
package com.lanvatra.xuanfenzhang.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Description：剪贴板工具
 */
public class ClipboardUtils {

    public static void copyTextToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
