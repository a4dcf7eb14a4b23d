/*
 * Plays a video in PlayVideoVestBagActivity under Robolectric. ShadowMediaPlayer is told
 * beforehand that the temporary holiday.mp4 lasts 60 s and takes 100 ms to prepare. A create
 * listener records every MediaPlayer the app makes, and mediaState reads the shadow state of the
 * latest one, so assertions follow whichever player is current. open starts the activity with the
 * path and title extras and runs the looper for 500 ms, past the preparation delay, so playback
 * has begun.
 */
package com.brinevo.orangevideo.ui.vestBag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevo.orangevideo.R;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoVestBagActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Filled by the create listener in creation order; each test gets a new instance and so an
     * empty list.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private File video;

    @Before
    public void tellMediaPlayerAboutVideo() throws Exception {
        video = folder.newFile("holiday.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file://" + video.getPath()),
                new ShadowMediaPlayer.MediaInfo(60_000, 100));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private ActivityController<PlayVideoVestBagActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoVestBagActivity.class)
                .putExtra("video_data", video.getPath())
                .putExtra("title", "假日");
        ActivityController<PlayVideoVestBagActivity> controller =
                Robolectric.buildActivity(PlayVideoVestBagActivity.class, intent).setup();
        idle(500);
        return controller;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, to tell the play, pause
     * and lock icons apart.
     */
    private static int imageOf(View player, int id) {
        return shadowOf(((ImageView) player.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private State mediaState() {
        return shadowOf(players.get(players.size() - 1)).getState();
    }

    @Test
    public void playsTheFileUnderItsTitleAndPausesAndResumesWithTheActivity() {
        ActivityController<PlayVideoVestBagActivity> controller = open();
        VestBagVideo player = controller.get().binding.videoPlayer;

        // One media player exists; it has started, the title comes from the extras, the pause icon
        // shows and tvAd is gone.
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource("file://" + video.getPath()), shadowOf(players.get(0)).getDataSource());
        assertEquals(State.STARTED, mediaState());
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals("假日", ((TextView) player.findViewById(R.id.title)).getText().toString());
        assertEquals(R.drawable.icon_pause, imageOf(player, R.id.start));
        assertEquals(View.GONE, player.findViewById(R.id.tvAd).getVisibility());
        // 3000 ms of virtual clock moves the shadow player to 00:03; the total shows the 60000 ms
        // as 01:00.
        idle(3000);
        assertEquals("00:03", ((TextView) player.findViewById(R.id.current)).getText().toString());
        assertEquals("01:00", ((TextView) player.findViewById(R.id.total)).getText().toString());

        // Pausing the activity pauses the media and shows the play icon; resuming starts it again.
        controller.pause();
        assertEquals(State.PAUSED, mediaState());
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        assertEquals(R.drawable.icon_play, imageOf(player, R.id.start));

        controller.resume();
        assertEquals(State.STARTED, mediaState());
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
    }

    @Test
    public void fullscreenLocksItsControlsAndBackReturnsBeforeClosing() {
        PlayVideoVestBagActivity activity = open().get();
        VestBagVideo player = activity.binding.videoPlayer;

        // Fullscreen adds a separate player to the activity's content view and makes it the
        // current play. The activity asks for landscape, and playback goes on under the same
        // title.
        player.getFullscreenButton().performClick();
        idle(100);
        VestBagVideo full = (VestBagVideo) player.getFullWindowPlayer();
        assertNotNull(full);
        assertTrue(full.isIfCurrentIsFullscreen());
        assertSame(activity.findViewById(android.R.id.content), full.getParent());
        assertSame(full, activity.getCurPlay());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, full.getCurrentState());
        assertEquals("假日", ((TextView) full.findViewById(R.id.title)).getText().toString());

        // The builder's setNeedLockFull reaches the player: fullscreen offers the lock.
        View lock = full.findViewById(R.id.lock_screen);
        assertEquals(View.VISIBLE, lock.getVisibility());
        lock.performClick();
        assertEquals(R.drawable.lock2, imageOf(full, R.id.lock_screen));
        assertEquals(View.INVISIBLE, full.findViewById(R.id.layout_bottom).getVisibility());
        assertEquals(View.INVISIBLE, full.findViewById(R.id.layout_top).getVisibility());
        assertEquals(View.INVISIBLE, full.findViewById(R.id.start).getVisibility());
        lock.performClick();
        assertEquals(R.drawable.unlock2, imageOf(full, R.id.lock_screen));

        // The first back leaves fullscreen: the full player is detached, portrait is requested and
        // playback continues; only the second back finishes the activity.
        activity.onBackPressed();
        assertNull(player.getFullWindowPlayer());
        assertNull(full.getParent());
        assertFalse(activity.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals(State.STARTED, mediaState());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyingAfterPlaybackReleasesThePlayer() {
        ActivityController<PlayVideoVestBagActivity> controller = open();
        VestBagVideo player = controller.get().binding.videoPlayer;
        assertEquals(State.STARTED, mediaState());

        // Destroying the activity releases the media player to END and resets the view to its
        // normal state.
        controller.pause().stop().destroy();
        assertEquals(State.END, mediaState());
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());

        // closed while the video is still being prepared: nothing goes on playing
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoVestBagActivity.class)
                .putExtra("video_data", video.getPath());
        // The extras have no title here, and the activity is torn down before the 100 ms
        // preparation ends.
        Robolectric.buildActivity(PlayVideoVestBagActivity.class, intent).setup().pause().stop().destroy();
        idle(500);
        assertEquals(State.END, mediaState());
    }
}
