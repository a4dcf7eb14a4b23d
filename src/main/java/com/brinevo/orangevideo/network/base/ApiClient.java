/*
 * Builds, caches and wires Retrofit instances and wraps their Observables with threading and error
 * handling. getRetrofit keys each Retrofit by base URL plus service class name. On first use of a
 * key it builds an OkHttp client from the shared static AppConfig and the subclass's
 * getInterceptor. Subclasses also supply a per-result error handler, which composeResult applies.
 * setAppConfig has to run before the first request, because every client's HeaderInterceptor reads
 * that config.
 */
package com.brinevo.orangevideo.network.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.brinevo.orangevideo.network.deserializer.IntegerDeserializer;
import com.brinevo.orangevideo.network.deserializer.ListDeserializer;
import com.brinevo.orangevideo.network.deserializer.StringDeserializer;
import com.brinevo.orangevideo.network.errorHandler.ErrorFunction;
import com.brinevo.orangevideo.network.interceptor.HeaderInterceptor;
import com.brinevo.orangevideo.network.interceptor.PassthroughInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiClient {

    /**
     * Changing this with setBaseUrl only affects later getRetrofit calls; Retrofits cached under
     * the old URL stay cached.
     */
    private String baseUrl;
    /**
     * Shared by all clients, and captured into each HeaderInterceptor when its client is built, so
     * replacing it later leaves cached clients on the old config.
     */
    private static AppConfig appConfig;
    /**
     * Never cleared, so one Retrofit per base URL and service name pair lives for the whole
     * process.
     */
    private static final HashMap<String, Retrofit> retrofitCache = new HashMap<>();

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static void setAppConfig(AppConfig appConfig) {
        ApiClient.appConfig = appConfig;
    }

    protected Retrofit getRetrofit(Class service) {
        // The cache is shared by every client and thread, so it is read and filled under its lock.
        synchronized (retrofitCache) {
            if (retrofitCache.get(baseUrl + service.getName()) != null) {
                return retrofitCache.get(baseUrl + service.getName());
            }
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(baseUrl);
            builder.client(getOkHttpClient());
            // serializeNulls writes null request fields as JSON null instead of dropping them; the
            // hierarchy adapters send every List, String and Integer through the project's
            // deserializers.
            Gson gson = new GsonBuilder().serializeNulls()
                    .registerTypeHierarchyAdapter(List.class, new ListDeserializer())
                    .registerTypeHierarchyAdapter(String.class, new StringDeserializer())
                    .registerTypeHierarchyAdapter(Integer.class, new IntegerDeserializer())
                    .create();
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            Retrofit retrofit = builder.build();
            retrofitCache.put(baseUrl + service.getName(), retrofit);
            return retrofit;
        }
    }

    /**
     * Interceptors run in the order added, so the subclass's interceptor and the debug logger see
     * the headers added first.
     */
    private OkHttpClient getOkHttpClient() {

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new HeaderInterceptor(appConfig));
        clientBuilder.addInterceptor(new PassthroughInterceptor());
        if (getInterceptor() != null) {
            clientBuilder.addInterceptor(getInterceptor());
        }
        if (appConfig != null && appConfig.isDebug()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(loggingInterceptor);
        }
        // With retries off, a failed connection reaches ErrorFunction instead of being retried;
        // only the connect timeout is raised to 60 seconds.
        clientBuilder.retryOnConnectionFailure(false).connectTimeout(60, TimeUnit.SECONDS);
        return clientBuilder.build();
    }

    /**
     * get app error handler applied to each result
     */
    protected abstract <T> Function<T, T> getAppErrorHandler();

    /**
     * get app interceptor
     */
    protected abstract Interceptor getInterceptor();

    /**
     * Handle error, thread schedule, and subscribe the observer.
     */
    public <T> ObservableTransformer<T, T> composeResult(Observer<T> observer) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // map sits after observeOn, so the error handler runs on the main thread, and
                // errors it throws still reach ErrorFunction.
                Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(getAppErrorHandler())
                        .onErrorResumeNext(new ErrorFunction<T>());
                // Subscribing here starts the request as soon as compose applies this transformer;
                // subscribing again to the returned Observable re-sends a Retrofit call.
                observable.subscribe(observer);
                return observable;
            }
        };
    }

}
