// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: only what the app calls.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * The playing part of the player: plays the url through its video manager (getGSYVideoManager()),
 * moves through the CURRENT_STATE_* values calling the UI hooks, handles clicks and touch
 * gestures, and shows its playback in a fullscreen or small copy of itself.
 */
public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer implements GSYMediaPlayerListener,
        View.OnClickListener, TextureView.SurfaceTextureListener, SeekBar.OnSeekBarChangeListener {

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            setTextAndProgress(mBufferPoint, false);
            mHandler.postDelayed(this, 300);
        }
    };

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (mTextureViewContainer != null) {
            mTextureView = new TextureView(context);
            mTextureView.setSurfaceTextureListener(this);
            mTextureViewContainer.addView(mTextureView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            mPauseCover = new ImageView(context);
            mPauseCover.setVisibility(GONE);
            mTextureViewContainer.addView(mPauseCover, 1, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        for (View view : new View[]{mStartButton, mThumbImageViewLayout, mFullscreenButton, mLockScreen, mBackButton}) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        gestureDetector = new GestureDetector(context.getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    onClickUiToggle();
                }
                return super.onSingleTapConfirmed(e);
            }
        });
        onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                // A permanent loss only pauses here, as a transient one does; the library by
                // default releases the videos on a permanent loss of focus.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    onVideoPause();
                }
            }
        };
    }

    // ---- the UI, drawn by StandardGSYVideoPlayer ----

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToError();

    protected abstract void onClickUiToggle();

    protected abstract void hideAllWidget();

    protected abstract void startDismissControlViewTimer();

    protected abstract void cancelDismissControlViewTimer();

    protected abstract void showProgressDialog(long seekTimePosition, int duration);

    protected abstract void dismissProgressDialog();

    protected abstract void showVolumeDialog(int percent);

    protected abstract void dismissVolumeDialog();

    protected abstract void showBrightnessDialog(int percent);

    protected abstract void dismissBrightnessDialog();

    // ---- the manager ----

    /** The manager this player plays through; by default the one GSYVideoManager. */
    public GSYVideoViewBridge getGSYVideoManager() {
        GSYVideoManager.instance().initContext(getContext().getApplicationContext());
        return GSYVideoManager.instance();
    }

    /** Id of this player's fullscreen copy in the activity's content. */
    protected int getFullId() {
        return GSYVideoManager.FULLSCREEN_ID;
    }

    /** Id of this player's small-window copy in the activity's content. */
    protected int getSmallId() {
        return GSYVideoManager.SMALL_ID;
    }

    /** Closes the fullscreen copy in context's activity; false when there is none. */
    protected boolean backFromFull(Context context) {
        return GSYVideoManager.backFromWindowFull(context);
    }

    /** Stops and releases the playback of this player's manager. */
    protected void releaseVideos() {
        GSYVideoManager.releaseAllVideos();
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() == this;
    }

    // ---- playback ----

    /** Sets the video (cacheWithPlay is kept; this player always plays straight from url). */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mOriginUrl = url;
        mCache = cacheWithPlay;
        mTitle = title == null ? "" : title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(mTitle);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
        // Always true in this stub; the library's setUp can return false and leave the player as
        // it was.
        return true;
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        // The library's prepareVideo also hands the manager this player's play tag and play
        // position; this stub does not.
        GSYVideoViewBridge manager = getGSYVideoManager();
        GSYMediaPlayerListener previous = manager.listener();
        manager.setListener(this);
        if (previous != null && previous != this) {
            // Another player gave up this manager: it goes back to its normal state.
            previous.onCompletion();
        }
        if (mAudioManager != null) {
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        mBufferPoint = 0;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        manager.setDisplay(mSurface);
        manager.prepare(mUrl);
    }

    private void abandonAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    /** Sets the state and shows it through the UI hooks. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (mPauseCover != null && state != CURRENT_STATE_PAUSE) {
            mPauseCover.setVisibility(GONE);
        }
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PLAYING_BUFFERING_START) {
            startProgressTimer();
        } else {
            cancelProgressTimer();
        }
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelDismissControlViewTimer();
                setTextAndProgress(0, true);
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                cancelDismissControlViewTimer();
                setTextAndProgress(mBufferPoint, true);
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelDismissControlViewTimer();
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                cancelDismissControlViewTimer();
                changeUiToError();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        mHadPlay = true;
        if (mPauseBeforePrepared) {
            // The host paused while the video was preparing: it waits for onVideoResume.
            mPauseBeforePrepared = false;
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onAutoCompletion() {
        getGSYVideoManager().releaseMediaPlayer();
        abandonAudioFocus();
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onCompletion() {
        abandonAudioFocus();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        mBufferPoint = percent;
    }

    @Override
    public void onError(int what, int extra) {
        Debuger.printfError("play error " + what + "/" + extra + " for " + mUrl);
        abandonAudioFocus();
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mCurrentState != CURRENT_STATE_PLAYING_BUFFERING_START) {
            mBackUpPlayingBufferState = mCurrentState;
            setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mBackUpPlayingBufferState != -1) {
            if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                setStateAndUi(mBackUpPlayingBufferState);
            }
            mBackUpPlayingBufferState = -1;
        }
    }

    @Override
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    /** Pauses playback (or, while preparing, keeps it from starting). */
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        } else if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /** Goes on playing after onVideoPause. */
    public void onVideoResume() {
        // Only restarts the manager; the library's onVideoResume first seeks back to the position
        // it saved at pause.
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops and releases the playback if this player is the one showing it. */
    public void release() {
        cancelProgressTimer();
        cancelDismissControlViewTimer();
        if (isCurrentMediaListener()) {
            releaseVideos();
        }
    }

    /** The start button: start, pause, resume or replay by state. */
    protected void clickStartIcon() {
        // The library's start button ignores an empty url with a logged error, reports
        // onClickStartIcon for the normal and finished states and onClickStartError otherwise;
        // this stub reports onClickStartIcon only from the default branch and replays a finished
        // video without a callback.
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                getGSYVideoManager().pause();
                setStateAndUi(CURRENT_STATE_PAUSE);
                break;
            case CURRENT_STATE_PAUSE:
                getGSYVideoManager().start();
                setStateAndUi(CURRENT_STATE_PLAYING);
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                prepareVideo();
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
                }
                prepareVideo();
                break;
        }
    }

    /** A double tap: play/pause once the video has played. */
    protected void touchDoubleUp() {
        if (mHadPlay) {
            clickStartIcon();
        }
    }

    /** The fullscreen lock: locking hides the controls and stops the copy turning with the device. */
    protected void lockTouchLogic() {
        mLockCurScreen = !mLockCurScreen;
        mLockScreen.setImageResource(mLockCurScreen ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
        if (mLockCurScreen) {
            hideAllWidget();
        }
        if (mOrientationUtils != null) {
            mOrientationUtils.setEnable(!mLockCurScreen && mRotateViewAuto);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mThumbImageViewLayout) {
            if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == -1) {
                clickStartIcon();
            } else {
                onClickUiToggle();
            }
        } else if (v == mFullscreenButton && !mIfCurrentIsFullscreen) {
            startWindowFullscreen(getContext(), true, true);
        } else if (v == mLockScreen && mIfCurrentIsFullscreen && mNeedLockFull) {
            lockTouchLogic();
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLockCurScreen);
            }
        }
    }

    // ---- progress ----

    protected void startProgressTimer() {
        mHandler.removeCallbacks(progressTask);
        mHandler.post(progressTask);
    }

    protected void cancelProgressTimer() {
        mHandler.removeCallbacks(progressTask);
    }

    /** Shows the manager's position; while the seek bar is held only forceChange updates it. */
    protected void setTextAndProgress(int secProgress, boolean forceChange) {
        GSYVideoViewBridge manager = getGSYVideoManager();
        int position = manager.getCurrentPosition();
        int duration = manager.getDuration();
        int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
        if (mGSYVideoProgressListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mGSYVideoProgressListener.onProgress(progress, secProgress, position, duration);
        }
        if (mTouchingProgressBar && !forceChange) {
            return;
        }
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
            mProgressBar.setSecondaryProgress(secProgress);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(progress);
            mBottomProgressBar.setSecondaryProgress(secProgress);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(position));
        }
        if (mTotalTimeTextView != null && (duration > 0 || forceChange)) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime((int) ((long) progress * getGSYVideoManager().getDuration() / 100)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        GSYVideoViewBridge manager = getGSYVideoManager();
        manager.seekTo((long) seekBar.getProgress() * manager.getDuration() / 100);
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            startDismissControlViewTimer();
        }
    }

    // ---- touch: tap toggles the controls, double tap plays/pauses, drags seek, set volume (right half) or brightness ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            // Locked: a tap only shows the lock button.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                onClickUiToggle();
            }
            return true;
        }
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                mSeekTimePosition = -1;
                mDownPosition = getGSYVideoManager().getCurrentPosition();
                mGestureDownVolume = mAudioManager == null ? 0 : mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mGestureDownBrightness = currentBrightness();
                break;
            case MotionEvent.ACTION_MOVE:
                touchSurfaceMove(event.getX() - mDownX, event.getY() - mDownY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dismissProgressDialog();
                dismissVolumeDialog();
                dismissBrightnessDialog();
                if (mChangePosition && mSeekTimePosition >= 0) {
                    getGSYVideoManager().seekTo(mSeekTimePosition);
                    setTextAndProgress(mBufferPoint, true);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void touchSurfaceMove(float dx, float dy) {
        if (!mIfCurrentIsFullscreen && !mIsTouchWiget) {
            return;
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (!mChangePosition && !mChangeVolume && !mBrightness) {
            if (Math.abs(dx) >= slop && Math.abs(dx) > Math.abs(dy)) {
                mChangePosition = mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
            } else if (Math.abs(dy) >= slop) {
                mChangeVolume = mDownX > getWidth() / 2f;
                mBrightness = !mChangeVolume;
            }
        }
        float width = Math.max(getWidth(), 1);
        float height = Math.max(getHeight(), 1);
        if (mChangePosition) {
            int duration = getGSYVideoManager().getDuration();
            long target = (long) (mDownPosition + dx * duration / width / mSeekRatio);
            mSeekTimePosition = Math.max(0, Math.min(duration, target));
            showProgressDialog(mSeekTimePosition, duration);
        } else if (mChangeVolume && mAudioManager != null) {
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = Math.max(0, Math.min(max, mGestureDownVolume + (int) (-dy * max / height)));
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            showVolumeDialog(max == 0 ? 0 : volume * 100 / max);
        } else if (mBrightness) {
            Activity activity = CommonUtil.scanForActivity(getContext());
            if (activity != null) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.screenBrightness = Math.max(0.01f, Math.min(1f, mGestureDownBrightness - dy / height));
                activity.getWindow().setAttributes(lp);
                showBrightnessDialog((int) (lp.screenBrightness * 100));
            }
        }
    }

    private float currentBrightness() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        float brightness = activity == null ? -1 : activity.getWindow().getAttributes().screenBrightness;
        return brightness < 0 ? 0.5f : brightness;
    }

    // ---- the surface ----

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setDisplay(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setDisplay(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    // ---- fullscreen and small copies ----

    /**
     * Puts a fullscreen copy of this player (same class, mIfCurrentIsFullscreen set, id getFullId())
     * over the activity's content and lets it show the playback. The copy's back and fullscreen
     * buttons close it; their clicks do not reach its onClick.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(final Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return null;
        }
        ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View old = vp.findViewById(getFullId());
        if (old != null) {
            vp.removeView(old);
        }
        final GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            Debuger.printfError("no fullscreen copy of " + getClass().getName() + ": " + e);
            return null;
        }
        full.setId(getFullId());
        cloneParams(this, full);
        ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (actionBar && bar != null && bar.isShowing()) {
            bar.hide();
            full.mActionBarHidden = true;
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            full.mStatusBarHidden = true;
        }
        if (mLockLand) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        full.mOrientationUtils = new OrientationUtils(activity, full);
        full.mOrientationUtils.setEnable(mRotateViewAuto);
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                full.backFromFull(context);
            }
        };
        if (full.mBackButton != null) {
            full.mBackButton.setOnClickListener(back);
        }
        if (full.mFullscreenButton != null) {
            full.mFullscreenButton.setOnClickListener(back);
        }
        vp.addView(full, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mShowFullAnimation) {
            full.setAlpha(0f);
            full.animate().alpha(1f);
        }
        passPlayback(this, full, this);
        return full;
    }

    /** The fullscreen copy shown in this player's activity, or null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        View full = activity == null ? null : activity.findViewById(getFullId());
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null;
    }

    /** Puts a small copy of size (width, height) at the content's bottom end; the bars stay as they are. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity == null) {
            return null;
        }
        ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View old = vp.findViewById(getSmallId());
        if (old != null) {
            vp.removeView(old);
        }
        GSYVideoPlayer small;
        try {
            small = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            Debuger.printfError("no small copy of " + getClass().getName() + ": " + e);
            return null;
        }
        small.setId(getSmallId());
        cloneParams(this, small);
        // The small copy stays where it is put; the library's small copy can be dragged around the
        // screen.
        vp.addView(small, new FrameLayout.LayoutParams(size.x, size.y, Gravity.END | Gravity.BOTTOM));
        passPlayback(this, small, this);
        return small;
    }

    /** Closes the fullscreen copy and takes its playback back. */
    protected void clearFullscreenLayout() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity != null) {
            ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
            View full = vp.findViewById(getFullId());
            resolveNormalVideoShow(full, vp, full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null);
        }
    }

    /**
     * Removes the copy oldF (gsyVideoPlayer) from vp, puts back what it changed in the activity and
     * makes this player show the playback again, in the copy's state.
     */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() == vp) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer == null) {
            return;
        }
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity != null) {
            ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
            if (gsyVideoPlayer.mActionBarHidden && bar != null) {
                bar.show();
            }
            if (gsyVideoPlayer.mStatusBarHidden) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (gsyVideoPlayer.mIfCurrentIsFullscreen && mLockLand) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        if (gsyVideoPlayer.mOrientationUtils != null) {
            gsyVideoPlayer.mOrientationUtils.releaseListener();
        }
        cloneParams(gsyVideoPlayer, this);
        passPlayback(gsyVideoPlayer, this, null);
    }

    /** Makes to show from's playback (if from showed it), in from's state. */
    private static void passPlayback(GSYVideoPlayer from, GSYVideoPlayer to, GSYVideoPlayer last) {
        from.cancelProgressTimer();
        from.cancelDismissControlViewTimer();
        GSYVideoViewBridge manager = from.getGSYVideoManager();
        if (manager.listener() == from || manager.listener() == null) {
            manager.setListener(to);
            manager.setLastListener(last);
            manager.setDisplay(to.mSurface);
        }
        to.setStateAndUi(from.mCurrentState);
        to.setTextAndProgress(to.mBufferPoint, true);
    }

    /**
     * Follows a rotation: landscape opens the fullscreen copy, portrait closes it (the orientation
     * helper is the caller's; it keeps track of the turn itself).
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        // orientationUtils is not used in this stub; the library turns it back on with
        // setEnable(true) when the screen returns to portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && getFullWindowPlayer() == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (getFullWindowPlayer() != null) {
            backFromFull(activity);
        }
    }
}
