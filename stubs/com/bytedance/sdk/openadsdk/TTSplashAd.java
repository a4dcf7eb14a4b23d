package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Stand-in for the Pangle ad SDK's splash ad: the ad's view and the listeners it reports to. The
 * stand-in SDK never fills a request, so nothing implements it here.
 */
public interface TTSplashAd {
    View getSplashView();

    /**
     * The ad's kind of interaction; 4 is an ad that downloads an app.
     */
    int getInteractionType();

    void setSplashInteractionListener(AdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    void setSplashClickEyeListener(ISplashClickEyeListener listener);

    /**
     * Tells the ad that the app finished its click-eye (small window) animation.
     */
    void splashClickEyeAnimationFinish();

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        /**
         * The user skipped the ad.
         */
        void onAdSkip();

        /**
         * The ad's countdown ran out.
         */
        void onAdTimeOver();
    }
}
