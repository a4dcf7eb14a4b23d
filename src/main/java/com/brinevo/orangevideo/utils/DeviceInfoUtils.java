/*
 * Returns device facts read directly from android.os.Build constants, with no caching or
 * permission needed.
 */
package com.brinevo.orangevideo.utils;

import android.os.Build;

public class DeviceInfoUtils {

    /** The Android release, such as "15". */
    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    /** The phone model. */
    public static String getModel() {
        return Build.MODEL;
    }
}
