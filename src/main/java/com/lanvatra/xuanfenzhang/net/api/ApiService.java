/*
 * Declares the server's HTTP endpoints for Retrofit, each returning a cold Observable of
 * BaseResponse around a typed bean, so nothing is sent until it is subscribed, typically through
 * RetrofitManager.request. Paths are relative and resolve against the base URL RetrofitManager
 * picks. The token header comes from its interceptor, not from these signatures. GET methods put
 * their arguments in the query string, and FormUrlEncoded POST methods send them as form fields.
 * The nested interfaces group further endpoints and are created on their own with createService,
 * since Retrofit builds one proxy per interface.
 */
package com.lanvatra.xuanfenzhang.net.api;

import com.lanvatra.xuanfenzhang.bean.AccountDetailBean;
import com.lanvatra.xuanfenzhang.bean.AnnouncementBean;
import com.lanvatra.xuanfenzhang.bean.ApprenticeDetailBean;
import com.lanvatra.xuanfenzhang.bean.ApprenticeDetailContributionRecordBean;
import com.lanvatra.xuanfenzhang.bean.ApprenticeDetailInviteAwardProgressBean;
import com.lanvatra.xuanfenzhang.bean.ArticleListBean;
import com.lanvatra.xuanfenzhang.bean.ArticleShareBean;
import com.lanvatra.xuanfenzhang.bean.BannerBean;
import com.lanvatra.xuanfenzhang.bean.ContributionPreviewPageBean;
import com.lanvatra.xuanfenzhang.bean.FaceToFaceInviteBean;
import com.lanvatra.xuanfenzhang.bean.HomeChannelBean;
import com.lanvatra.xuanfenzhang.bean.HomeDialogBean;
import com.lanvatra.xuanfenzhang.bean.HomeSignInVisibilityBean;
import com.lanvatra.xuanfenzhang.bean.InputInviteCodeBindBean;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.LoginBean;
import com.lanvatra.xuanfenzhang.bean.MemberDetailBean;
import com.lanvatra.xuanfenzhang.bean.MemberDetailContributionBean;
import com.lanvatra.xuanfenzhang.bean.MemberInfoBean;
import com.lanvatra.xuanfenzhang.bean.MemberListBean;
import com.lanvatra.xuanfenzhang.bean.MessageDetailBean;
import com.lanvatra.xuanfenzhang.bean.MineFeedbackBean;
import com.lanvatra.xuanfenzhang.bean.MineIncomeBean;
import com.lanvatra.xuanfenzhang.bean.MineMessagePromptBean;
import com.lanvatra.xuanfenzhang.bean.MineUserInfoBean;
import com.lanvatra.xuanfenzhang.bean.MyInfoBean;
import com.lanvatra.xuanfenzhang.bean.MyMasterInfoBean;
import com.lanvatra.xuanfenzhang.bean.MyMessageBean;
import com.lanvatra.xuanfenzhang.bean.MyPurseIncomeBean;
import com.lanvatra.xuanfenzhang.bean.ShareIncomeBean;
import com.lanvatra.xuanfenzhang.bean.ShareIncomeRecordBean;
import com.lanvatra.xuanfenzhang.bean.TeamAgencyListBean;
import com.lanvatra.xuanfenzhang.bean.TeamAgencyStatisticsBean;
import com.lanvatra.xuanfenzhang.bean.TeamMemberBean;
import com.lanvatra.xuanfenzhang.bean.TeamMemberContributionBean;
import com.lanvatra.xuanfenzhang.bean.TeamMemberMakeMoneySkillBean;
import com.lanvatra.xuanfenzhang.bean.UploadHistoryBean;
import com.lanvatra.xuanfenzhang.bean.VersionBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Description：接口
 */
public interface ApiService {

    /**
     * Sends mobile and password as form fields in the request body. FormUrlEncoded requires at
     * least one Field parameter, which every POST here has.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseResponse<LoginBean>> login(@Field("mobile") String mobile, @Field("password") String password);

    @GET("app/version")
    Observable<BaseResponse<VersionBean>> version();

    /**
     * An int query parameter can never be null, so type is always present in the URL.
     */
    @GET("app/wx_app_id")
    Observable<BaseResponse<WXAppIdBean>> wxAppId(@Query("type") int type);

    @GET("home/channel")
    Observable<BaseResponse<HomeChannelBean>> homeChannel(@Query("n") int n);

