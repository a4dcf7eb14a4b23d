/*
 * Shows short toasts on the application context.
 */
package com.brinevo.orangevideo.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Shows a short toast with the given text.
     */
    public static void show(Context context, CharSequence msg) {
        // Any Context may be passed, since the toast holds the application context rather than the
        // one given.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
