/*
 * Runs the two article list requests for the view and turns each reply into a view callback.
 * Success passes hasMore and the list, while a missing data body or any error passes false and
 * null. Before calling the view, it saves the server's last offset, which the view pulls through
 * getLastOffset inside the callback. Each request's Disposable is handed to mRxManager.
 */
package com.lanvatra.xuanfenzhang.ui.articlelist;

import com.lanvatra.xuanfenzhang.bean.ArticleListBean;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;

public class ArticleListPresenter extends ArticleListContract.AbstractPresenter {

    /**
     * 服务端返回的最后一条的偏移量，加载更多时带上
     */
    private int mLastOffset;

    /**
     * The contract passes only hasMore and the list, so the view reads the offset of the last
     * reply here.
     */
    public int getLastOffset() {
        return mLastOffset;
    }

    @Override
    public void getRefreshList(int categoryId, int page) {
        // If the model or view is absent, nothing is sent and the view gets no callback at all.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getRefreshList(categoryId, page),
                        new BaseObserver<BaseResponse<ArticleListBean>>() {
                            @Override
                            public void onSuccess(BaseResponse<ArticleListBean> response) {
                                ArticleListBean data = response.getData();
                                // No data body: no more pages and a null list.
                                if (data == null) {
                                    mView.onGetRefreshList(false, null);
                                    return;
                                }
                                // Stored before the callback, because the view reads getLastOffset
                                // while handling it.
                                mLastOffset = data.getLastOffset();
                                // A null list inside a data body also reaches the view as a null
                                // list and is handled there as a failure.
                                mView.onGetRefreshList(data.isHasMore(), data.getList());
                            }

                            @Override
                            public void onError(NetErrorBean error) {
                                // super shows the error toast, and the null list then closes the
                                // view's pending refresh as failed.
                                super.onError(error);
                                mView.onGetRefreshList(false, null);
                            }
                        }));
    }

    @Override
    public void getLoadMoreList(int pageType, final int categoryId, int lastOffset, int page) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getLoadMoreList(pageType, categoryId, lastOffset, page),
                        new BaseObserver<BaseResponse<ArticleListBean>>() {
                            @Override
                            public void onSuccess(BaseResponse<ArticleListBean> response) {
                                ArticleListBean data = response.getData();
                                if (data == null) {
                                    mView.onGetLoadMoreList(false, categoryId, null);
                                    return;
                                }
                                // Same order as the refresh: the offset is saved first, then the
                                // view is called.
                                mLastOffset = data.getLastOffset();
                                mView.onGetLoadMoreList(data.isHasMore(), categoryId, data.getList());
                            }

                            @Override
                            public void onError(NetErrorBean error) {
                                // A null list tells the view that the request failed.
                                super.onError(error);
                                mView.onGetLoadMoreList(false, categoryId, null);
                            }
                        }));
    }
}
