/*
 * Supplies the network observable for a preview page: on every call it creates the ApiService
 * through RetrofitManager and passes the presenter's parameter map to
 * teamAgencyContributionPreview.
 */
package com.lanvatra.xuanfenzhang.ui.agencycontributionpreview;

import com.lanvatra.xuanfenzhang.bean.ContributionPreviewPageBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

import java.util.Map;

public class ContributionPreviewPageModel implements ContributionPreviewPageContract.IModel {
    @Override
    public Observable<BaseResponse<ContributionPreviewPageBean>> getPreview(Map<String, Object> map) {
        return RetrofitManager.getInstance().createService(ApiService.class).teamAgencyContributionPreview(map);
    }
}
