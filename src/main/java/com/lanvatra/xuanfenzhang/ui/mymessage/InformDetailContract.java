/*
 * Defines the MVP roles for the message detail screen. The model returns the detail request for a
 * message id, the presenter runs it, and the view receives the bean. Unlike the mentor contract,
 * the view callback has no success flag, so only results are delivered to it.
 */
package com.lanvatra.xuanfenzhang.ui.mymessage;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.MessageDetailBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

public interface InformDetailContract {

    interface IView extends IBaseView {


        /**
         * Receives the parsed detail; no failure callback is declared here.
         */
        void onGetMessageDetail(MessageDetailBean bean);
    }

    interface IModel extends IBaseModel {

        Observable<BaseResponse<MessageDetailBean>> requestMessageDetail(String id);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void requestMessageDetail(String id);

    }

}
