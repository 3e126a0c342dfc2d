/*
 * Supplies upload history pages by calling ApiService.uploadHistory(page, size) on a service that
 * RetrofitManager creates; the Observable is returned for the presenter to run.
 */
package com.lanvatra.xuanfenzhang.ui.uploadhistory;

import com.lanvatra.xuanfenzhang.bean.UploadHistoryBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

/**
 * 上传历史
 */

public class UploadHistoryModel implements UploadHistoryContract.IModel {

    @Override
    public Observable<BaseResponse<UploadHistoryBean>> getList(int page, int size) {
        return RetrofitManager.getInstance().createService(ApiService.class).uploadHistory(page, size);
    }
}
