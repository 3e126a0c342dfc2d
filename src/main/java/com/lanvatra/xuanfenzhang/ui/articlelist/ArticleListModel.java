/*
 * Builds the article list requests for ArticleListPresenter from RetrofitManager's current client.
 * Both methods call article/list and differ only in the query values they send.
 */
package com.lanvatra.xuanfenzhang.ui.articlelist;

import com.lanvatra.xuanfenzhang.bean.ArticleListBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;

import io.reactivex.Observable;

/**
 * 文章列表数据
 */
public class ArticleListModel implements ArticleListContract.IModel {

    /**
     * Refresh sends no page type and no offset: the server then lists the channel's articles.
     */
    @Override
    public Observable<BaseResponse<ArticleListBean>> getRefreshList(int categoryId, int page) {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .articleList(categoryId, null, null, page);
    }

    @Override
    public Observable<BaseResponse<ArticleListBean>> getLoadMoreList(int pageType, int categoryId, int lastOffset, int page) {
        // pageType and lastOffset are boxed into Integer and always sent. The first page of
        // 102/104 passes offset 0.
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .articleList(categoryId, pageType, lastOffset, page);
    }
}
