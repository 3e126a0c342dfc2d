/*
 * Groups the three roles of the share-income list. The view receives onGetList with a success flag
 * and a possibly null list. The presenter turns a type, page and page size into a request. The
 * model returns that request as an Observable of the wrapped response. ShareIncomePresenter and
 * ShareIncomeModel implement the presenter and model roles.
 */
package com.lanvatra.xuanfenzhang.ui.incomedetailshare;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.ShareIncomeBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface ShareIncomeContract {

    interface IView extends IBaseView {
        /**
         * 获取列表回调
         *
         * @param success
         * @param list    可能为null
         */
        void onGetList(boolean success, List<ShareIncomeBean.ListBean> list);
    }

    /**
     * 与{@link BasePresenter}中的{@link IView}，{@link IModel}对应
     */
    abstract class AbstractPresenter extends BasePresenter<ShareIncomeContract.IModel,
            ShareIncomeContract.IView> {
        /**
         * ShareIncomePresenter passes these arguments unchanged to IModel.getList.
         */
        public abstract void getList(int type, int page,int perPage);
    }

    /**
     * 与{@link ShareIncomeContract.AbstractPresenter}中的{@link BasePresenter#mModel}对应<br>
     * 该Model的方法实现由{@link ShareIncomeModel}实现
     */
    interface IModel extends IBaseModel {
        Observable<BaseResponse<ShareIncomeBean>> getList(int type, int page,int perPage);
    }
}
