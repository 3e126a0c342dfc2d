/*
 * Shows a web page in a WebView with JavaScript on and sends the login token as a request header,
 * both on the first load and on each http or https link followed inside the page. initView reads
 * the extras and sets up the WebView. initData builds the absolute address and starts loading. The
 * back key walks the page history before leaving, and the WebView is destroyed with the activity.
 */
package com.lanvatra.xuanfenzhang.ui.commonweb;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseActivity;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;
import com.lanvatra.xuanfenzhang.util.LoginUtils;
import com.lanvatra.xuanfenzhang.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用网页。Extras: String "title" (empty: the page's own title is shown), String "url",
 * int "from" (source, read only).
 */
public class CommonWebActivity extends BaseActivity {

    private WebView mWebView;

    private int mFrom; // 来源
    private String mTitle;
    private String mUrl;
    // 登录后带上 token 请求头
    private final Map<String, String> mHeaders = new HashMap<>();

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_common_web;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        super.initView();
        // Missing extras leave the title and url null, and an empty url means initData loads
        // nothing.
        if (getIntent().getExtras() != null) {
            mFrom = getIntent().getExtras().getInt("from");
            mTitle = getIntent().getExtras().getString("title");
            mUrl = getIntent().getExtras().getString("url");
        }
        // With no title passed in, the bar stays blank until the page reports its own.
        setActionBarTitle(R.id.tv_action_bar_title, StringUtils.notEmpty(mTitle) ? mTitle : "");

        mWebView = findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 站内跳转留在本页，并继续带上请求头
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    view.loadUrl(url, mHeaders);
                    return true;
                }
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // 未传标题时使用网页标题
                if (!StringUtils.notEmpty(mTitle) && StringUtils.notEmpty(title)) {
                    setActionBarTitle(R.id.tv_action_bar_title, title);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With no url, the page stays blank and no token is read.
        if (!StringUtils.notEmpty(mUrl)) {
            return;
        }
        if (LoginUtils.isLogin()) {
            // The token is read once here, and mHeaders keeps it for later link loads on this
            // screen.
            mHeaders.put("token", LoginUtils.getToken());
        }
        String url = mUrl;
        // A path without a host is a page of the app's server.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String baseUrl = RetrofitManager.getBaseUrl();
            // Exactly one slash joins the parts: a base ending in api/ with the path /help or help
            // gives .../api/help.
            url = (baseUrl.endsWith("/") ? baseUrl : baseUrl + "/") + (url.startsWith("/") ? url.substring(1) : url);
        }
        mWebView.loadUrl(url, mHeaders);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先回退网页
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Destroyed before super.onDestroy and set to null, so onKeyDown's null check skips it
            // afterwards.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
