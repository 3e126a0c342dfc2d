/*
 * Ties the member detail screen together. IModel issues the detail and contribution requests as
 * Observables of BaseResponse. AbstractPresenter takes the same arguments from the view and calls
 * the IView callbacks with the results.
 */
package com.lanvatra.xuanfenzhang.ui.agencymemberdetail;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.MemberDetailBean;
import com.lanvatra.xuanfenzhang.bean.MemberDetailContributionBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface MemberDetailContract {

    interface IView extends IBaseView {

        void onGetDetail(MemberDetailBean detailBean);

        void onGetContribution(MemberDetailContributionBean bean);

        /**
         * isSuccess is false for a failed request; list can be null in either case, and the
         * receiver checks for that.
         */
        void onGetContributionList(boolean isSuccess, List<MemberDetailContributionBean.ListBean> list);
    }

    interface IModel extends IBaseModel {

        Observable<BaseResponse<MemberDetailBean>> getDetail(String memberId);

        /**
         * page and perPage are passed through unchanged; the caller keeps count of the pages.
         */
        Observable<BaseResponse<MemberDetailContributionBean>> getContribution(String memberId, int contributionType, int page, int perPage);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        /**
         * 获取成员详情
         */
        public abstract void getDetail(String memberId);

        /**
         * 获取贡献列表
         */
        public abstract void getContribution(String memberId, int contributionType, int page, int perPage);
    }
}
