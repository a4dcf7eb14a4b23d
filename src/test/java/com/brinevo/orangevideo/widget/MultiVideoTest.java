package com.brinevo.orangevideo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.widget.manager.VideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiVideoTest {
    private static final String FIRST = "file:///sdcard/Movies/first.mp4";
    private static final String SECOND = "file:///sdcard/Movies/second.mp4";

    private final List<MediaPlayer> players = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        for (String url : new String[]{FIRST, SECOND}) {
            // Each URL gets 60,000 ms of duration and a 100 ms preparation delay, so the 500 ms
            // idle in play covers preparation and the player can reach playing.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 100));
        }
        // Registered before any widget exists, so every MediaPlayer a test creates lands in
        // players, in creation order, for mediaState to search.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        activity = Robolectric.setupActivity(Activity.class);
    }

    private static void idle(long ms) {
        // The main looper is paused under Robolectric, so posted callbacks and delayed UI work run
        // only as this advances its clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A list player built in code, as a list adapter would, playing url. */
    private MultiVideo play(int position, String url) {
        MultiVideo video = new MultiVideo(activity);
        // Plays MultiVideo widgets under Robolectric on fake media. setUp registers both URLs with
        // ShadowMediaPlayer and records each MediaPlayer that gets created. play attaches a
        // list-style player and runs the main looper until it plays, and the tests then read
        // results through mediaState or drive touches through tap. One test follows a player's
        // VideoManager through fullscreen, back and release; the other checks that taps fade the
        // bottom bar against the counters.
        video.setPlayTag("list");
        video.setPlayPosition(position);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(video, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 400));
        video.setUp(url, false, "video " + position);
        video.startPlayLogic();
        idle(500);
        return video;
    }

    /** The state of the last media player that opened url. */
    private State mediaState(String url) {
        // Stays null when no player opened url; because the loop doesn't stop at a match, a later
        // player for the same url wins.
        State state = null;
        for (MediaPlayer player : players) {
            if (DataSource.toDataSource(url).equals(shadowOf(player).getDataSource())) {
                state = shadowOf(player).getState();
            }
        }
        return state;
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 4f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, so the pair reads as one tap; the
        // 1000 ms idle lets any fade finish before the caller checks alpha.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(1000);
    }

    @Test
    public void eachPlayPositionAndTagPlaysOnItsOwnManager() {
        MultiVideo first = play(1, FIRST);
        MultiVideo second = play(2, SECOND);

        assertEquals("MultiVideo1list", first.getKey());
        assertSame(VideoManager.getManager("MultiVideo1list"), first.getGSYVideoManager());
        assertNotSame(first.getGSYVideoManager(), second.getGSYVideoManager());
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, first.getCurrentState());
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, second.getCurrentState());
        assertTrue(first.hasPlayed());

        // The fullscreen copy plays on the same key and goes back through VideoManager.
        MultiVideo full = (MultiVideo) first.startWindowFullscreen(activity, false, false);
        assertEquals(R.id.custom_full_id, full.getId());
        assertEquals(first.getKey(), full.getKey());
        // While fullscreen, the shared manager reports to the fullscreen copy rather than to the
        // list player.
        assertSame(full, first.getGSYVideoManager().listener());
        // The first backFromFull returns true, detaches the copy and hands the manager back to
        // first; with nothing left in fullscreen, the second call returns false.
        assertTrue(VideoManager.backFromFull(activity, first.getKey()));
        assertNull(full.getParent());
        assertSame(first, first.getGSYVideoManager().listener());
        assertFalse(VideoManager.backFromFull(activity, first.getKey()));

        first.release();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, first.getCurrentState());
        // Release ends only the first MediaPlayer; the second stays STARTED and its widget keeps
        // playing.
        assertEquals(State.END, mediaState(FIRST));
        assertEquals(State.STARTED, mediaState(SECOND));
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, second.getCurrentState());
    }

    @Test
    public void tapsFadeTheBottomBarInAndOutWhileTheCountersShowWhenItIsHidden() {
        MultiVideo video = play(3, FIRST);
        View bottom = video.findViewById(R.id.layout_bottom);
        // After 3 more seconds with no touch, the bottom bar has faded to alpha 0 while the
        // favourite counter is fully shown.
        idle(3000);
        assertEquals(0f, bottom.getAlpha(), 0f);
        assertEquals(1f, video.getTvFavourite().getAlpha(), 0f);

        tap(video);
        assertEquals(1f, bottom.getAlpha(), 0f);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        for (View counter : new View[]{video.getTvFavourite(), video.getTvDianzan(), video.getTvShare()}) {
            assertEquals(0f, counter.getAlpha(), 0f);
        }

        tap(video);
        assertEquals(0f, bottom.getAlpha(), 0f);
        for (View counter : new View[]{video.getTvFavourite(), video.getTvDianzan(), video.getTvShare()}) {
            assertEquals(1f, counter.getAlpha(), 0f);
        }
    }
}
