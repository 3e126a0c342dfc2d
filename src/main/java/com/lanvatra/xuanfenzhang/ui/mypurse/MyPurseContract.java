/*
 * Sets out the three parts of the purse screen. The model returns RxJava Observables of server
 * responses, the presenter turns them into view callbacks, and the view receives the results.
 * AbstractPresenter links the model and view types through BasePresenter.
 */
package com.lanvatra.xuanfenzhang.ui.mypurse;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.AnnouncementBean;
import com.lanvatra.xuanfenzhang.bean.MyPurseIncomeBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface MyPurseContract {

    interface IModel extends IBaseModel {

        Observable<BaseResponse<MyPurseIncomeBean>> getIncome();

        Observable<BaseResponse<AnnouncementBean>> getAnnouncement();
    }

    interface IView extends IBaseView {

        /**
         * The success flag tells the view whether the bean can be used. A false flag may come with
         * a null bean.
         */
        void onGetIncome(boolean success, MyPurseIncomeBean bean);

        /**
         * Receives only the strings from the announcement response, not the whole bean.
         */
        void onGetAnnouncement(List<String> list);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        /**
         * 获取收益
         */
        public abstract void getIncome();

        /**
         * 获取公告
         */
        public abstract void getAnnouncement();

    }
}
