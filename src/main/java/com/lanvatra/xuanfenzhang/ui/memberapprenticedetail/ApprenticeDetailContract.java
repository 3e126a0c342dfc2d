/*
 * Declares the apprentice-detail screen's view callbacks, model calls and presenter triggers, all
 * keyed by the apprentice's member id. The model offers detail, invite-award progress and a paged
 * contribution record; only the record callback carries a success flag, while the other view
 * callbacks take just the bean.
 */
package com.lanvatra.xuanfenzhang.ui.memberapprenticedetail;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.ApprenticeDetailBean;
import com.lanvatra.xuanfenzhang.bean.ApprenticeDetailContributionRecordBean;
import com.lanvatra.xuanfenzhang.bean.ApprenticeDetailInviteAwardProgressBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 徒弟详情 Model、View、Presenter
 */
public interface ApprenticeDetailContract {

    interface IView extends IBaseView {
        void onGetDetail(ApprenticeDetailBean bean);

        void onGetInviteAwardProgress(ApprenticeDetailInviteAwardProgressBean bean);

        /**
         * onGetContribution takes the whole record bean, while onGetContributionRecord takes only
         * its list plus a success flag.
         */
        void onGetContribution(ApprenticeDetailContributionRecordBean bean);

        /**
         * list可能为null
         */
        void onGetContributionRecord(boolean isSuccess, List<ApprenticeDetailContributionRecordBean.ListBean> list);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<ApprenticeDetailBean>> getDetail(String memberID);

        Observable<BaseResponse<ApprenticeDetailInviteAwardProgressBean>> getInviteAwardProgress(String memberID);

        Observable<BaseResponse<ApprenticeDetailContributionRecordBean>> getContributionRecord(String memberID, int type, int page, int per_page);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getDetail(String memberID);

        public abstract void getInviteAwardProgress(String memberID);

        public abstract void getContributionRecord(String memberID, int type, int page, int per_page);
    }

}
