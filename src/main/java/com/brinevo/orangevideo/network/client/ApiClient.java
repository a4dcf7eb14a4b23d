/*
 * Lazily builds one shared client on ORANGE_API_URL with double-checked locking, and createService
 * builds Retrofit service interfaces through it. The base class is given PassthroughInterceptor
 * and an app error function. That function logs each response as JSON and throws a ServerException
 * for any BaseResp whose code is not 0. ExceptionHandler later turns that exception into a
 * ResponseThrowable.
 */
package com.brinevo.orangevideo.network.client;

import android.util.Log;

import com.google.gson.Gson;
import com.brinevo.orangevideo.bean.BaseResp;
import com.brinevo.orangevideo.network.errorHandler.ExceptionHandler;
import com.brinevo.orangevideo.network.interceptor.PassthroughInterceptor;

import io.reactivex.functions.Function;

import okhttp3.Interceptor;

/**
 * Shared client for ORANGE_API_URL. It adds PassthroughInterceptor as the app interceptor and turns a non-zero BaseResp code into
 * an error.
 */
public class ApiClient extends com.brinevo.orangevideo.network.base.ApiClient {
    public static final String ORANGE_API_URL = "https://api.videoservice.example/app/v1/";
    public static final String BASE_URL = "https://api.videoservice.example/";
    public static final String WEB_PAGE_URL = "https://m.videoservice.example/#/pages/%s?id=%s&type=%s";

    /**
     * volatile makes a thread that skips the lock see a fully constructed client, not a
     * half-initialised one.
     */
    private static volatile ApiClient instance = null;


    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                // Checked again under the lock because another thread may have created the client
                // while this one waited.
                if (instance == null) {

                    instance = new ApiClient();
                }
            }
        }

        return instance;
    }

    private ApiClient() {
        super(ORANGE_API_URL);
    }

    public static <T> T createService(final Class<T> service) {
        // Every service shares the singleton's Retrofit setup, so all of them use the same base
        // URL and interceptor.
        return getInstance().getRetrofit(service).create(service);
    }

    @Override
    protected Interceptor getInterceptor() {
        return new PassthroughInterceptor();
    }


    @Override
    protected <T> Function<T, T> getAppErrorHandler() {

        return new Function<T, T>() {

            @Override
            public T apply(T response) throws Exception {
                // Every response is logged, BaseResp or not, so Gson serialises each one.
                Log.d("http", new Gson().toJson(response));
                // Responses that are not BaseResp pass through unchanged; only code 0 counts as
                // success.
                if (response instanceof BaseResp) {
                    BaseResp httpResult = (BaseResp) response;
                    // 非0返回码视为服务端错误
                    if (httpResult.getCode() != 0) {
                        // The server's code and msg are copied so
                        // ExceptionHandler.toResponseThrowable can report them unchanged.
                        ExceptionHandler.ServerException e = new ExceptionHandler.ServerException();
                        e.code = httpResult.getCode();
                        e.msg = httpResult.getMsg();
                        throw e;
                    }
                }
                return response;
            }
        };
    }

}
