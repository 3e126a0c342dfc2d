/*
 * Builds the income list request: each getList call asks RetrofitManager for the IncomeDetail
 * service and returns its accountDetail Observable unchanged for the presenter to run.
 */
package com.lanvatra.xuanfenzhang.ui.incomedetail;

import com.lanvatra.xuanfenzhang.bean.AccountDetailBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

/**
 * 收益明细列表 Model
 */
public class IncomeDetailModel implements IncomeDetailContract.IModel {

    @Override
    public Observable<BaseResponse<AccountDetailBean>> getList(int type, int page, int perPage) {
        return RetrofitManager.getInstance()
                .createService(ApiService.IncomeDetail.class)
                .accountDetail(type, page, perPage);
    }
}
