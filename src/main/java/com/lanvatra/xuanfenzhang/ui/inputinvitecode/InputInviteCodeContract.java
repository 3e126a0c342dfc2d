package com.lanvatra.xuanfenzhang.ui.inputinvitecode;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.InputInviteCodeBindBean;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

/**
 * Ties together the view, model and presenter of the invite code screen.
 */
public interface InputInviteCodeContract {

    /**
     * Each callback reports isSuccess false on failure. onInvite and onGetWxAppId then pass null,
     * and they pass a non-null bean when isSuccess is true.
     */
    interface IView extends IBaseView {

        /**
         * 绑定回调
         *
         * @param isSuccess 是否成功
         * @param msg       提示信息
         */
        void onBind(boolean isSuccess, String msg);

        /**
         * 邀请回调
         * 分享链接在页面处理
         *
         * @param isSuccess  是否成功
         * @param inviteBean 邀请bean
         */
        void onInvite(boolean isSuccess, InviteBean inviteBean);

        /**
         * 获取微信APPId回调
         *
         * @param isSuccess     是否成功
         * @param wxAppIdBean   微信bean
         */
        void onGetWxAppId(boolean isSuccess, WXAppIdBean wxAppIdBean);

    }

    /**
     * Each method only builds an Observable from ApiService. The presenter runs it.
     */
    interface IModel extends IBaseModel {

        /**
         * 绑定
         *
         * @param inviteCode 邀请码
         * @return Observable
         */
        Observable<BaseResponse<InputInviteCodeBindBean>> bind(String inviteCode);

        /**
         * 邀请
         *
         * @param inviteType 邀请类型
         * @return Observable
         */
        Observable<BaseResponse<InviteBean>> invite(int inviteType);

        /**
         * 获取微信AppId
         *
         * @return Observable
         */
        Observable<BaseResponse<WXAppIdBean>> getWxAppId();

    }

    /**
     * An implementation should answer each request with its view callback, because the view closes
     * its loading dialog there.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        /**
         * 绑定
         *
         * @param inviteCode 邀请码
         */
        public abstract void bind(String inviteCode);

        /**
         * 邀请
         *
         * @param inviteType 邀请类型
         */
        public abstract void invite(int inviteType);

        /**
         * 获取微信AppId
         */
        public abstract void getWxAppId();

    }

}
