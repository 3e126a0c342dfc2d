/*
 * Backs the mine page with nine independent requests, each behind the same model-and-view guard
 * and registered with mRxManager. getUserInfo, getFaceToFaceInviteUrl, invite, getWxAppId and
 * getFeedbackUrl call the view on both success and error. getIncome, getMyMasterInfo and
 * getMsgPrompt call it only with non-null data, and getBanner only on success. Those last four
 * send nothing to the view on failure. Where a success flag is passed, it is true only when the
 * response carried data.
 */
package com.lanvatra.xuanfenzhang.ui.mainmine;

import com.lanvatra.xuanfenzhang.bean.BannerBean;
import com.lanvatra.xuanfenzhang.bean.FaceToFaceInviteBean;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.MineFeedbackBean;
import com.lanvatra.xuanfenzhang.bean.MineIncomeBean;
import com.lanvatra.xuanfenzhang.bean.MineMessagePromptBean;
import com.lanvatra.xuanfenzhang.bean.MineUserInfoBean;
import com.lanvatra.xuanfenzhang.bean.MyMasterInfoBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

/**
 * 我的页面 Presenter（类名拼写与MineFragment一致）
 */
public class MinePresente extends MineContract.AbstractPresenter {

    @Override
    public void getUserInfo() {
        // Each request method starts with this guard; without an attached model and view nothing
        // is requested and no callback follows.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getUserInfo(), new BaseObserver<BaseResponse<MineUserInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<MineUserInfoBean> response) {
                // null (no data) still ends the view's pull-to-refresh
                mView.onGetUserInfo(response.getData());
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                // An error ends the same way as an empty response: the view receives null and
                // cannot tell the two apart.
                mView.onGetUserInfo(null);
            }
        }));
    }

    @Override
    public void getIncome() {
        if (mModel == null || mView == null) {
            return;
        }
        // There is no onError override here, so a failed income request sends no callback to the
        // view.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getIncome(), new BaseObserver<BaseResponse<MineIncomeBean>>() {
            @Override
            public void onSuccess(BaseResponse<MineIncomeBean> response) {
                MineIncomeBean data = response.getData();
                // Empty data is dropped as well, so onGetIncome only ever receives a non-null
                // bean.
                if (data != null) {
                    mView.onGetIncome(data);
                }
            }
        }));
    }

    @Override
    public void getBanner(int positionId) {
        if (mModel == null || mView == null) {
            return;
        }
        // positionId selects the banner slot and goes to the model unchanged. The view gets null
        // when the response has no data, and no call at all on error.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getBanner(positionId), new BaseObserver<BaseResponse<BannerBean>>() {
            @Override
            public void onSuccess(BaseResponse<BannerBean> response) {
                BannerBean data = response.getData();
                mView.onGetBanner(data != null ? data.getList() : null);
            }
        }));
    }

    @Override
    public void getMyMasterInfo() {
        if (mModel == null || mView == null) {
            return;
        }
        // As with getIncome, only a non-null bean reaches the view; errors and empty data send
        // nothing.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getMyMasterInfo(), new BaseObserver<BaseResponse<MyMasterInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<MyMasterInfoBean> response) {
                MyMasterInfoBean data = response.getData();
                if (data != null) {
                    mView.onGetMyMasterInfo(data);
                }
            }
        }));
    }

    @Override
    public void getFaceToFaceInviteUrl() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getFaceToFaceInviteUrl(), new BaseObserver<BaseResponse<FaceToFaceInviteBean>>() {
            @Override
            public void onSuccess(BaseResponse<FaceToFaceInviteBean> response) {
                // The flag tracks the bean, not the url. For example, data present with a null url
                // still reports true with a null url.
                FaceToFaceInviteBean data = response.getData();
                // 成功和失败都要回调，视图在回调里关闭对话框
                mView.onGetFaceToFaceInviteUrl(data != null, data != null ? data.getUrl() : null);
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                mView.onGetFaceToFaceInviteUrl(false, null);
            }
        }));
    }

    @Override
    public void getMsgPrompt() {
        if (mModel == null || mView == null) {
            return;
        }
        // Message prompts follow the same rule: the bean reaches the view only when present, and
        // nothing is sent on error.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getMsgPrompt(), new BaseObserver<BaseResponse<MineMessagePromptBean>>() {
            @Override
            public void onSuccess(BaseResponse<MineMessagePromptBean> response) {
                MineMessagePromptBean data = response.getData();
                if (data != null) {
                    mView.onGetMsgPrompt(data);
                }
            }
        }));
    }

    @Override
    public void invite(int pageType) {
        if (mModel == null || mView == null) {
            return;
        }
        // pageType goes to the model as given; the success flag is true only when the response
        // carried an InviteBean.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.invite(pageType), new BaseObserver<BaseResponse<InviteBean>>() {
            @Override
            public void onSuccess(BaseResponse<InviteBean> response) {
                InviteBean data = response.getData();
                mView.onInvite(data != null, data);
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                mView.onInvite(false, null);
            }
        }));
    }

    @Override
    public void getWxAppId() {
        if (mModel == null || mView == null) {
            return;
        }
        // onGetWxAppId gets true with the bean when data is present, and false with null both for
        // empty data and on error.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getWxAppId(), new BaseObserver<BaseResponse<WXAppIdBean>>() {
            @Override
            public void onSuccess(BaseResponse<WXAppIdBean> response) {
                WXAppIdBean data = response.getData();
                mView.onGetWxAppId(data != null, data);
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                mView.onGetWxAppId(false, null);
            }
        }));
    }

    @Override
    public void getFeedbackUrl() {
        if (mModel == null || mView == null) {
            return;
        }
        // Feedback follows the same pattern: the flag is data != null, and an error reports false
        // with null.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getFeedbackUrl(), new BaseObserver<BaseResponse<MineFeedbackBean>>() {
            @Override
            public void onSuccess(BaseResponse<MineFeedbackBean> response) {
                MineFeedbackBean data = response.getData();
                mView.onGetFeedbackUrl(data != null, data);
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                mView.onGetFeedbackUrl(false, null);
            }
        }));
    }

}
