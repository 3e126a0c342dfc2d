/*
 * Builds the request parameters for one preview page, subscribes through RetrofitManager and
 * reports the outcome to the view as a success flag with either the response data or null.
 */
package com.lanvatra.xuanfenzhang.ui.agencycontributionpreview;

import com.lanvatra.xuanfenzhang.bean.ContributionPreviewPageBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;
import com.lanvatra.xuanfenzhang.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ContributionPreviewPagePresenter extends ContributionPreviewPageContract.AbstractPresenter {
    @Override
    public void getPreview(int pageType, String selectStartDateStr, String selectEndDateStr, String memberId) {
        // A missing model or view ends the call with no request and no callback.
        if (mModel == null || mView == null) {
            return;
        }
        // Only type is always set and the other keys are added when non-empty; for example, type
        // 104 with both dates and no member id yields type, start_date and end_date.
        Map<String, Object> map = new HashMap<>();
        map.put("type", pageType);
        if (StringUtils.notEmpty(selectStartDateStr)) {
            map.put("start_date", selectStartDateStr);
        }
        if (StringUtils.notEmpty(selectEndDateStr)) {
            map.put("end_date", selectEndDateStr);
        }
        if (StringUtils.notEmpty(memberId)) {
            map.put("member_id", memberId);
        }
        // The subscription is added to mRxManager; onError runs the base handling before reporting
        // failure to the view.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getPreview(map),
                new BaseObserver<BaseResponse<ContributionPreviewPageBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ContributionPreviewPageBean> response) {
                        mView.onGetPreview(true, response.getData());
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        mView.onGetPreview(false, null);
                    }
                }));
    }
}
