/*
 * Wraps the ad SDK's static entry points. init must run once, from the application, before get is
 * used to hand a manager to the screens that load ads.
 */
package com.brinevo.orangevideo.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.brinevo.orangevideo.R;

/**
 * Holds the ad SDK: init sets it up once from the application, get hands its manager to the
 * screens that load ads.
 */
public class AdManagerHolder {
    /**
     * The app's id on the ad platform (a placeholder, like LauncherActivity's ad code id).
     */
    private static final String APP_ID = "YOUR_APP_ID";

    public static void init(Context context) {
        // The config carries the fixed app id and the app's localised name from string resources.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(APP_ID)
                .appName(context.getString(R.string.app_name))
                .build());
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
