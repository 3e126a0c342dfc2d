/*
 * Declares the three roles of the main screen. The view gets one callback per request, with a
 * success flag and the data bean; the model returns the two requests as Observables; and the
 * presenter base class exposes the two actions the activity triggers.
 */
package com.lanvatra.xuanfenzhang.ui.main;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.MineMessagePromptBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

public interface MainContract {

    interface IView extends IBaseView {

        void onGetMineMessagePrompt(boolean isSuccess, MineMessagePromptBean resultBean);

        void onShowThirdAppDialog(boolean isSuccess, WXAppIdBean resultBean);

    }
    interface IModel extends IBaseModel {

        Observable<BaseResponse<MineMessagePromptBean>> getMineMessagePrompt();

        Observable<BaseResponse<WXAppIdBean>> showThirdAppDialog();

    }
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getMineMessagePrompt();

        public abstract void showThirdAppDialog();

    }


}