    /**
     * category_id and page are primitives and always sent, while page_type and last_offset are
     * Integer. Retrofit leaves a null Query value out of the URL, which is how the refresh request
     * in ArticleListModel drops them.
     */
    @GET("article/list")
    Observable<BaseResponse<ArticleListBean>> articleList(@Query("category_id") int categoryId, @Query("page_type") Integer pageType,
                                                          @Query("last_offset") Integer lastOffset, @Query("page") int page);

    /**
     * Both article_id and type are required ints, and the reply is parsed into ArticleShareBean.
     */
    @GET("article/share")
    Observable<BaseResponse<ArticleShareBean>> articleShare(@Query("article_id") int articleId, @Query("type") int type);

    @GET("invite")
    Observable<BaseResponse<InviteBean>> invite(@Query("type") int inviteType);

    @GET("invite/face_to_face")
    Observable<BaseResponse<FaceToFaceInviteBean>> faceToFaceInvite();

    /**
     * Any non-200 code in the reply reaches the caller's onError through BaseObserver rather than
     * onSuccess.
     */
    @FormUrlEncoded
    @POST("invite_code/bind")
    Observable<BaseResponse<InputInviteCodeBindBean>> inputInviteCodeBind(@Field("invite_code") String inviteCode);

    /**
     * position_id and x are both sent as ints on every call.
     */
    @GET("banner")
    Observable<BaseResponse<BannerBean>> banner(@Query("position_id") int positionId, @Query("x") int x);

    @GET("purse/income")
    Observable<BaseResponse<MyPurseIncomeBean>> myIncome();

    @GET("purse/announcement")
    Observable<BaseResponse<AnnouncementBean>> announcement(@Query("n") int n);

    @GET("my/info")
    Observable<BaseResponse<MyInfoBean>> myInfo();

    /**
     * data is parsed as a plain Object, so the typed result of this call is only its code and
     * message.
     */
    @FormUrlEncoded
    @POST("my/bind_wx")
    Observable<BaseResponse<Object>> bindWx(@Field("account") String account);

    /**
     * Same shape as bindWx: one form field and untyped data.
     */
    @FormUrlEncoded
    @POST("my/bind_mobile")
    Observable<BaseResponse<Object>> bindMobile(@Field("mobile") String mobile);

    /**
     * memberId is a String, and a null value is left out of the query rather than sent.
     */
    @GET("member/info")
    Observable<BaseResponse<MemberInfoBean>> getMemberInfo(@Query("member_id") String memberId);

    /**
     * All three values are Strings, so the page numbers go out exactly as the caller formats them.
     * per_page is the size key here, unlike page_size in shareIncomeRecord.
     */
    @GET("message/list")
    Observable<BaseResponse<MyMessageBean>> myMessage(@Query("tab_id") String tab_id, @Query("page") String page, @Query("per_page") String perPage);

    @GET("message/detail")
    Observable<BaseResponse<MessageDetailBean>> myMessageDetail(@Query("id") String id);

    /**
     * The second argument is sent under the key per_page.
     */
    @GET("upload/history")
    Observable<BaseResponse<UploadHistoryBean>> uploadHistory(@Query("page") int page, @Query("per_page") int size);

    @GET("apprentice/detail")
    Observable<BaseResponse<ApprenticeDetailBean>> apprenticeDetail(@Query("member_id") String memberID);

    @GET("apprentice/invite_award_progress")
    Observable<BaseResponse<ApprenticeDetailInviteAwardProgressBean>> apprenticeDetailInviteAwardProgress(@Query("member_id") String memberID);

    /**
     * type, page and per_page are ints and always present. Only member_id can be omitted, when it
     * is null.
     */
    @GET("apprentice/contribution_record")
    Observable<BaseResponse<ApprenticeDetailContributionRecordBean>> apprenticeDetailContributionRecord(@Query("member_id") String memberID, @Query("type") int type,
                                                                                                      @Query("page") int page, @Query("per_page") int per_page);

    /**
     * The parameterless team calls are fixed URLs, so each subscription repeats the same request.
     */
    @GET("team/member/contribution")
    Observable<BaseResponse<TeamMemberContributionBean>> teamMemberContribution();

    @GET("team/member/make_money_skill")
    Observable<BaseResponse<TeamMemberMakeMoneySkillBean>> teamMemberMakeMoneySkill();

