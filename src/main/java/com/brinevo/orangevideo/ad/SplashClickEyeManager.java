/*
 * A single process-wide instance carries the state of a splash ad's corner window from one screen
 * to the next. The splash screen records whether the ad supports it and keeps the ad and its
 * views; startClickEyeAnimation moves the view into a container and scales it down; finishClickEye
 * removes the view and clears all that was kept. The methods touch views, so like any Android view
 * code they belong on the main thread.
 */
package com.brinevo.orangevideo.ad;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Keeps the splash ad that may go on as a "click-eye": the splash view shrunk into a small window
 * in the corner of the screen. One manager for the app.
 */
public class SplashClickEyeManager {
    /**
     * The same duration is passed to onAnimationStart, so a caller can time its own animation
     * against this one.
     */
    private static final int ANIMATION_DURATION_MS = 300;
    /**
     * Size of the small window against the full splash view.
     */
    private static final float CLICK_EYE_SCALE = 0.3f;
    /**
     * Created lazily on the first getInstance call and never replaced afterwards.
     */
    private static SplashClickEyeManager instance;

    private boolean supportSplashClickEye;
    private TTSplashAd splashAd;
    private View splashView;
    private View decorView;
    /**
     * The view shown shrunk in the corner, from startClickEyeAnimation until finishClickEye.
     */
    private View clickEyeView;

    public interface ClickEyeAnimationListener {
        void onAnimationStart(int duration);

        void onAnimationEnd();
    }

    public static synchronized SplashClickEyeManager getInstance() {
        if (instance == null) {
            instance = new SplashClickEyeManager();
        }
        return instance;
    }

    /**
     * Whether the current splash ad supports the click-eye, as the ad says.
     */
    public void setSupportSplashClickEye(boolean supportSplashClickEye) {
        this.supportSplashClickEye = supportSplashClickEye;
    }

    /**
     * Keeps the loaded ad, its view and the window's decor view for the click-eye.
     */
    public void setSplashInfo(TTSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    /**
     * Moves splashView into container, over decorView's content, and shrinks it into the
     * bottom-right corner; the listener hears the start (with the duration) and the end. Does
     * nothing when the ad doesn't support the click-eye.
     */
    public void startClickEyeAnimation(final View splashView, ViewGroup decorView, ViewGroup container,
                                       final ClickEyeAnimationListener listener) {
        // The parameters shadow the fields set by setSplashInfo, and only the parameters are used
        // here; decorView is read only when the splash view has no size yet.
        if (!supportSplashClickEye || splashView == null || container == null) {
            return;
        }
        // A view that has not been laid out yet has width 0, so the decor view's size takes its
        // place: a 0x0 splash view on a 1080x2340 decor view gets a 1080x2340 window.
        int width = splashView.getWidth() > 0 ? splashView.getWidth() : decorView.getWidth();
        int height = splashView.getHeight() > 0 ? splashView.getHeight() : decorView.getHeight();
        // A view can have only one parent, so it is detached from its old one first; addView would
        // throw IllegalStateException otherwise.
        if (splashView.getParent() != container) {
            if (splashView.getParent() instanceof ViewGroup) {
                ((ViewGroup) splashView.getParent()).removeView(splashView);
            }
            container.addView(splashView, new ViewGroup.LayoutParams(width, height));
        }
        clickEyeView = splashView;
        // With the pivot at the bottom-right corner, that corner stays fixed while scaling:
        // 1080x2340 at 0.3 ends as a 324x702 area in the bottom-right of the container.
        splashView.setPivotX(width);
        splashView.setPivotY(height);
        // onAnimationStart is called synchronously, before the animation begins.
        listener.onAnimationStart(ANIMATION_DURATION_MS);
        splashView.animate()
                .scaleX(CLICK_EYE_SCALE)
                .scaleY(CLICK_EYE_SCALE)
                .setDuration(ANIMATION_DURATION_MS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAnimationEnd();
                    }
                })
                .start();
    }

    /**
     * The click-eye is over: its window leaves the screen and the kept ad is let go.
     */
    public void finishClickEye() {
        // The corner view is detached from whatever parent it has now; every kept field is then
        // cleared, so the next splash must set support and info again.
        if (clickEyeView != null && clickEyeView.getParent() instanceof ViewGroup) {
            ((ViewGroup) clickEyeView.getParent()).removeView(clickEyeView);
        }
        clickEyeView = null;
        splashAd = null;
        splashView = null;
        decorView = null;
        supportSplashClickEye = false;
    }
}
