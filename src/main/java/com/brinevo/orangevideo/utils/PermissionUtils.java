/*
 * Checks and requests runtime permissions through the AndroidX compat helpers.
 */
package com.brinevo.orangevideo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * Whether every one of the permissions is granted.
     */
    public static boolean checkPermission(Context context, String... permissions) {
        // Stops at the first denied permission. When no permissions are passed, the loop never
        // runs and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions; the answer reaches the activity's onRequestPermissionsResult with
     * the request code.
     */
    public static void requestPermissions(Context context, String[] permissions, int requestCode) {
        // The context must itself be an Activity; any other Context fails this cast with a
        // ClassCastException.
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }
}
