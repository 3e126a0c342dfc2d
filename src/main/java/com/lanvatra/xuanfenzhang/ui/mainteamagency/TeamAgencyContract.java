/*
 * Contract for the agency team page. It has five requests, each a model Observable started by a
 * matching presenter method, and the results come back through the view callbacks. The
 * contribution request feeds two callbacks: a summary for the tab footer and the page of rows.
 */
package com.lanvatra.xuanfenzhang.ui.mainteamagency;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.BannerBean;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.TeamAgencyListBean;
import com.lanvatra.xuanfenzhang.bean.TeamAgencyStatisticsBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 代理团队页 Model、View、Presenter
 */
public interface TeamAgencyContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<TeamAgencyStatisticsBean>> getStatistics();

        Observable<BaseResponse<BannerBean>> getBanner();

        /**
         * page and perPage page through the contribution list; contributionType is passed to the
         * API unchanged by the model.
         */
        Observable<BaseResponse<TeamAgencyListBean>> getContribution(int page, int perPage, int contributionType);

        Observable<BaseResponse<InviteBean>> invite(int inviteType);

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();
    }

    interface IView extends IBaseView {
        /**
         * 统计数据，不为null
         */
        void onGetStatistics(TeamAgencyStatisticsBean statisticsBean);

        /**
         * banners is null when the response has no data, and no call comes on error.
         */
        void onGetBanner(List<BannerBean.ListBean> banners);

        /**
         * Tab底部汇总，不为null
         */
        void onGetContribution(TeamAgencyListBean listBean);

        /**
         * 贡献列表，list可能为null
         */
        void onGetContributionList(boolean isSuccess, List<TeamAgencyListBean.ListBean> contributionList);

        /**
         * isSuccess is true only together with a non-null bean; failure always brings null.
         */
        void onInvite(boolean isSuccess, InviteBean inviteBean);

        /**
         * Same rule as onInvite: true comes with the bean, false with null.
         */
        void onGetWxAppId(boolean isSuccess, WXAppIdBean wxAppIdBean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getStatistics();

        public abstract void getBanner();

        public abstract void getContribution(int page, int perPage, int contributionType);

        public abstract void invite(int inviteType);

        public abstract void getWxAppId();
    }

}
