/*
 * Keeps a static map from key to VideoManager. getManager creates an entry on first use,
 * backFromFull looks one up to leave fullscreen, and releaseVideos removes and releases one. All
 * map access locks VideoManager.class, the same lock the synchronized static getManager takes.
 */
package com.brinevo.orangevideo.widget.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brinevo.orangevideo.R;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * One video manager per key, so that list players (MultiVideo, keyed by play position and tag)
 * play side by side; their fullscreen copies have the id custom_full_id.
 */
public class VideoManager extends GSYVideoBaseManager {

    private static final Map<String, VideoManager> sManagers = new HashMap<>();

    public static synchronized VideoManager getManager(String key) {
        // The same key returns the same instance until releaseVideos removes it.
        VideoManager manager = sManagers.get(key);
        if (manager == null) {
            manager = new VideoManager();
            sManagers.put(key, manager);
        }
        return manager;
    }

    /**
     * Closes the fullscreen copy in context's activity, handing the playback of key's manager back
     * to the player it came from. False when no fullscreen copy is shown.
     */
    public static boolean backFromFull(Context context, String key) {
        Activity activity = CommonUtil.scanForActivity(context);
        // A view with custom_full_id in the activity is what marks fullscreen as shown. A context
        // with no activity counts as not fullscreen.
        View full = activity == null ? null : activity.findViewById(R.id.custom_full_id);
        if (full == null) {
            return false;
        }
        VideoManager manager;
        synchronized (VideoManager.class) {
            manager = sManagers.get(key);
        }
        GSYMediaPlayerListener last = manager == null ? null : manager.lastListener();
        if (last != null) {
            last.onBackFullscreen();
        } else {
            ((ViewGroup) full.getParent()).removeView(full);
        }
        return true;
    }

    /** Stops and releases key's playback; its player returns to the normal state. */
    public static void releaseVideos(String key) {
        VideoManager manager;
        synchronized (VideoManager.class) {
            // Removing the entry means the next getManager(key) builds a new manager.
            manager = sManagers.remove(key);
        }
        if (manager != null) {
            // The listener is read before releaseMediaPlayer and told onCompletion only after it.
            GSYMediaPlayerListener listener = manager.listener();
            manager.releaseMediaPlayer();
            if (listener != null) {
                listener.onCompletion();
            }
        }
    }
}
