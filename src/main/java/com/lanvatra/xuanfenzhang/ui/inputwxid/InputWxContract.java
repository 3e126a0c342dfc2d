/*
 * Contract for binding a WeChat account: the presenter's bindWx passes the account to the model's
 * Observable and answers the view with a single success flag.
 */
package com.lanvatra.xuanfenzhang.ui.inputwxid;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

/**
 * 绑定微信号
 */
public interface InputWxContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<Object>> bindWx(String account);
    }

    interface IView extends IBaseView {
        void onBindWx(boolean isSuccess);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void bindWx(String account);
    }
}
