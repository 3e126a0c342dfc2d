/*
 * Contract for login: the presenter sends the mobile and the password through the model's
 * Observable, and answers the view with a success flag and the LoginBean.
 */
package com.lanvatra.xuanfenzhang.ui.login;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.LoginBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

/**
 * 登录
 */
public interface LoginContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<LoginBean>> login(String mobile, String password);
    }

    /**
     * isSuccess true always comes with a non-null bean.
     */
    interface IView extends IBaseView {
        void onLogin(boolean isSuccess, LoginBean loginBean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        /**
         * Both values go to the model as given; the activity checks them for emptiness before
         * calling.
         */
        public abstract void login(String mobile, String password);
    }
}
