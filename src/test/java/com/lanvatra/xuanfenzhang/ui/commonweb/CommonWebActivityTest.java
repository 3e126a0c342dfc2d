/*
 * Checks that each web target the app opens loads the server page for the signed-in account, and
 * that the title bar prefers a given title over the page's own. Robolectric's WebView does not
 * fetch anything, so open reads the URL and extra headers it was given and requests the page
 * itself over HTTP. It then passes the page's title to the chrome client as a loaded page would.
 * The first test signs in as two accounts in turn; the second uses whatever login is already
 * saved.
 */
package com.lanvatra.xuanfenzhang.ui.commonweb;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.ServerTest;
import com.lanvatra.xuanfenzhang.TestSupport;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
import com.lanvatra.xuanfenzhang.util.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest extends ServerTest {

    /** Starts a target, opens the web screen it asks for; returns its title bar and the page it loads. */
    private static String[] open(Consumer<Application> start) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        start.accept(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The start helper must have queued a CommonWebActivity start; if nothing was queued,
        // intent is null and this line throws.
        assertEquals(CommonWebActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CommonWebActivity> c = Robolectric.buildActivity(CommonWebActivity.class, intent).setup();
        WebView webView = c.get().findViewById(R.id.web_view);
        ShadowWebView web = shadowOf(webView);
        // The page is fetched with the same headers the WebView was given, so the server can tell
        // which account is asking.
        HttpURLConnection conn = (HttpURLConnection) new URL(web.getLastLoadedUrl()).openConnection();
        for (Map.Entry<String, String> h : web.getLastAdditionalHttpHeaders().entrySet()) {
            conn.setRequestProperty(h.getKey(), h.getValue());
        }
        // Any status other than 200, such as a rejected login, fails here before the page text is
        // read.
        assertEquals(200, conn.getResponseCode());
        // With the "\\A" delimiter, the whole stream comes back as a single token.
        String page = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // the page's own title, as the WebView reports it once loaded
        web.getWebChromeClient().onReceivedTitle(webView, page.substring(page.indexOf("<title>") + 7, page.indexOf("</title>")));
        String title = ((TextView) c.get().findViewById(R.id.tv_action_bar_title)).getText().toString();
        // The activity is destroyed before returning, so repeated calls within one test don't
        // leave screens open.
        c.pause().stop().destroy();
        return new String[]{title, page};
    }

    private static void assertPage(Consumer<Application> start, String... texts) throws Exception {
        String page = open(start)[1];
        // The page must greet the signed-in user. LoginUtils.isAgency picks which of the two user
        // names is expected.
        assertTrue(page, page.contains("当前用户：" + (LoginUtils.isAgency() ? "星河代理" : "小明")));
        for (String text : texts) {
            assertTrue(text + " in " + page, page.contains(text));
        }
    }

    @Test
    public void eachTargetLoadsItsServerPageWithTheSignedInUsersData() throws Exception {
        TestSupport.login("13800000002", "123456");
        assertPage(a -> ActivityManagers.startNewsDetail(a, 1, null), "春天来了，城市公园里的花都开了");
        assertPage(ActivityManagers::startTaskCenter, "今日任务未完成", "每日签到");
        assertPage(ActivityManagers::startSignIn, "签到奖励 0.10 元");
        assertPage(ActivityManagers::startUploadArticle, "已上传 4 篇，审核通过 2 篇");
        assertPage(ActivityManagers::startSearch, "<h1>搜索</h1>");
        assertPage(ActivityManagers::startSettings, "手机号：13800000002", "微信号：xiaoming_wx");
        assertPage(ActivityManagers::startFAQ, "收益多久到账？");
        assertPage(ActivityManagers::startCustomerService, "客服微信：kefu_001");
        assertPage(ActivityManagers::startSaveQRCode, "阅读赚钱助手");
        assertPage(ActivityManagers::startShowImageInvite, "我的邀请码：M10002");
        assertPage(ActivityManagers::startWithdrawCenter, "已提现：5.00 元");
        // The face-to-face invite target needs a URL that the API returns, so that URL is fetched
        // first and then handed to the start helper.
        String url = RetrofitManager.getInstance().createService(ApiService.class).faceToFaceInvite().blockingFirst().getData().getUrl();
        assertPage(a -> ActivityManagers.startFace2FaceInvite(a, url), "邀请码：M10002");

        // Signing in again switches to the agency account the agency targets need.
        TestSupport.login("13800000001", "123456");
        assertPage(ActivityManagers::startAgencyPushList, "代理周报 1", "代理周报 2");
        assertPage(ActivityManagers::startAgencySearchMember, "<h1>搜索会员</h1>");
    }

    @Test
    public void titleBarShowsTheGivenTitleElseThePagesTitle() throws Exception {
        // A title given as text appears in the bar unchanged.
        assertEquals("反馈", open(a -> ActivityManagers.startCommonWeb(a, "反馈", sServer.baseUrl() + "page/feedback"))[0]);
        // The overload that takes a number passes no title text, so the bar shows the page's title
        // that open passed to onReceivedTitle.
        String[] poster = open(a -> ActivityManagers.startCommonWeb(a, 1002, sServer.baseUrl() + "page/poster"));
        assertEquals("新人福利海报", poster[0]);
        assertTrue(poster[1].contains("新用户完成首次分享即得 1 元奖励。"));
    }
}
