/*
 * Builds the share-income request: RetrofitManager supplies the IncomeDetail API service, and
 * shareIncome receives type, page and page size as given. Nothing here subscribes;
 * ShareIncomePresenter does that through RetrofitManager.request.
 */
package com.lanvatra.xuanfenzhang.ui.incomedetailshare;

import com.lanvatra.xuanfenzhang.bean.ShareIncomeBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

/**
 * 该类负责获取网络数据
 */
public class ShareIncomeModel implements ShareIncomeContract.IModel {


    @Override
    public Observable<BaseResponse<ShareIncomeBean>> getList(int type, int page, int perPage) {
        return RetrofitManager.getInstance()
                .createService(ApiService.IncomeDetail.class)
                .shareIncome(type,page,perPage);
    }
}
