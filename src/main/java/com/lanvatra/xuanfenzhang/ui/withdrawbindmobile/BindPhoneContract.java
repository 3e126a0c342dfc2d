/*
 * Declares the phone-binding contract: the model sends a mobile number and returns a response with
 * no typed payload, the presenter triggers it, and the view learns only whether it succeeded.
 */
package com.lanvatra.xuanfenzhang.ui.withdrawbindmobile;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

/**
 * 绑定手机号
 */
public interface BindPhoneContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<Object>> bindMobile(String mobile);
    }

    interface IView extends IBaseView {
        void onBindMobile(boolean isSuccess);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void bindMobile(String mobile);
    }
}
