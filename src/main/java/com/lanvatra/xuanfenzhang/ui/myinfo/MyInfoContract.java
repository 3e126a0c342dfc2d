/*
 * Declares the own-profile screen's model, view and presenter roles. The model supplies the
 * request as an Observable, the presenter runs it, and the view gets onGetInfo with a flag and
 * data that is null on failure.
 */
package com.lanvatra.xuanfenzhang.ui.myinfo;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.MyInfoBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

public interface MyInfoContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<MyInfoBean>> getInfo();
    }

    interface IView extends IBaseView {
        void onGetInfo(boolean isSuccess, MyInfoBean info);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getInfo();
    }
}
