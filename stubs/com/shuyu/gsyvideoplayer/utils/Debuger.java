// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: only what the app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/** The player's log. */
public class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    /**
     * This stub logs on every call; the library's Debuger logs only after Debuger.enable().
     */
    public static void printfLog(String log) {
        Log.d(TAG, String.valueOf(log));
    }

    public static void printfError(String log) {
        Log.e(TAG, String.valueOf(log));
    }
}
