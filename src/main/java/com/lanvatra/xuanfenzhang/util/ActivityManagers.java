/*
 * Static helpers that open screens. Native screens get an Intent for their activity, with values
 * stored under string extra keys that each target activity must read by the same names. Server
 * pages get a url built from RetrofitManager's base URL plus a page path. Every helper except
 * startMessageDetail launches through start.
 */
package com.lanvatra.xuanfenzhang.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.ui.agencycontributionpreview.ContributionPreviewActivity;
import com.lanvatra.xuanfenzhang.ui.agencymemberdetail.MemberDetailActivity;
import com.lanvatra.xuanfenzhang.ui.agencymemberlist.MemberListActivity;
import com.lanvatra.xuanfenzhang.ui.agencymymember.MyMemberDetailActivity;
import com.lanvatra.xuanfenzhang.ui.commonweb.CommonWebActivity;
import com.lanvatra.xuanfenzhang.ui.incomedetail.IncomeDetailActivity;
import com.lanvatra.xuanfenzhang.ui.login.LoginActivity;
import com.lanvatra.xuanfenzhang.ui.memberapprenticedetail.ApprenticeDeatilActivity;
import com.lanvatra.xuanfenzhang.ui.memberinfo.MemberInfoActivity;
import com.lanvatra.xuanfenzhang.ui.myinfo.MyInfoActivity;
import com.lanvatra.xuanfenzhang.ui.mymaster.MyMasterActivity;
import com.lanvatra.xuanfenzhang.ui.mymessage.InformDetailActivity;
import com.lanvatra.xuanfenzhang.ui.mymessage.MyMessageActivity;
import com.lanvatra.xuanfenzhang.ui.mypurse.MyPurseActivity;
import com.lanvatra.xuanfenzhang.ui.top.TopActivity;
import com.lanvatra.xuanfenzhang.ui.uploadhistory.UploadHistoryActivity;

/**
 * Description：页面跳转。不在本应用中的页面（任务中心、签到、上传文章等）在 CommonWebActivity 中打开服务器页面。
 */
public class ActivityManagers {

