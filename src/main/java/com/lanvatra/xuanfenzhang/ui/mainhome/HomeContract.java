/*
 * Groups the three roles of the home screen's model-view-presenter split: view callbacks,
 * presenter requests and model network calls. Each request name appears in all three roles. For
 * example, getChannel on the presenter matches getChannel on the model, which returns an
 * Observable, and onGetChannel on the view.
 */
package com.lanvatra.xuanfenzhang.ui.mainhome;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.HomeChannelBean;
import com.lanvatra.xuanfenzhang.bean.HomeDialogBean;
import com.lanvatra.xuanfenzhang.bean.HomeSignInVisibilityBean;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.MineMessagePromptBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface HomeContract {

    interface IView extends IBaseView {

        void onGetSignInVisibility(boolean isVisible);

        void onGetMsgPrompt(MineMessagePromptBean msgPrompt);

        /**
         * When isSuccess is false the list is not used. HomeFragment then shows its error state,
         * and it shows its empty state when isSuccess is true but the list is empty.
         */
        void onGetChannel(boolean isSuccess, List<HomeChannelBean.ListBean> list);

        void onGetDialogData(HomeDialogBean data);

        void onInvite(boolean isSuccess, InviteBean inviteBean);

        void onGetWxAppId(boolean isSuccess, WXAppIdBean appId);

    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getSignInVisibility();

        public abstract void getMsgPrompt();

        public abstract void getChannel();

        public abstract void getDialogData();

        /**
         * inviteType has the same meaning as in IModel.invite; HomeFragment uses 2, 3 and 4 for
         * its three share buttons.
         */
        public abstract void invite(int inviteType);

        public abstract void getWxAppId();

    }

    interface IModel extends IBaseModel {

        Observable<BaseResponse<HomeSignInVisibilityBean>> getSignInVisibility();

        Observable<BaseResponse<MineMessagePromptBean>> getMsgPrompt();

        Observable<BaseResponse<HomeChannelBean>> getChannel();

        Observable<BaseResponse<HomeDialogBean>> getDialogData();

        Observable<BaseResponse<InviteBean>> invite(int inviteType);

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();

    }

}