    @GET("team/member/friends")
    Observable<BaseResponse<TeamMemberBean>> teamMemberFriends(@Query("page") int page, @Query("per_page") int perPage);

    @GET("team/agency/statistics")
    Observable<BaseResponse<TeamAgencyStatisticsBean>> teamAgencyStatistics();

    /**
     * The third argument is sent under the key type, not contributionType.
     */
    @GET("team/agency/contribution")
    Observable<BaseResponse<TeamAgencyListBean>> teamAgencyContribution(@Query("page") int page, @Query("per_page") int perPage, @Query("type") int contributionType);

    /**
     * Each map entry becomes one query parameter, with its value turned into a string. Retrofit
     * throws for a null key or value in the map, so absent values must be left out of it.
     */
    @GET("team/agency/contribution_preview")
    Observable<BaseResponse<ContributionPreviewPageBean>> teamAgencyContributionPreview(@QueryMap Map<String, Object> map);

    /**
     * type and page are always sent; member_id is sent only when not null.
     */
    @GET("agency/member_list")
    Observable<BaseResponse<MemberListBean>> getMemberList(@Query("type") int type, @Query("page") int page, @Query("member_id") String memberId);

    /**
     * Same MemberListBean reply as getMemberList, but keyed by tab_id instead of type.
     */
    @GET("agency/my_member")
    Observable<BaseResponse<MemberListBean>> getMyMemberDetailList(@Query("tab_id") String tabId, @Query("page") int page);

    @GET("agency/member_detail")
    Observable<BaseResponse<MemberDetailBean>> memberDetail(@Query("member_id") String memberId);

    /**
     * Uses the same paging keys, page and per_page, as apprenticeDetailContributionRecord, with
     * the contribution type sent as type.
     */
    @GET("agency/member_detail/contribution")
    Observable<BaseResponse<MemberDetailContributionBean>> memberDetailContribution(@Query("member_id") String memberId, @Query("type") int contributionType,
                                                                                    @Query("page") int page, @Query("per_page") int perPage);

    /**
     * Endpoints under mine/, built with createService(ApiService.Mine.class). None of them take
     * parameters.
     */
    interface Mine {

        @GET("mine/message_prompt")
        Observable<BaseResponse<MineMessagePromptBean>> mineMessagePrompt();

        @GET("mine/user_info")
        Observable<BaseResponse<MineUserInfoBean>> userInfo();

        @GET("mine/income")
        Observable<BaseResponse<MineIncomeBean>> income();

        @GET("mine/feedback_url")
        Observable<BaseResponse<MineFeedbackBean>> getFeedbackUrl();
    }

    /**
     * Endpoints under home/, created separately as ApiService.Home. Both are parameterless GETs.
     */
    interface Home {

        @GET("home/dialog")
        Observable<BaseResponse<HomeDialogBean>> homeDialog();

        @GET("home/sign_in_visibility")
        Observable<BaseResponse<HomeSignInVisibilityBean>> signInVisibility();
    }

    /**
     * Single endpoint under my_master/, created as ApiService.MyMaster.
     */
    interface MyMaster {

        @GET("my_master/info")
        Observable<BaseResponse<MyMasterInfoBean>> masterInfo();
    }

    /**
     * Endpoints under income_detail/, created as ApiService.IncomeDetail.
     */
    interface IncomeDetail {

        /**
         * type: 101 即时收益, 102 分享收益, 103 其他收益, 104 贡献收益
         */
        @GET("income_detail/list")
        Observable<BaseResponse<AccountDetailBean>> accountDetail(@Query("type") int type, @Query("page") int page, @Query("per_page") int perPage);

        /**
         * Uses the same type, page and per_page keys as accountDetail, but parses into
         * ShareIncomeBean.
         */
        @GET("income_detail/share")
        Observable<BaseResponse<ShareIncomeBean>> shareIncome(@Query("type") int type, @Query("page") int page, @Query("per_page") int perPage);

        /**
         * Paging here uses the key page_size, not per_page as the other list calls do.
         */
        @GET("income_detail/share_record")
        Observable<BaseResponse<ShareIncomeRecordBean>> shareIncomeRecord(@Query("content_id") int contentId, @Query("page") int page, @Query("page_size") int pageSize);
    }
}
