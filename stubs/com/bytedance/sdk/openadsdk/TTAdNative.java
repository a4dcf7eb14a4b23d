package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Pangle ad SDK's ad loader. There is no ad service to ask, so every splash ad
 * request is answered like a live SDK with no fill: onError(NO_AD), posted on the main looper
 * (never called back during loadSplashAd itself).
 */
public final class TTAdNative {
    /**
     * The error code of a request that found no ad to fill it.
     */
    public static final int NO_AD = 20001;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final TTAdConfig config;

    TTAdNative(TTAdConfig config) {
        this.config = config;
    }

    /**
     * Asks for a splash ad for the slot; the listener hears the answer on the main thread within
     * the timeout (milliseconds).
     */
    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        final String message = "no ad to fill code id " + adSlot.codeId + " of app " + config.appId;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD, message);
            }
        });
    }

    public interface SplashAdListener {
        /**
         * The request failed, with the SDK's error code and message (e.g. NO_AD).
         */
        void onError(int code, String message);

        /**
         * No answer came within the request's timeout.
         */
        void onTimeout();

        /**
         * A splash ad arrived.
         */
        void onSplashAdLoad(TTSplashAd ad);
    }
}
