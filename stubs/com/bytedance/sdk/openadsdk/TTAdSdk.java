package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangle ad SDK's entry point (an ad service, not reachable here). init keeps the
 * configuration; getAdManager hands out the one manager.
 */
public final class TTAdSdk {
    private static TTAdManager adManager;

    private TTAdSdk() {
    }

    /**
     * The context is ignored and only the manager is made, unlike the Pangle SDK, whose init uses
     * the context to start its ad service.
     */
    public static synchronized void init(Context context, TTAdConfig config) {
        if (adManager == null) {
            adManager = new TTAdManager(config);
        }
    }

    /**
     * The manager made by init, or null before init.
     */
    public static synchronized TTAdManager getAdManager() {
        return adManager;
    }
}
