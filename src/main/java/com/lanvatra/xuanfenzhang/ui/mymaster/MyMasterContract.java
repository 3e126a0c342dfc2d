/*
 * Defines the three MVP roles for the mentor screen. The model returns the profile request as an
 * Observable, the presenter runs it, and the view gets one onGetMasterInfo callback per request.
 */
package com.lanvatra.xuanfenzhang.ui.mymaster;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.MyMasterInfoBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

public interface MyMasterContract {

    interface IView extends IBaseView {

        /**
         * Success goes with a non-null bean; on failure the bean is null.
         */
        void onGetMasterInfo(boolean success, MyMasterInfoBean bean);

    }

    interface IModel extends IBaseModel {

        Observable<BaseResponse<MyMasterInfoBean>> getMasterInfo();

    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        /**
         *  获取我的导师信息
         */
        public abstract void getMasterInfo();

    }

}
