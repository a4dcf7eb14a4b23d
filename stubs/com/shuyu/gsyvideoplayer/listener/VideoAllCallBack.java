// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: only what the app calls.
package com.shuyu.gsyvideoplayer.listener;

/**
 * The player's playback events that the app listens to. In every method url is the player's
 * original url and objects holds the title and the player.
 */
public interface VideoAllCallBack {

    /** The video is prepared and playback has started. */
    void onPrepared(String url, Object... objects);

    /** Playback ran to its end; the player has already released its media player. */
    void onAutoComplete(String url, Object... objects);

    /** The start button resumed a paused video. */
    void onClickResume(String url, Object... objects);

    /**
     * The start button was clicked on a player that has not started yet, just before it starts
     * preparing (a subclass may call it instead of playing, to hand the click to its host).
     */
    void onClickStartIcon(String url, Object... objects);
}
