// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: only what the app calls.
package com.shuyu.gsyvideoplayer.video.base;

import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

/**
 * A video manager as the player sees it: one media player, the player view that shows it
 * (listener) and the player view it was taken from while a fullscreen or small copy shows it
 * (lastListener).
 */
public interface GSYVideoViewBridge {

    GSYMediaPlayerListener listener();

    GSYMediaPlayerListener lastListener();

    void setListener(GSYMediaPlayerListener listener);

    void setLastListener(GSYMediaPlayerListener lastListener);

    /** Releases any previous media player and prepares url asynchronously; the listener is told. */
    void prepare(String url);

    void start();

    void pause();

    void seekTo(long position);

    boolean isPlaying();

    /** Position in ms, 0 when nothing is prepared. */
    int getCurrentPosition();

    /** Duration in ms, 0 when nothing is prepared. */
    int getDuration();

    /** Where the video is drawn; null draws nowhere. */
    void setDisplay(Surface surface);

    void releaseMediaPlayer();
}
