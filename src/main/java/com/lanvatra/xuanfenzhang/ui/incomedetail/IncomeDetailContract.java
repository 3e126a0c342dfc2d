/*
 * Contract for the income list. The presenter takes a type, a page and a page size, gets an
 * Observable of the account detail response from the model, and answers through onGetList with a
 * success flag and the bean's list.
 */
package com.lanvatra.xuanfenzhang.ui.incomedetail;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.AccountDetailBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 收益明细列表 Model、View、Presenter。type：101 即时收益，103 其他收益，104 贡献收益
 */
public interface IncomeDetailContract {

    interface IView extends IBaseView {
        /**
         * 获取列表回调
         *
         * @param success 是否成功
         * @param list    可能为null
         */
        void onGetList(boolean success, List<AccountDetailBean.ListBean> list);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        /**
         * page and perPage are passed through to the model unchanged by IncomeDetailPresenter.
         */
        public abstract void getList(int type, int page, int perPage);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<AccountDetailBean>> getList(int type, int page, int perPage);
    }
}
