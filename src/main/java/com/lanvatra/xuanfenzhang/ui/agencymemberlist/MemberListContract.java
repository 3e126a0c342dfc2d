/*
 * Ties the list screen's three MVP roles together. The model returns an Observable of the
 * response, and the presenter runs it. The view gets isSuccess with a list that may be null, and
 * on failure the list is always null.
 */
package com.lanvatra.xuanfenzhang.ui.agencymemberlist;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.MemberListBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface MemberListContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse<MemberListBean>> getMemberList(int type, int page, String memberId);
    }

    interface IView extends IBaseView {
        void onGetMemberList(boolean isSuccess, List<MemberListBean.ListBean> list);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getMemberList(int type, int page, String memberId);
    }
}
