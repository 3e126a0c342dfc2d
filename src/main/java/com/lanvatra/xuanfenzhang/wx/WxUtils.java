/*
 * Holds one shared WeChat API handle and sends webpage shares through it. getInstance(bean, scene)
 * must first run with a bean that has an app id, because shareWebpageToWx shows the not-installed
 * toast while no API exists. A share builds its request on the calling thread. It fetches and
 * compresses the thumbnail on a new thread, then posts to the main looper to attach the thumbnail
 * and call sendReq.
 */
package com.lanvatra.xuanfenzhang.wx;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lanvatra.xuanfenzhang.App;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.util.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享 (WeChat OpenSDK). The app id comes from the server's WXAppIdBean.
 */
public class WxUtils {

    // 微信缩略图上限 32KB
    private static final int THUMB_MAX_BYTES = 32 * 1024;
    /**
     * Glide is asked for the thumbnail at 100 by 100 pixels.
     */
    private static final int THUMB_SIZE = 100;

    /**
     * Created lazily while holding the class lock. Every caller shares mApi, mAppId and mScene
     * through it.
     */
    private static WxUtils sInstance;

    /**
     * Bound to the main looper, so sendReq runs on the main thread whichever thread started the
     * share.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IWXAPI mApi;
    private String mAppId;
    private int mScene;

    private WxUtils() {
    }

    public static WxUtils getInstance() {
        synchronized (WxUtils.class) {
            if (sInstance == null) {
                sInstance = new WxUtils();
            }
            return sInstance;
        }
    }

    /**
     * Registers the app id of the bean (once per id) and remembers the scene.
     */
    public static WxUtils getInstance(WXAppIdBean bean, int scene) {
        WxUtils wxUtils = getInstance();
        // The scene is stored even when the bean is null or has no app id.
        wxUtils.mScene = scene;
        // A new API is created only for a non-empty id when none exists yet or the id differs from
        // the current one. Two calls with id A register once, and a later id B registers again. A
        // null bean or empty id keeps the earlier registration.
        if (bean != null && StringUtils.notEmpty(bean.getAppId())
                && (wxUtils.mApi == null || !bean.getAppId().equals(wxUtils.mAppId))) {
            wxUtils.mAppId = bean.getAppId();
            wxUtils.mApi = WXAPIFactory.createWXAPI(App.getContext(), wxUtils.mAppId, true);
            wxUtils.mApi.registerApp(wxUtils.mAppId);
        }
        return wxUtils;
    }

    /**
     * 分享到朋友圈前是否先显示第三方应用引导
     */
    public boolean isShowThirdAppDialogBeforeShare2Moments(WXAppIdBean bean) {
        return bean != null && bean.getShowThirdAppDialog() == 1;
    }

    /**
     * 分享网页到微信
     *
     * @param scene 0 会话, 1 朋友圈
     */
    public void shareWebpageToWx(String url, String title, String description, final String thumbUrl, int scene) {
        final Context context = App.getContext();
        final IWXAPI api = mApi;
        // Checked on the calling thread before any work, so no thread starts when the API is
        // missing or WeChat is not installed.
        if (api == null || !api.isWXAppInstalled()) {
            Toast.makeText(context, R.string.toast_wx_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp keeps the transaction strings of consecutive shares distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any scene other than 1 goes to a chat, so 0 and 2 both choose WXSceneSession.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // 缩略图在子线程下载, 发送回到主线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread because Glide's get() blocks until the image has
                // loaded.
                final byte[] thumbData = loadThumb(context, thumbUrl);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null thumbnail still sends, so the share goes out without a picture.
                        msg.thumbData = thumbData;
                        api.sendReq(req);
                    }
                });
            }
        }).start();
    }

    /**
     * Downloads the thumbnail and compresses it under 32KB; null when it can't be had.
     */
    private byte[] loadThumb(Context context, String thumbUrl) {
        // No download is attempted for a null or empty url.
        if (!StringUtils.notEmpty(thumbUrl)) {
            return null;
        }
        try {
            Bitmap bitmap = Glide.with(context).asBitmap().load(thumbUrl).submit(THUMB_SIZE, THUMB_SIZE).get();
            if (bitmap == null) {
                return null;
            }
            // Starts at JPEG quality 90 and drops by 10 while the result exceeds 32KB, so at most
            // nine tries are made, down to 10. For example, 40KB at 90 and 30KB at 80 returns the
            // 80-quality bytes.
            int quality = 90;
            byte[] data;
            do {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                data = out.toByteArray();
                quality -= 10;
            } while (data.length > THUMB_MAX_BYTES && quality > 0);
            // If quality 10 still exceeds the limit, no thumbnail is returned.
            return data.length > THUMB_MAX_BYTES ? null : data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
