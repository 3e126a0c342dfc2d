/*
 * Loads one page of income details. getList cancels any earlier list request, registers the new
 * one with mRxManager, and turns the result into a single onGetList call. Success passes true with
 * the bean's list or null; an error passes false with null after the base handling.
 */
package com.lanvatra.xuanfenzhang.ui.incomedetail;

import com.lanvatra.xuanfenzhang.bean.AccountDetailBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * 收益明细列表 Presenter
 */
public class IncomeDetailPresenter extends IncomeDetailContract.AbstractPresenter {

    // 列表只留最新的一个请求：新请求取消还没返回的上一个，它的结果不再交给页面
    private Disposable mListRequest;

    @Override
    public void getList(int type, int page, int perPage) {
        // Without an attached model and view the call is dropped, and the view gets no onGetList
        // at all.
        if (mModel == null || mView == null) {
            return;
        }
        if (mListRequest != null) {
            mListRequest.dispose();
        }
        // The Disposable is kept in mListRequest and also handed to mRxManager. For example, page
        // 1 and then page 2 before page 1 returns: only page 2's rows reach onGetList.
        mRxManager.add(mListRequest = RetrofitManager.getInstance().request(mModel.getList(type, page, perPage),
                new BaseObserver<BaseResponse<AccountDetailBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<AccountDetailBean> response) {
                        AccountDetailBean data = response.getData();
                        // 没有数据时给视图null列表，按空列表处理
                        mView.onGetList(true, data == null ? null : data.getList());
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.onGetList(false, null);
                    }
                }));
    }
}
