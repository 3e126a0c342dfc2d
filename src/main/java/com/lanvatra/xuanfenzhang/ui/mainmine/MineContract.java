/*
 * Declares the model, view and presenter roles for the mine screen. IModel exposes one Observable
 * of BaseResponse per backend request. AbstractPresenter declares one trigger method per request.
 * IView gets the results. BasePresenter<IModel, IView> ties the types together. All nine presenter
 * methods match a model method, and each has a view callback named after it (getX leads to onGetX,
 * invite leads to onInvite), so adding a request means adding to all three.
 */
package com.lanvatra.xuanfenzhang.ui.mainmine;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.BannerBean;
import com.lanvatra.xuanfenzhang.bean.FaceToFaceInviteBean;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.MineFeedbackBean;
import com.lanvatra.xuanfenzhang.bean.MineIncomeBean;
import com.lanvatra.xuanfenzhang.bean.MineMessagePromptBean;
import com.lanvatra.xuanfenzhang.bean.MineUserInfoBean;
import com.lanvatra.xuanfenzhang.bean.MyMasterInfoBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface MineContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<MineUserInfoBean>> getUserInfo();
        Observable<BaseResponse<MineIncomeBean>> getIncome();
        /**
         * positionId picks which banner slot to load and is passed through to the service
         * unchanged.
         */
        Observable<BaseResponse<BannerBean>> getBanner(int positionId);
        Observable<BaseResponse<MyMasterInfoBean>> getMyMasterInfo();
        Observable<BaseResponse<FaceToFaceInviteBean>> getFaceToFaceInviteUrl();
        Observable<BaseResponse<MineMessagePromptBean>> getMsgPrompt();
        /**
         * pageType is passed through to the invite request as given.
         */
        Observable<BaseResponse<InviteBean>> invite(int pageType);
        Observable<BaseResponse<WXAppIdBean>> getWxAppId();
        Observable<BaseResponse<MineFeedbackBean>> getFeedbackUrl();
    }

    /**
     * Callbacks with a boolean report success separately from the data. The others carry data
     * only, except onGetUserInfo, which gets null when the request failed or had no data.
     */
    interface IView extends IBaseView {
        void onGetUserInfo(MineUserInfoBean data);
        void onGetIncome(MineIncomeBean data);
        /**
         * The view gets only the banner's item list, not the whole BannerBean, so the presenter
         * must unwrap it.
         */
        void onGetBanner(List<BannerBean.ListBean> list);
        void onGetMyMasterInfo(MyMasterInfoBean data);
        /**
         * Only the URL string reaches the view, not the FaceToFaceInviteBean it came from.
         */
        void onGetFaceToFaceInviteUrl(boolean success, String url);
        void onGetMsgPrompt(MineMessagePromptBean bean);
        void onInvite(boolean success, InviteBean data);
        void onGetWxAppId(boolean success, WXAppIdBean data);
        void onGetFeedbackUrl(boolean success, MineFeedbackBean data);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getUserInfo();
        public abstract void getIncome();
        public abstract void getBanner(int positionId);
        public abstract void getMyMasterInfo();
        public abstract void getFaceToFaceInviteUrl();
        public abstract void getMsgPrompt();
        public abstract void invite(int pageType);
        public abstract void getWxAppId();
        public abstract void getFeedbackUrl();
    }

}
