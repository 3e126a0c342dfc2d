/*
 * Declares the model, view and presenter roles for one preview page: the presenter turns page
 * arguments into a request map, the model returns the observable for it, and the view receives a
 * success flag with the bean.
 */
package com.lanvatra.xuanfenzhang.ui.agencycontributionpreview;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.ContributionPreviewPageBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface ContributionPreviewPageContract {
    interface IModel extends IBaseModel {
        Observable<BaseResponse<ContributionPreviewPageBean>> getPreview(Map<String, Object> map);
    }

    interface IView extends IBaseView {
        /**
         * The presenter passes a null bean whenever success is false.
         */
        void onGetPreview(boolean success, ContributionPreviewPageBean contributionPreviewPageBean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getPreview(int pageType, String startDate, String endDate, String memberId);
    }
}
