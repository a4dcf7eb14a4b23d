/*
 * Forwards each request unchanged down the OkHttp chain, placed by ApiClient right after the
 * header interceptor.
 */
package com.brinevo.orangevideo.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class PassthroughInterceptor implements Interceptor {

    public PassthroughInterceptor() {
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        // Proceeds with the incoming request itself, so headers added earlier pass on untouched.
        return chain.proceed(chain.request());
    }
}
