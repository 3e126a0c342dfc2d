package com.lanvatra.xuanfenzhang.ui.mymessage;

import com.lanvatra.xuanfenzhang.base.BasePresenter;
import com.lanvatra.xuanfenzhang.base.IBaseModel;
import com.lanvatra.xuanfenzhang.base.IBaseView;
import com.lanvatra.xuanfenzhang.bean.MyMessageBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 我的消息 内容局部刷新专用的 契约类接口
 */
public interface MessageContentContract {

    interface IModel extends IBaseModel {

        /**
         * Page and perPage travel as strings; the fragment builds them from its int counters.
         */
        Observable<BaseResponse<MyMessageBean>> requestMyMessage(String tab_id, String page, String perPage);
    }

    interface IView extends IBaseView {

        /**
         * When success is false the list is always null. When success is true the list can still
         * be null if the response carried no data.
         */
        void onGetMyMessage(boolean success, List<MyMessageBean.ListBean> list);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void requestMyMessage(String tab_id, String page, String perPage);
    }
}
