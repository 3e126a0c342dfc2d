/*
 * Builds and hands out one shared Retrofit client whose OkHttp interceptor reads the login state
 * on every request, so a token saved or cleared later applies without a rebuild. getInstance
 * rebuilds the client whenever the resolved base URL differs from the one it was built with.
 * Services come from createService. request runs a call on the IO scheduler, delivers results on
 * the main thread through a BaseObserver and returns that observer as the Disposable.
 */
package com.lanvatra.xuanfenzhang.net;

import com.lanvatra.xuanfenzhang.App;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;
import com.lanvatra.xuanfenzhang.util.LoginUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description：Retrofit 单例。服务器地址取系统属性 api.base.url，否则取字符串资源 api_base_url；
 * 登录后 token 放在请求头 "token" 中。
 */
public class RetrofitManager {

    /**
     * volatile, so a thread that reads it outside the lock in getInstance sees a fully built
     * instance.
     */
    private static volatile RetrofitManager sInstance;
    private final Retrofit mRetrofit;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // header() replaces any token header the call already had rather than adding a
                    // second one.
                    if (LoginUtils.isLogin()) {
                        builder.header("token", LoginUtils.getToken());
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        // The URL check compares strings exactly, so the instance is reused only while the
        // configured text equals the printed form of Retrofit's HttpUrl. The second check inside
        // the lock stops two threads from both building.
        if (sInstance == null || !sInstance.mRetrofit.baseUrl().toString().equals(getBaseUrl())) {
            synchronized (RetrofitManager.class) {
                if (sInstance == null || !sInstance.mRetrofit.baseUrl().toString().equals(getBaseUrl())) {
                    sInstance = new RetrofitManager();
                }
            }
        }
        return sInstance;
    }

    public static String getBaseUrl() {
        String url = System.getProperty("api.base.url");
        // A null or empty property falls back to the resource. Retrofit.Builder rejects a base URL
        // whose path does not end in '/', so either source must end that way.
        return url != null && !url.isEmpty() ? url : App.getContext().getString(R.string.api_base_url);
    }

    public <S> S createService(Class<S> service) {
        return mRetrofit.create(service);
    }

    /**
     * subscribeWith returns the observer itself, a DisposableObserver, so the caller can dispose
     * it to drop a result that is no longer wanted.
     */
    public <T> Disposable request(Observable<T> observable, BaseObserver<T> observer) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }
}
