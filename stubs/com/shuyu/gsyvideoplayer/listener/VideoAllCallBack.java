// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: only what the app calls.
package com.shuyu.gsyvideoplayer.listener;

/**
 * The player's playback events, under the short names the app's callers use. In every method url
 * is the player's original url and objects holds the title and the player.
 */
public interface VideoAllCallBack {

    /** b: the video is prepared and playback has started. */
    void b(String url, Object... objects);

    /** i: playback ran to its end; the player has already released its media player. */
    void i(String url, Object... objects);

    /** k: the start button resumed a paused video. */
    void k(String url, Object... objects);

    /**
     * g: the start button was clicked on a player that has not started yet, just before it starts
     * preparing (a subclass may call it instead of playing, to hand the click to its host).
     */
    void g(String url, Object... objects);
}
