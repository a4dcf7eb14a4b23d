// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: only what the app calls.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/** The one video manager players use unless they name their own. */
public class GSYVideoManager extends GSYVideoBaseManager {

    /** Ids of the fullscreen and small copies of players using this manager. */
    public static final int FULLSCREEN_ID = View.generateViewId();
    public static final int SMALL_ID = View.generateViewId();

    private static GSYVideoManager videoManager;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /**
     * Closes the fullscreen copy shown in context's activity, handing the playback back to the
     * player it came from. False when no fullscreen copy is shown.
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        View full = activity == null ? null : activity.findViewById(FULLSCREEN_ID);
        if (full == null) {
            return false;
        }
        GSYMediaPlayerListener last = instance().lastListener();
        if (last != null) {
            last.onBackFullscreen();
        } else {
            // The player it came from is gone: only the copy is left to close.
            ((ViewGroup) full.getParent()).removeView(full);
        }
        return true;
    }

    /** Stops whatever this manager plays: its player returns to the normal state. */
    public static void releaseAllVideos() {
        GSYMediaPlayerListener listener = instance().listener();
        instance().releaseMediaPlayer();
        if (listener != null) {
            listener.onCompletion();
        }
    }
}
