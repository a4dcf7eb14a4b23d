/*
 * Sets up LauncherActivity, lets a simulated second pass on the main looper, and reads which
 * activity it started. On a first launch it opens DrawerActivity and finishes. Once
 * setFirstLaunch(false) is set and a route is stored under the MMKV key "activity", it opens the
 * matching activity and removes the key.
 */
package com.brinevo.orangevideo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brinevo.orangevideo.app.OrangeApplicationLike;
import com.brinevo.orangevideo.ui.mine.feedback.FeedbackActivity;
import com.tencent.mmkv.MMKV;
import com.brinevo.orangevideo.ui.vestBag.DrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void launchWithoutAdOpensDrawerAndFinishes() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher's navigation is posted with a delay, so the looper is advanced one second
        // before anything is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DrawerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterLaunchOpensStoredRouteOnce() {
        OrangeApplicationLike.getOrangeApplicationLike().setFirstLaunch(false);
        // The test expects this stored route to resolve to FeedbackActivity.
        MMKV.defaultMMKV().putString("activity", "/com/brinevo/orangevideo/ui/mine/feedback/FeedbackActivity");

        Robolectric.buildActivity(LauncherActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        // decodeString returns null once the key has been removed, which means the stored route is
        // used only once.
        assertNull(MMKV.defaultMMKV().decodeString("activity"));
    }
}
