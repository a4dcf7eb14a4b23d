/*
 * Splash launcher that requests a splash ad through the ad SDK and shows its view in
 * splashContainer. Skip, time-over, load error and SDK timeout each lead to goToNextScreen. That
 * method finishes this activity and routes with ARouter to DrawerActivity on first launch,
 * otherwise to the route stored under the MMKV key "activity". A static listener working with
 * SplashClickEyeManager covers the click-eye shrink animation of the splash view.
 */
package com.brinevo.orangevideo.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableArrayList;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.ad.AdManagerHolder;
import com.brinevo.orangevideo.ad.SplashClickEyeManager;
import com.brinevo.orangevideo.app.OrangeApplicationLike;
import com.brinevo.orangevideo.base.mvvm.MVVMBaseActivity;
import com.brinevo.orangevideo.base.mvvm.MVVMBaseViewModel;
import com.brinevo.orangevideo.databinding.ActivityLauncherBinding;
import com.brinevo.orangevideo.ui.vestBag.PlayVideoVestBagActivity;

import java.lang.ref.SoftReference;

@Route(path = "/com/brinevo/orangevideo/ui/LauncherActivity")
public class LauncherActivity extends MVVMBaseActivity<ActivityLauncherBinding, MVVMBaseViewModel, String> {
    /**
     * Passed as the last argument of loadSplashAd; when the SDK reports this timeout, onTimeout
     * moves on at once.
     */
    private static final int SPLASH_TIMEOUT_MS = 3000;
    private TTSplashAd splashAd;
    private SplashClickEyeListener clickEyeListener;
    private TTAdNative adNative;
    //是否支持点眼
    private boolean supportClickEye = false;

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // adNative must exist before loadSplashAd, which calls it directly.
        adNative = AdManagerHolder.get()
                .createAdNative(this);
        loadSplashAd();
    }

    private void loadSplashAd() {
        // Resets the shared manager's click-eye flag before each request; the SDK can set it again
        // through isSupportSplashClickEye.
        SplashClickEyeManager.getInstance().setSupportSplashClickEye(false);
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_SPLASH_AD_CODE_ID")//广告位id
                .setExpressViewAcceptedSize(1080, 1920)
                .build();


        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // After a load error the app waits 500 ms before leaving. Posting on the root view
                // runs the navigation on the main thread.
                binding.getRoot().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goToNextScreen();
                    }
                }, 500);
            }

            @Override
            public void onTimeout() {
                goToNextScreen();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    return;
                }
                splashAd = ad;
                //获取SplashView
                View splashView = ad.getSplashView();
                // Click-eye support is registered before the view is attached, so the manager
                // already holds the ad and view when the ad is shown.
                setupClickEye(splashAd, splashView);
                // If the binding is gone or the activity is already finishing, the view is not
                // shown and the app moves straight on.
                if (binding != null && !isFinishing()) {
                    // Clearing first keeps at most one splash view in the container.
                    binding.splashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    binding.splashContainer.addView(splashView);
                } else {
                    goToNextScreen();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        // 转到下一个界面
                        goToNextScreen();

                    }

                    @Override
                    public void onAdTimeOver() {
                        //转到下一个界面
                        goToNextScreen();

                    }
                });
                // 下载类广告
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, SPLASH_TIMEOUT_MS);
    }


    /**
     * Finishes first so the launcher leaves the back stack, then picks the target route. On first
     * launch the flag is cleared, so later launches take the MMKV branch.
     */
    private void goToNextScreen() {
        finish();
        if (OrangeApplicationLike.getOrangeApplicationLike().isFirstLaunch()) {
            OrangeApplicationLike.getOrangeApplicationLike().setFirstLaunch(false);
            ARouter.getInstance()
                    .build("/com/brinevo/orangevideo/ui/vestBag/DrawerActivity")
                    .navigation();
        } else {
            MMKV kv = MMKV.defaultMMKV();
            // decodeString gives null when the key is absent, and TextUtils.isEmpty then selects
            // DrawerActivity.
            String activityName = kv.decodeString("activity");
            ARouter.getInstance()
                    .build(TextUtils.isEmpty(activityName) ? "/com/brinevo/orangevideo/ui/vestBag/DrawerActivity" : activityName)
                    .navigation();
            // The stored route is used once. For example, with the PlayDetailActivity route
            // stored, this launch opens it, the key is deleted, and the next launch goes to
            // DrawerActivity.
            kv.removeValueForKey("activity");
            Log.d("axiba", "startAct: " + activityName);
            // When returning to PlayDetailActivity while the application's tracked activity is a
            // PlayVideoVestBagActivity, that activity's current player is restarted with
            // startPlayLogic.
            if (TextUtils.equals(activityName, "/com/brinevo/orangevideo/ui/playDetail/PlayDetailActivity") && OrangeApplicationLike.getOrangeApplicationLike().activity instanceof PlayVideoVestBagActivity) {
                PlayVideoVestBagActivity act = (PlayVideoVestBagActivity) OrangeApplicationLike.getOrangeApplicationLike().activity;
                act.getCurPlay().startPlayLogic();
            }
        }
        // Zero animation resources remove the transition between the launcher and the next screen.
        overridePendingTransition(0, 0);
    }

    private void setupClickEye(TTSplashAd splashAd, View splashView) {
        //对开屏view注册点眼监听
        if (splashAd == null || splashView == null) {
            return;
        }
        // The listener gets splashContainer, not the ad's own view, as the view to animate,
        // together with this activity's supportClickEye flag.
        clickEyeListener = new SplashClickEyeListener(this, splashAd, binding.splashContainer, supportClickEye);
        splashAd.setSplashClickEyeListener(clickEyeListener);

        clickEyeManager = SplashClickEyeManager.getInstance();
        // The decor view is handed over so the manager can place the shrunken splash over the next
        // screen's window.
        clickEyeManager.setSplashInfo(splashAd, splashView, getWindow().getDecorView());
    }

    private SplashClickEyeManager clickEyeManager;

    @Override
    protected void onListChanged(ObservableArrayList strings) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_launcher;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    @Override
    protected MVVMBaseViewModel getViewModel() {
        return null;
    }


    /**
     * Static nested class holding the activity through a SoftReference, so the listener does not
     * keep the launcher strongly reachable. If the reference is cleared, finishing and the
     * animation are skipped.
     */
    public static class SplashClickEyeListener implements ISplashClickEyeListener {
        private SoftReference<Activity> activityRef;
        private TTSplashAd splashAd;
        private View splashView;
        private boolean supportClickEye = false;

        public SplashClickEyeListener(Activity activity, TTSplashAd splashAd, View splashView, boolean supportClickEye) {
            activityRef = new SoftReference<Activity>(activity);
            this.splashAd = splashAd;
            this.splashView = splashView;
            this.supportClickEye = supportClickEye;
        }

        @Override
        public void onSplashClickEyeAnimationStart() {
            // The animation runs only when the flag given at construction is true.
            if (supportClickEye) {
                showClickEyeAnimation();
            }
        }


        @Override
        public void onSplashClickEyeAnimationFinish() {
            // The manager's click-eye state is closed before the launcher activity is finished.
            if (supportClickEye) {
                SplashClickEyeManager.getInstance().finishClickEye();

                finishActivity();
            }
        }

        /**
         * 设置是否支持
         */
        @Override
        public boolean isSupportSplashClickEye(boolean isSupport) {
            // Stores the SDK-reported support in the shared manager, but always answers false to
            // the SDK.
            SplashClickEyeManager.getInstance().setSupportSplashClickEye(isSupport);
            return false;
        }

        private void finishActivity() {
            // The activity may already have been collected, and then there is nothing to finish.
            if (activityRef.get() == null) {
                return;
            }
            Activity activity = activityRef.get();
            activity.finish();

        }

        /**
         * 播放点眼动画
         */
        private void showClickEyeAnimation() {
            if (activityRef.get() == null) {
                return;
            }
            if (splashAd == null) {
                return;
            }
            if (splashView == null) {
                return;
            }
            SplashClickEyeManager clickEyeManager = SplashClickEyeManager.getInstance();
            // The activity's content view serves as both the decor view and the container for the
            // animation.
            ViewGroup decorView = (ViewGroup) activityRef.get().findViewById(android.R.id.content);
            clickEyeManager.startClickEyeAnimation(splashView, decorView, decorView,
                    new SplashClickEyeManager.ClickEyeAnimationListener() {

                        @Override
                        public void onAnimationStart(int duration) {
                        }

                        @Override
                        public void onAnimationEnd() {
                            // Reports the end of the animation back to the splash ad.
                            if (splashAd != null) {
                                splashAd.splashClickEyeAnimationFinish();
                            }
                        }
                    });
        }


    }
}
