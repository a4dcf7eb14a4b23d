/*
 * The Application subclass sets up the process-wide services in onCreate and exposes itself
 * through a static accessor, along with a first-launch flag kept in MMKV. The static instance is
 * assigned only inside onCreate, so the accessor returns null before that runs.
 */
package com.brinevo.orangevideo.app;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;
import com.brinevo.orangevideo.ad.AdManagerHolder;
import com.brinevo.orangevideo.network.base.ApiClient;
import com.brinevo.orangevideo.network.base.DefaultAppConfig;

/**
 * The application: sets up storage, routing, the API client's app config and the ad SDK.
 */
public class OrangeApplicationLike extends Application {
    private static final String KEY_FIRST_LAUNCH = "app_first_launch";
    private static OrangeApplicationLike instance;

    /**
     * An activity kept by a screen that wants to be found again on the next launch.
     */
    public Activity activity;

    public static OrangeApplicationLike getOrangeApplicationLike() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // MMKV must be initialised before defaultMMKV is used, which isFirstLaunch and
        // setFirstLaunch rely on.
        MMKV.initialize(this);
        ARouter.init(this);
        ApiClient.setAppConfig(new DefaultAppConfig("release", this));
        AdManagerHolder.init(this);
    }

    /**
     * True until the launcher has opened the first screen once.
     */
    public boolean isFirstLaunch() {
        // The default of true makes a fresh install, with no key stored, count as a first launch
        // until setFirstLaunch(false) writes the key.
        return MMKV.defaultMMKV().decodeBool(KEY_FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        MMKV.defaultMMKV().putBoolean(KEY_FIRST_LAUNCH, firstLaunch);
    }
}
