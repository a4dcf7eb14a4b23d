/*
 * Adds identification and signing headers to every outgoing OkHttp request before passing it on.
 */
package com.brinevo.orangevideo.network.interceptor;

import com.tencent.smtt.utils.Md5Utils;
import com.brinevo.orangevideo.network.base.AppConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class HeaderInterceptor implements Interceptor {

    private AppConfig appConfig;

    public HeaderInterceptor(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // Seven comma-separated fields, for example orangevideo,Android,2.0.0,release, then OS
        // release, phone model and device id.
        String userAgent = "orangevideo"
                + "," + "Android"
                + "," + appConfig.getAppVersionName()
                + "," + appConfig.getChannel()
                + "," + appConfig.getMobileVersion()
                + "," + appConfig.getPhoneModel()
                + "," + appConfig.getDeviceId();
        // addHeader appends, so any header of the same name already on the request is kept
        // alongside this one.
        requestBuilder.addHeader("x-user-agent", userAgent);
        requestBuilder.addHeader("x-user-token", appConfig.getToken());
        // One time value feeds both t and sign, keeping them paired; sign is the Md5Utils.getMD5
        // digest of a fixed prefix, "Android", "_" and that time.
        long time = System.currentTimeMillis();
        requestBuilder.addHeader("t", time + "");
        requestBuilder.addHeader("sign", Md5Utils.getMD5("orange_video" + "_SIGN_SALT_PLACEHOLDER_"+"Android" + "_" + time));
        Request newRequest = requestBuilder.build();
        return chain.proceed(newRequest);
    }
}
