// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: only what the app calls.
package com.shuyu.gsyvideoplayer.listener;

/** What a video manager tells the player that currently shows its playback. */
public interface GSYMediaPlayerListener {
    void onPrepared();

    /** Playback reached the end of the video. */
    void onAutoCompletion();

    /** Playback was stopped and released from outside the player. */
    void onCompletion();

    void onBufferingUpdate(int percent);

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    /** The fullscreen copy of this player is being closed: take the playback back. */
    void onBackFullscreen();
}
