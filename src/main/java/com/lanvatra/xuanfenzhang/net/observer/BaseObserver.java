/*
 * Sits between a Retrofit Observable and screen code. onNext turns a BaseResponse with a
 * non-success code into a NetErrorBean. Transport failures arrive in onError(Throwable) and are
 * mapped to code -1 with the net_error string. Both routes meet in onError(NetErrorBean), which
 * subclasses can override while calling super to keep the toast.
 */
package com.lanvatra.xuanfenzhang.net.observer;

import android.widget.Toast;

import com.lanvatra.xuanfenzhang.App;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.bean.NetErrorBean;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.util.LoginUtils;
import com.lanvatra.xuanfenzhang.util.StringUtils;

import io.reactivex.observers.DisposableObserver;

/**
 * Description：请求回调基类。code 200 交给 onSuccess；其他 code 和网络异常交给 onError；
 * token 失效时清除登录并发送 MessageEvent(105)。
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T response);

    @Override
    public void onNext(T t) {
        // Items that are not a BaseResponse skip the check and go straight to onSuccess.
        if (t instanceof BaseResponse && ((BaseResponse) t).getCode() != BaseResponse.CODE_SUCCESS) {
            BaseResponse response = (BaseResponse) t;
            // Logout and event 105 happen only while still logged in, so a second 401 from
            // parallel requests does not clear or post again.
            if (response.getCode() == BaseResponse.CODE_TOKEN_INVALID && LoginUtils.isLogin()) {
                LoginUtils.clear();
                EventBusUtils.post(new MessageEvent(105));
            }
            onError(new NetErrorBean(response.getCode(), response.getMessage()));
            return;
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // The Throwable is dropped, so every failure of this kind shows the same generic message.
        onError(new NetErrorBean(-1, App.getContext().getString(R.string.net_error)));
    }

    @Override
    public void onComplete() {
    }

    /**
     * 默认提示错误信息
     */
    public void onError(NetErrorBean error) {
        // No toast is shown when StringUtils.notEmpty rejects the message.
        if (StringUtils.notEmpty(error.getMessage())) {
            Toast.makeText(App.getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
