package com.lanvatra.xuanfenzhang.ui.incomedetailintimedetail;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.ArticleShareBean;
import com.lanvatra.xuanfenzhang.bean.ShareIncomeRecordBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 分享记录界面
 */
public interface ShareIncomeRecordContract {
    /**
     * These are called back by the presenter. onGetShareIncomeRecord comes before
     * onGetShareIncomeRecordList for the same response, and only when data is present.
     */
    interface IView extends IBaseView {
        /**
         * 分享信息，用于设置外部文章信息部分UI
         *
         * @param bean 分享记录实体（文章信息部分）
         */
        void onGetShareIncomeRecord(ShareIncomeRecordBean bean);

        /**
         * 分享信息，用于设置分享记录RecyclerView
         *
         * @param isSuccess 标记请求是否成功
         * @param list      分享分成明细列表数据
         */
        void onGetShareIncomeRecordList(boolean isSuccess, List<ShareIncomeRecordBean.ListBean> list);

        /**
         * 获取文章分享数据
         */
        void onGetShareData(boolean isSuccess, ArticleShareBean bean);

        /**
         * 获取微信appId
         */
        void onGetWxAppId(boolean isSuccess, WXAppIdBean bean);
    }

    /**
     * Each method returns an Observable that the presenter subscribes to through RetrofitManager.
     */
    interface IModel extends IBaseModel {
        /**
         * 分享分成明细
         *
         * @param contentId 内容的id
         * @param page      页码
         * @param pageSize  每页项数
         * @return Observable
         */
        Observable<BaseResponse<ShareIncomeRecordBean>> getShareIncomeRecord(int contentId, int page, int pageSize);

        /**
         * 获取文章分享数据
         *
         * @param articleId 文章id
         * @param type      分享类型（2：朋友圈，1：个人）
         */
        Observable<BaseResponse<ArticleShareBean>> getShareData(int articleId, int type);

        /**
         * 获取微信appId
         */
        Observable<BaseResponse<WXAppIdBean>> getWxAppId();
    }

    /**
     * The presenter methods return nothing. Results arrive through the IView callbacks.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        /**
         * 分享分成明细
         *
         * @param contentId 内容的id
         * @param page      页码
         * @param pageSize  每页项数
         */
        public abstract void getShareIncomeRecord(int contentId, int page, int pageSize);

        /**
         * 获取文章分享数据
         *
         * @param articleId 文章id
         * @param type      分享类型（2：朋友圈，1：个人）
         */
        public abstract void getShareData(int articleId, int type);

        /**
         * 获取微信appId
         */
        public abstract void getWxAppId();
    }
}
