/*
 * Defines the three roles of the member-list page. The view receives totals and a page of rows,
 * the model yields a network observable for one tab and page, and the presenter joins them through
 * requestMyMemberDetail.
 */
package com.lanvatra.xuanfenzhang.ui.agencymymember;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.MemberListBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface MyMemberDetailContract {
    interface IView extends IBaseView{
        void onGetMyMemberTotal(MemberListBean result);
        /**
         * When isSuccess is false, the request failed and list is null; when isSuccess is true,
         * list may still be null or empty.
         */
        void onGetMyMemberDetail(boolean isSuccess,List<MemberListBean.ListBean> list);
    }

    interface IModel extends IBaseModel{
        Observable<BaseResponse<MemberListBean>> requestMyMemberDetail(String tabId, int page);
    }

    abstract class AbstractPresenter extends BasePresenter<MyMemberDetailContract.IModel, MyMemberDetailContract.IView> {
        public abstract void requestMyMemberDetail(String tabId, int page);
    }
}
