/*
 * Defines the presenter, model and view roles for an article list that is refreshed by category
 * and page, or extended with load-more. The presenter's two requests mirror the model's methods,
 * which return Observables of the wrapped response. The view receives the items plus a hasMore
 * flag for each.
 */
package com.lanvatra.xuanfenzhang.ui.articlelist;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.ArticleListBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * Description：用于展示文章列表content
 */
public interface ArticleListContract {

    /**
     * Bound to IModel and IView through BasePresenter.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getRefreshList(int categoryId, int page);

        /**
         * lastOffset together with page lets the server continue after what is already shown.
         */
        public abstract void getLoadMoreList(int pageType, int categoryId, int lastOffset, int page);

    }

    interface IModel extends IBaseModel {

        Observable<BaseResponse<ArticleListBean>> getRefreshList(int categoryId, int page);

        /**
         * Load-more takes a page type and last offset that refresh does not.
         */
        Observable<BaseResponse<ArticleListBean>> getLoadMoreList(int pageType, int categoryId, int lastOffset, int page);
    }

    interface IView extends IBaseView {

        void onGetRefreshList(boolean hasMore, List<ArticleListBean.ListBean> list);

        /**
         * Unlike the refresh callback, this one also passes back the categoryId that was
         * requested.
         */
        void onGetLoadMoreList(boolean hasMore, int categoryId, List<ArticleListBean.ListBean> list);
    }
}
