/*
 * Ties the member detail screen's three roles together. The model returns the request as an
 * Observable, the presenter subscribes to it, and the view receives the outcome through
 * onGetMemberInfo as a success flag with possibly null data.
 */
package com.lanvatra.xuanfenzhang.ui.memberinfo;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.MemberInfoBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

/**
 * 会员详情
 */
public interface MemberInfoContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<MemberInfoBean>> getMemberInfo(String memberId);
    }

    interface IView extends IBaseView {
        void onGetMemberInfo(boolean isSuccess, MemberInfoBean info);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getMemberInfo(String memberId);
    }
}
