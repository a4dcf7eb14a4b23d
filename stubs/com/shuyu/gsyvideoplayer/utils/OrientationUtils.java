// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: only what the app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.lang.ref.WeakReference;

/**
 * Turns the activity of a player between portrait and landscape: by click, back to portrait, and,
 * while enabled, following the device's orientation sensor. The activity's requested orientation
 * is the state it works from (the player is taken for the caller's signature; the activity is
 * what turns).
 */
public class OrientationUtils {

    private final WeakReference<Activity> activity;
    private final OrientationEventListener listener;
    private boolean enable = true;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = new WeakReference<>(activity);
        listener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                // This stub follows the sensor even while the system's auto-rotate setting is off;
                // the library's OrientationUtils, with rotate-with-system on (its default), leaves
                // the screen as it is then.
                if (!enable || rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Only clear positions turn the screen; the ranges between leave it as it is.
                if (rotation <= 30 || rotation >= 330) {
                    request(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (rotation >= 240 && rotation <= 300) {
                    request(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (rotation >= 60 && rotation <= 120) {
                    request(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };
        listener.enable();
    }

    private void request(int orientation) {
        Activity a = activity.get();
        if (a != null && a.getRequestedOrientation() != orientation) {
            a.setRequestedOrientation(orientation);
        }
    }

    private boolean isLandscape() {
        Activity a = activity.get();
        if (a == null) {
            return false;
        }
        int o = a.getRequestedOrientation();
        return o == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || o == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }

    /** Turns the sensor following on or off. */
    public void setEnable(boolean enable) {
        this.enable = enable;
        if (enable) {
            listener.enable();
        } else {
            listener.disable();
        }
    }

    public boolean isEnable() {
        return enable;
    }

    /** The fullscreen button: landscape from portrait, portrait from landscape. */
    public void resolveByClick() {
        request(isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Back to portrait if the screen was turned to landscape. */
    public void backToProtVideo() {
        if (isLandscape()) {
            request(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Stops following the sensor for good (the activity is going away). */
    public void releaseListener() {
        enable = false;
        listener.disable();
    }
}