    /**
     * Single launch point for the helpers, so the context check below applies to all of them.
     */
    private static void start(Context context, Intent intent) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a context that
        // is not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void startWebPage(Context context, String path) {
        // The path is appended as is, so the base URL must end with '/': a base B ending in '/'
        // plus "page/faq" gives B + "page/faq". A literal null picks the String-title overload, so
        // the title extra is null.
        startCommonWeb(context, null, RetrofitManager.getBaseUrl() + path);
    }

    public static void startNewsDetail(Context context, int articleId, String url) {
        // A non-empty url from the caller wins. Otherwise the article page is built from the id,
        // so id 42 becomes page/article?id=42 on the base URL.
        if (StringUtils.notEmpty(url)) {
            startCommonWeb(context, null, url);
        } else {
            startWebPage(context, "page/article?id=" + articleId);
        }
    }

    public static void startAgencyPushList(Context context) {
        startWebPage(context, "page/agency_push_list");
    }

    public static void startMyMessage(Context context, int currentItem) {
        // The tab index is passed under current_item for MyMessageActivity to read.
        start(context, new Intent(context, MyMessageActivity.class).putExtra("current_item", currentItem));
    }

    public static void startTaskCenter(Context context) {
        startWebPage(context, "page/task_center");
    }

    public static void startTop(Context context) {
        start(context, new Intent(context, TopActivity.class));
    }

    public static void startSearch(Context context) {
        startWebPage(context, "page/search");
    }

    public static void startUploadArticle(Context context) {
        startWebPage(context, "page/upload_article");
    }

    public static void startSignIn(Context context) {
        startWebPage(context, "page/sign_in");
    }

    /**
     * This overload sends an int under from, while the overload below sends a String title. A
     * literal null argument always selects the String overload, because null cannot be an int.
     */
    public static void startCommonWeb(Context context, int from, String url) {
        start(context, new Intent(context, CommonWebActivity.class).putExtra("from", from).putExtra("url", url));
    }

    public static void startCommonWeb(Context context, String title, String url) {
        start(context, new Intent(context, CommonWebActivity.class).putExtra("title", title).putExtra("url", url));
    }

    public static void startLogin(Context context) {
        start(context, new Intent(context, LoginActivity.class));
    }

    public static void startMyInfo(Context context) {
        start(context, new Intent(context, MyInfoActivity.class));
    }

    public static void startSaveQRCode(Context context) {
        startWebPage(context, "page/save_qr_code");
    }

    public static void startFace2FaceInvite(Context context, String url) {
        // Opens the given url unchanged, with no base URL prefix and a null title.
        startCommonWeb(context, null, url);
    }

    public static void startMyIncome(Context context) {
        start(context, new Intent(context, MyPurseActivity.class));
    }

    public static void startWithdrawCenter(Context context) {
        startWebPage(context, "page/withdraw_center");
    }

    public static void startIncomeDetail(Context context) {
        start(context, new Intent(context, IncomeDetailActivity.class));
    }

    public static void startMyUpload(Context context, int from) {
        // The int goes under from, the same key the int overload of startCommonWeb uses.
        start(context, new Intent(context, UploadHistoryActivity.class).putExtra("from", from));
    }

    public static void startCustomerService(Context context) {
        startWebPage(context, "page/customer_service");
    }

    public static void startMyMaster(Context context) {
        start(context, new Intent(context, MyMasterActivity.class));
    }

    public static void startFAQ(Context context) {
        startWebPage(context, "page/faq");
    }

    public static void startSettings(Context context) {
        startWebPage(context, "page/settings");
    }

    public static void startMemberInfo(Context context, String memberId, String title) {
        // member_id and title are both Strings here. A null title still puts the key in the
        // extras.
        start(context, new Intent(context, MemberInfoActivity.class).putExtra("member_id", memberId).putExtra("title", title));
    }

    public static void startContributionPreview(Context context, String memberId) {
        start(context, new Intent(context, ContributionPreviewActivity.class).putExtra("member_id", memberId));
    }

    public static void startMyMemberDetail(Context context) {
        start(context, new Intent(context, MyMemberDetailActivity.class));
    }

    public static void startShowImageInvite(Context context) {
        startWebPage(context, "page/show_image_invite");
    }

    public static void startAgencySearchMember(Context context) {
        startWebPage(context, "page/agency_search_member");
    }

    public static void startMemberDetail(Context context, String memberId, int contributionType) {
        // contribution_type picks the starting contribution tab. startAgencyApprenticeDetail
        // supplies a fixed value.
        start(context, new Intent(context, MemberDetailActivity.class).putExtra("member_id", memberId).putExtra("contribution_type", contributionType));
    }

    public static void startApprenticeDetail(Context context, String memberId, String level) {
        start(context, new Intent(context, ApprenticeDeatilActivity.class).putExtra("member_id", memberId).putExtra("level", level));
    }

    /**
     * 代理查看会员的徒弟：会员详情页，从第一个贡献页签（101 今天）开始
     */
    public static void startAgencyApprenticeDetail(Context context, String memberId) {
        // Sends exactly the same extras as a direct startMemberDetail call with 101, so
        // MemberDetailActivity cannot tell the two entry points apart.
        startMemberDetail(context, memberId, 101);
    }

    public static void startMemberList(Context context, String memberId) {
        // The id goes under first_member_id, not member_id as in the other member screens.
        start(context, new Intent(context, MemberListActivity.class).putExtra("first_member_id", memberId));
    }

    public static void startMessageDetail(Activity activity, int id, int requestCode) {
        // Bypasses start and requires an Activity, because startActivityForResult returns the
        // result to that activity's onActivityResult with this requestCode.
        activity.startActivityForResult(new Intent(activity, InformDetailActivity.class).putExtra("id", id), requestCode);
    }
}
