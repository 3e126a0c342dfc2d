/*
 * Runs each model request through RetrofitManager.request with a BaseObserver, adds the resulting
 * subscription to mRxManager, and reports the outcome to the view. A response whose data is null
 * counts as failure. An error reaches the view as false with a null bean, after the base
 * observer's own handling, so the view gets an answer on success and on error alike.
 */
package com.lanvatra.xuanfenzhang.ui.main;

import com.lanvatra.xuanfenzhang.bean.MineMessagePromptBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

public class MainPresenter extends MainContract.AbstractPresenter {


    @Override
    public void getMineMessagePrompt() {
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getMineMessagePrompt(),
                new BaseObserver<BaseResponse<MineMessagePromptBean>>() {

                    @Override
                    public void onSuccess(BaseResponse<MineMessagePromptBean> response) {
                        MineMessagePromptBean resultBean = response.getData();
                        mView.onGetMineMessagePrompt(resultBean != null, resultBean);
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        // The base observer's error handling runs first, before the view is told
                        // of the failure.
                        super.onError(errorBean);
                        mView.onGetMineMessagePrompt(false, null);
                    }
                }));
    }

    @Override
    public void showThirdAppDialog() {
        // With no model or no view, no request is made and no view callback follows.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.showThirdAppDialog(),
                new BaseObserver<BaseResponse<WXAppIdBean>>() {

                    @Override
                    public void onSuccess(BaseResponse<WXAppIdBean> response) {
                        WXAppIdBean resultBean = response.getData();
                        mView.onShowThirdAppDialog(resultBean != null, resultBean);
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        mView.onShowThirdAppDialog(false, null);
                    }
                }));
    }
}
