/*
 * Runs one page request for a tab and forwards the result to the view. On success, the totals go
 * to onGetMyMemberTotal and the rows to onGetMyMemberDetail; on error, onGetMyMemberDetail gets a
 * failure. The subscription is held in mRxManager.
 */
package com.lanvatra.xuanfenzhang.ui.agencymymember;

import com.lanvatra.xuanfenzhang.bean.MemberListBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

public class MyMemberDetailPresenter extends MyMemberDetailContract.AbstractPresenter {
    @Override
    public void requestMyMemberDetail(String tabId, final int page) {
        // Without a model or a view, the call returns silently, so here nothing ends the
        // fragment's refresh spinner or load-more footer.
        if (mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.requestMyMemberDetail(tabId, page), new BaseObserver<BaseResponse<MemberListBean>>() {
            @Override
            public void onSuccess(BaseResponse<MemberListBean> response) {
                MemberListBean result = response.getData();
                if (result != null) {
                    mView.onGetMyMemberTotal(result);
                    mView.onGetMyMemberDetail(true, result.getList());
                } else {
                    // A success with no data body still counts as success, with a null list, and
                    // the totals are left unchanged.
                    mView.onGetMyMemberDetail(true ,null);
                }
            }

            @Override
            public void onError(NetErrorBean netErrorBean) {
                // super.onError runs first; then the view is told to undo its paging and refresh
                // state.
                super.onError(netErrorBean);
                mView.onGetMyMemberDetail(false ,null);
            }
        }));
    }
}
