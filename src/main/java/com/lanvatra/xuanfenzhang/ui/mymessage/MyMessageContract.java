package com.lanvatra.xuanfenzhang.ui.mymessage;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.MineMessagePromptBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

public interface MyMessageContract {

    interface IModel extends IBaseModel {

        /**
         * This takes no parameters: one response carries separate read flags for both tabs,
         * messages and notices.
         */
        Observable<BaseResponse<MineMessagePromptBean>> requestMyMsgPrompt();
    }

    interface IView extends IBaseView {

        /**
         * The activity ignores calls with success false or with a null bean.
         */
        void onGetMyMsgPrompt(boolean success, MineMessagePromptBean bean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void requestMyMsgPrompt();
    }
}
