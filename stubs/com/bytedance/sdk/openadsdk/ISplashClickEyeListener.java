package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's splash "click-eye" listener: the ad asks the app whether it
 * shows the click-eye (the splash ad shrunk into a small window) and reports the animation.
 */
public interface ISplashClickEyeListener {
    /**
     * The ad says whether it supports the click-eye; the answer says whether the app shows it.
     */
    boolean isSupportSplashClickEye(boolean isSupport);

    void onSplashClickEyeAnimationStart();

    void onSplashClickEyeAnimationFinish();
}
