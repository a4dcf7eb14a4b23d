/*
 * Tests TitleH5Activity and VideoH5Activity, both of which load the URL given in the "h5_url"
 * extra into a tbssdk WebView. The tests reach that view's system WebView through its
 * ShadowWebView to fire client callbacks, push history entries, and check pause, resume and
 * destroy. Both back routes are covered: a page with history goes back first and closes only when
 * there is none left. VideoH5Activity first returns from landscape to portrait.
 */
package com.brinevo.orangevideo.ui.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {
    private static final String AGREEMENT = "file:///android_asset/agreement.html";
    private static final String LINK = "file:///android_asset/agreement_more.html";

    private static <A extends Activity> A start(Class<A> type, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("h5_url", url);
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs the work posted during setup, so the loading dialog is already showing when
        // the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The system web view the tbssdk WebView falls back to. */
    private static WebView system(com.tencent.smtt.sdk.WebView web) {
        return (WebView) web.getView();
    }

    /**
     * Activity handles back on the key-up that follows a tracked key-down, so both events are
     * sent.
     */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void titleScreenLoadsUrlShowsPageTitleAndHidesLoading() {
        TitleH5Activity activity = start(TitleH5Activity.class, AGREEMENT);
        WebView web = system(activity.binding.webView);
        assertEquals(AGREEMENT, activity.binding.webView.getUrl());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ShadowWebView shadow = shadowOf(web);
        // The title comes from the chrome client's onReceivedTitle, and the loading dialog is
        // hidden by the view client's onPageFinished; the idle lets any posted UI updates run.
        shadow.getWebChromeClient().onReceivedTitle(web, "用户服务协议");
        shadow.getWebViewClient().onPageFinished(web, AGREEMENT);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("用户服务协议", activity.binding.backTitleLayout.tvTitle.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void titleScreenBackArrowAndBackKeyGoBackInHistoryThenClose() {
        TitleH5Activity arrow = start(TitleH5Activity.class, AGREEMENT);
        // followLink leaves two history entries. The first back goes to AGREEMENT and keeps the
        // screen open; the second, with nothing left to go back to, finishes it. The back arrow
        // and the back key behave the same way.
        followLink(arrow.binding.webView);
        arrow.binding.backTitleLayout.ivBack.performClick();
        assertEquals(AGREEMENT, arrow.binding.webView.getUrl());
        assertFalse(arrow.isFinishing());
        arrow.binding.backTitleLayout.ivBack.performClick();
        assertTrue(arrow.isFinishing());

        TitleH5Activity key = start(TitleH5Activity.class, AGREEMENT);
        followLink(key.binding.webView);
        pressBack(key);
        assertEquals(AGREEMENT, key.binding.webView.getUrl());
        assertFalse(key.isFinishing());
        pressBack(key);
        assertTrue(key.isFinishing());
    }

    /** The page history after the user followed a link on the loaded page. */
    private static void followLink(com.tencent.smtt.sdk.WebView web) {
        ShadowWebView shadow = shadowOf(system(web));
        // The shadow's getUrl reports the newest history entry, so pushing the current URL and
        // then LINK gives two entries with LINK on top.
        shadow.pushEntryToHistory(web.getUrl());
        shadow.pushEntryToHistory(LINK);
        assertEquals(LINK, web.getUrl());
    }

    @Test
    public void videoScreenLoadsUrlAndBackFromLandscapeFirstReturnsToPortrait() {
        ActivityController<VideoH5Activity> controller = Robolectric.buildActivity(VideoH5Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoH5Activity.class).putExtra("h5_url", AGREEMENT)).setup();
        VideoH5Activity activity = controller.get();
        assertEquals(AGREEMENT, activity.binding.web.getUrl());
        // The page's media and timers stop with the screen, go on with it and end with it.
        ShadowWebView web = shadowOf(system(activity.binding.web));
        // Pausing and resuming the activity is forwarded to the web view, as the shadow's flags
        // show.
        controller.pause();
        assertTrue(web.wasOnPauseCalled());
        controller.resume();
        assertTrue(web.wasOnResumeCalled());

        // Back while the screen is landscape only requests portrait; the next back finishes the
        // activity.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        pressBack(activity);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
        // Destroy is reached only after pause and stop, which is also when the web view's destroy
        // must have been called.
        controller.pause().stop().destroy();
        assertTrue(web.wasDestroyCalled());
    }
}
