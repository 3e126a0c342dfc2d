/*
 * Runs the three requests for ShareIncomeRecordActivity and turns each answer into a view
 * callback. Each method returns without any callback when the model or view is missing; otherwise
 * it subscribes through RetrofitManager and adds the subscription to mRxManager. A missing data
 * body counts as failure for share data and the app id, but as an empty success for the record
 * list.
 */
package com.lanvatra.xuanfenzhang.ui.incomedetailintimedetail;

import com.lanvatra.xuanfenzhang.bean.ArticleShareBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.bean.ShareIncomeRecordBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

public class ShareIncomeRecordPresenter extends ShareIncomeRecordContract.AbstractPresenter {
    @Override
    public void getShareIncomeRecord(int contentId, int page, int pageSize) {
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getShareIncomeRecord(contentId, page, pageSize), new BaseObserver<BaseResponse<ShareIncomeRecordBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ShareIncomeRecordBean> baseResponse) {
                        // When data is present, the header callback runs before the list one, so
                        // the view has the article info before the rows.
                        ShareIncomeRecordBean data = baseResponse.getData();
                        if (data != null) {
                            mView.onGetShareIncomeRecord(data);
                            mView.onGetShareIncomeRecordList(true, data.getList());
                        } else {
                            // With no body there is no header update and the list is empty, so a
                            // refresh clears the rows and a load-more ends paging.
                            mView.onGetShareIncomeRecordList(true, null);
                        }
                    }

                    @Override
                    public void onError(NetErrorBean netError) {
                        super.onError(netError);

                        // The base observer's error handling runs first. Then the view is told the
                        // page failed, so it can undo the page step or stop refreshing.
                        mView.onGetShareIncomeRecordList(false, null);
                    }
                }));
    }

    @Override
    public void getShareData(int articleId, int type) {
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getShareData(articleId, type), new BaseObserver<BaseResponse<ArticleShareBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ArticleShareBean> baseResponse) {
                        ArticleShareBean data = baseResponse.getData();
                        // A null body is sent as failure, so the activity hides its loading
                        // dialog.
                        mView.onGetShareData(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean netError) {
                        super.onError(netError);

                        mView.onGetShareData(false, null);
                    }
                }));
    }

    @Override
    public void getWxAppId() {
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getWxAppId(), new BaseObserver<BaseResponse<WXAppIdBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<WXAppIdBean> baseResponse) {
                        WXAppIdBean data = baseResponse.getData();
                        // As with share data, a null body counts as failure, and the activity
                        // hides its dialog either way.
                        mView.onGetWxAppId(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean netError) {
                        super.onError(netError);

                        mView.onGetWxAppId(false, null);
                    }
                }));
    }
}
