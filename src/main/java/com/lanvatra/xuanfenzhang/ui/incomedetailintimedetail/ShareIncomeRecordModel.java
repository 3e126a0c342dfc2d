/*
 * Builds the three network requests of the share income screen through RetrofitManager: the paged
 * income records, an article's share data and the WeChat app id. Each method only returns the
 * Observable; the presenter subscribes to it, so no request is made here.
 */
package com.lanvatra.xuanfenzhang.ui.incomedetailintimedetail;

import com.lanvatra.xuanfenzhang.bean.ArticleShareBean;
import com.lanvatra.xuanfenzhang.bean.ShareIncomeRecordBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

public class ShareIncomeRecordModel implements ShareIncomeRecordContract.IModel {

    @Override
    public Observable<BaseResponse<ShareIncomeRecordBean>> getShareIncomeRecord(int contentId, int page, int pageSize) {
        // This uses the IncomeDetail service, while the two share calls use the main ApiService.
        return RetrofitManager.getInstance()
                .createService(ApiService.IncomeDetail.class)
                .shareIncomeRecord(contentId, page, pageSize);
    }

    @Override
    public Observable<BaseResponse<ArticleShareBean>> getShareData(int articleId, int type) {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .articleShare(articleId, type);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .wxAppId(2);
    }
}
