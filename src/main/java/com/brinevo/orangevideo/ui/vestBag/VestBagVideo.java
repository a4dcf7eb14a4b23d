/*
 * Customises GSYVideoPlayer's standard player for this app. It supplies separate inline and
 * full-screen layouts, its own play, pause and lock icons, a hidden ad view, and a replacement tap
 * gesture detector. Toggling the lock also turns sensor rotation on or off, and the back view
 * finishes the hosting activity. With linkScroll set, onInterceptTouchEvent stops a scrolling
 * parent from taking touches. A start click on a URL equal to the app name is passed to the
 * callback instead of starting playback.
 */
package com.brinevo.orangevideo.ui.vestBag;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.brinevo.orangevideo.R;

public class VestBagVideo extends StandardGSYVideoPlayer {

    private View adView;

    /**
     * Off by default. setLinkScroll turns on the parent-intercept block for inline players inside
     * scrolling lists.
     */
    private boolean linkScroll = false;

    public VestBagVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }


    public VestBagVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VestBagVideo(Context context) {
        super(context);
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        // Both layouts returned by getLayoutId must contain tvAd, because it is looked up and
        // hidden without a null check.
        adView = findViewById(R.id.tvAd);
        adView.setVisibility(GONE);
        // Posted so it runs after construction has finished, then replaces the inherited
        // gestureDetector field with this one.
        post(new Runnable() {
            @Override
            public void run() {
                gestureDetector = new GestureDetector(getContext().getApplicationContext(),
                        new GestureDetector.SimpleOnGestureListener() {
                            @Override
                            public boolean onDoubleTap(MotionEvent e) {
                                touchDoubleUp();
                                return super.onDoubleTap(e);
                            }

                            @Override
                            public boolean onSingleTapConfirmed(MotionEvent e) {
                                // A single tap toggles the controls only when no drag is adjusting
                                // position, volume or brightness.
                                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                                    onClickUiToggle();
                                }
                                return super.onSingleTapConfirmed(e);
                            }

                            @Override
                            public void onLongPress(MotionEvent e) {
                                super.onLongPress(e);
                            }
                        });
            }
        });
    }


    @Override
    public int getLayoutId() {
        // The full-window copy is built with the fullscreen flag set, so it gets the landscape
        // layout, while the inline player gets the normal one.
        if (mIfCurrentIsFullscreen) {
            return R.layout.video_land_vest_bag;
        }
        return R.layout.video_normal_vset_bag;
    }


    /**
     * 更新开始按钮
     */
    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // Only the playing state shows the pause icon. The error state and every other state
            // show the play icon.
            if (mCurrentState == CURRENT_STATE_PLAYING) {//播放按钮
                imageView.setImageResource(R.drawable.icon_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.icon_play);
            } else {
                imageView.setImageResource(R.drawable.icon_play);
            }
        } else {
            super.updateStartImage();
        }

    }

    @Override
    protected void lockTouchLogic() {
        // Flips the lock flag and its icon. Locking also hides every control.
        if (mLockCurScreen) {
            mLockScreen.setImageResource(R.drawable.unlock2);
            mLockCurScreen = false;
        } else {
            mLockScreen.setImageResource(R.drawable.lock2);
            mLockCurScreen = true;
            hideAllWidget();
        }
        // While unlocked, rotation follows isRotateViewAuto; while locked, it is disabled.
        if (!mLockCurScreen) {
            if (mOrientationUtils != null) {
                mOrientationUtils.setEnable(isRotateViewAuto());
            }
        } else {
            if (mOrientationUtils != null) {
                mOrientationUtils.setEnable(false);
            }
        }


    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only inline players with linkScroll set ask the parent not to intercept. In full screen,
        // linkScroll has no effect.
        if (linkScroll && !isIfCurrentIsFullscreen()) {
            //解决列表中上下滑动的冲突
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // The player passed in is cast to VestBagVideo, so it must be of this class. Its progress,
        // volume and brightness dialogs are closed before the base class restores the inline view.
        VestBagVideo vestBagVideo = (VestBagVideo) gsyVideoPlayer;
        vestBagVideo.dismissProgressDialog();
        vestBagVideo.dismissVolumeDialog();
        vestBagVideo.dismissBrightnessDialog();
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }

    public void setLinkScroll(boolean linkScroll) {
        this.linkScroll = linkScroll;
    }

    /**
     * 改变 UI 至清空不可播放状态
     */
    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        // Resets the shown time and progress to 0 after the base class has switched the UI.
        setTextAndProgress(0, true);
    }

    /**
     * 改变 UI 至完全播放状态
     */
    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setTextAndProgress(0, true);
    }

    public View getBottomContainer() {
        return mBottomContainer;
    }

    public View getLoadingProgressBar() {
        return mLoadingProgressBar;
    }

    /**
     * 地址为应用名时交给回调处理，否则按默认方式开始
     */
    @Override
    protected void clickStartIcon() {
        // Example: with mUrl equal to the app_name string, a start click calls onClickStartIcon
        // with mOriginUrl and the title and starts nothing. Any other URL starts playback as
        // usual.
        if ((getContext().getString(R.string.app_name)).equals(mUrl)) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, VestBagVideo.this);
            }
        } else {
            super.clickStartIcon();
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Skips null views, so a layout that lacks one of the base class's views does not break
        // visibility updates.
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Casts the view's context to Activity to finish it, so this player must be placed
        // directly in an Activity context.
        if (id == R.id.back) {
            ((Activity) getContext()).finish();
        }
    }
}
