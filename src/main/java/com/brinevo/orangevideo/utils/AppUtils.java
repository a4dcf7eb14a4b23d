/*
 * Reads this app's own version code.
 */
package com.brinevo.orangevideo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

public class AppUtils {

    /**
     * The installed version code of this app, or 0 when the package can't be read.
     */
    public static long getVersionCode(Context context) {
        try {
            // On API 28 and later, the long value carries versionCodeMajor in its upper 32 bits;
            // earlier it equals the int versionCode. Flags 0 request no extra package data.
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
