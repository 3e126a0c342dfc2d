/*
 * Declares the member-team screen's three roles: the model exposes six server calls as
 * observables, the presenter has one trigger method per call, and the view receives one callback
 * per result. Callbacks that carry an isOK flag report failure through it, while the contribution
 * and banner callbacks have no flag. The comments on the view methods state which arguments may be
 * null, and presenter code must keep those promises.
 */
package com.lanvatra.xuanfenzhang.ui.mainteammember;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.BannerBean;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.TeamMemberBean;
import com.lanvatra.xuanfenzhang.bean.TeamMemberContributionBean;
import com.lanvatra.xuanfenzhang.bean.TeamMemberMakeMoneySkillBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 会员团队页 Model、View、Presenter
 */
public interface TeamMemberContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<TeamMemberContributionBean>> getContribution();

        Observable<BaseResponse<BannerBean>> getBanner();

        Observable<BaseResponse<TeamMemberMakeMoneySkillBean>> getMakeMoneySkillImage();

        Observable<BaseResponse<TeamMemberBean>> getFriends(int page, int perPage);

        Observable<BaseResponse<InviteBean>> invite(int inviteType);

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();
    }

    interface IView extends IBaseView {
        /**
         * 贡献值，不为null
         */
        void onGetContribution(TeamMemberContributionBean teamMemberContribution);

        /**
         * bannerList may be null, since the presenter passes null when the response has no data.
         */
        void onGetBanner(List<BannerBean.ListBean> bannerList);

        /**
         * isOK为true时makeMoneySkillBean不为null
         */
        void onGetMakeMoneySkillImage(boolean isOK, TeamMemberMakeMoneySkillBean makeMoneySkillBean);

        /**
         * teamMember可能为null
         */
        void onGetFriends(boolean isOK, TeamMemberBean teamMember);

        /**
         * The presenter passes isOK false whenever the data is null, so inviteBean can be read
         * only when isOK is true.
         */
        void onInvite(boolean isOK, InviteBean inviteBean);

        /**
         * Same rule as onInvite: wxAppId is non-null only when isOK is true.
         */
        void onGetWxAppId(boolean isOK, WXAppIdBean wxAppId);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getContribution();

        public abstract void getBanner();

        public abstract void getMakeMoneySkillImage();

        public abstract void getFriends(int page, int perPage);

        public abstract void invite(int inviteType);

        public abstract void getWxAppId();
    }

}
