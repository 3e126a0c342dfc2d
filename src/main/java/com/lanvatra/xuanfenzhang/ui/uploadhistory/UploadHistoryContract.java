/*
 * Declares the three roles of the upload history screen. The view receives onGetList(success,
 * rows), and the model returns an Observable of the paged response. The abstract presenter takes a
 * page and a size and is typed over this model and view through BasePresenter.
 */
package com.lanvatra.xuanfenzhang.ui.uploadhistory;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.UploadHistoryBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 上传历史
 */

public interface UploadHistoryContract {

  /**
   * UI View
   */
  interface IView extends IBaseView {

    /**
     * 上传历史
     */
    void onGetList(boolean success, List<UploadHistoryBean.ListBean> datas);
  }

  /**
   * UI Model
   */
  interface IModel extends IBaseModel {

    /**
     * 上传历史
     */
    Observable<BaseResponse<UploadHistoryBean>> getList(int page, int size);
  }

  abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

    /**
     * 上传历史
     */
    public abstract void getList(int page, int size);
  }
}
