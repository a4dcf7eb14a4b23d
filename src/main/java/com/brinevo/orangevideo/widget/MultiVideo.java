/*
 * A list-item video player built on StandardGSYVideoPlayer. It adds a cover thumbnail taken from a
 * frame of the video, favourite, like and share labels that fade opposite to the bottom control
 * bar, and custom play and pause icons. Manager lookup, return from fullscreen and release all go
 * through VideoManager with the string from getKey(), so position and tag should be set before
 * playback. The changeUiTo* overrides and onClickUiToggle route visibility through
 * setViewShowState, which fades the bottom bar and progress bar by alpha while other views change
 * visibility. The fullscreen copy reloads the same cover from the URL and placeholder stored by
 * loadThumbnail.
 */
package com.brinevo.orangevideo.widget;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.widget.manager.VideoManager;

import moe.codeest.enviews.ENDownloadView;

/**
 * 列表页面的播放器
 * 也可以处理全屏
 */
public class MultiVideo extends StandardGSYVideoPlayer {

    private static final String TAG = "MultiVideo";

    /**
     * Cover image filled by loadThumbnail; looked up in init.
     */
    ImageView thumbImage;


    private TextView tvFavourite;
    private TextView tvDianzan;
    private TextView tvShare;

    /**
     * Exposed so code outside the player can reach the labels; inside this class they are only
     * faded by setViewShowState.
     */
    public TextView getTvFavourite() {
        return tvFavourite;
    }

    public TextView getTvDianzan() {
        return tvDianzan;
    }

    public TextView getTvShare() {
        return tvShare;
    }

    public MultiVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MultiVideo(Context context) {
        super(context);
    }

    public MultiVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        // setViewShowState uses tvFavourite, tvDianzan and tvShare without null checks, so the
        // layout from getLayoutId must contain all three ids.
        thumbImage = findViewById(R.id.thumbImage);
        tvFavourite = findViewById(R.id.tvFavourite);
        tvDianzan = findViewById(R.id.tvDianzan);
        tvShare = findViewById(R.id.tvShare);
        // -1 是播放器尚未设置任何状态时的初始值
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL
                || mCurrentState == CURRENT_STATE_ERROR)) {
            // In any other state the thumbnail layout keeps whatever visibility it already has.
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        // Assigned after super.init, so it replaces whatever listener the base class put in this
        // field there; no case of this switch takes any action.
        onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_LOSS:
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN:
                        break;
                }
            }
        };
    }



    @Override
    public GSYVideoViewBridge getGSYVideoManager() {

        // The application context is passed to the manager before each return. backFromFull and
        // releaseVideos use the same key, so all three reach the manager for this player's
        // position and tag.
        VideoManager.getManager(getKey()).initContext(getContext().getApplicationContext());

        return VideoManager.getManager(getKey());

    }

    @Override
    protected boolean backFromFull(Context context) {
        return VideoManager.backFromFull(context, getKey());
    }

    @Override
    protected void releaseVideos() {
        VideoManager.releaseVideos(getKey());
    }

    @Override
    protected void updateStartImage() {
        // Only an ImageView start button gets the custom icons; any other view type falls back to
        // the base method. Playing shows pause, while error and every other state show play.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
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

    /**
     * Stores the URL and placeholder so startWindowFullscreen can reload the same cover. Glide's
     * frame option is in microseconds, so 1000 * 1000L picks the frame at one second. The
     * placeholder shows while loading and again if the load fails.
     */
    public void loadThumbnail(String videoUrl, int placeholder) {
        this.videoUrl = videoUrl;
        this.placeholder = placeholder;
        // Loads against the application context, so the request is not bound to an activity's
        // lifecycle.
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .frame(1000 * 1000L)
                        .centerCrop()
                        .error(placeholder)
                        .placeholder(placeholder))
                .load(videoUrl)
                .into(thumbImage);
    }

    /**
     * Null and 0 until loadThumbnail runs; read only by startWindowFullscreen.
     */
    String videoUrl;
    int placeholder;

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The returned player is cast to MultiVideo so its thumbImage can be loaded with this
        // player's stored URL and placeholder. A null result skips the load and is returned as is.
        MultiVideo fullPlayer = (MultiVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        if (fullPlayer != null) {
            fullPlayer.loadThumbnail(videoUrl, placeholder);
        }
        return fullPlayer;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // Hides the small window's start button and clears its reference. Later setViewShowState
        // calls on it then return at the null check, and updateStartImage falls through to the
        // base method.
        MultiVideo smallPlayer = (MultiVideo) super.showSmallVideo(size, actionBar, statusBar);
        smallPlayer.mStartButton.setVisibility(GONE);
        smallPlayer.mStartButton = null;
        return smallPlayer;
    }


    /**
     * 控制显示
     */
    @Override
    protected void onClickUiToggle() {
        // When fullscreen, a locked screen and lock support are all true, a tap only reveals the
        // lock button and leaves every other control untouched.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        // In each handled state the bottom container's alpha acts as the shown flag, because
        // setViewShowState fades it instead of changing its visibility. Alpha exactly 1 clears the
        // controls; anything else, 0 or mid-fade, shows them. For example, a tap while playing
        // with the bar at alpha 1 calls changeUiToPlayingClear. The next tap, at alpha 0, shows
        // the bar and start button. Any other state, such as normal or error, ignores the tap.
        if (mCurrentState == CURRENT_STATE_PREPAREING) {

            if (mBottomContainer != null) {
                if (mBottomContainer.getAlpha() == 1) {
                    changeUiToPrepareingClear();
                } else {
                    setViewShowState(mBottomContainer, VISIBLE);
                    changeUiToPreparingShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getAlpha() == 1) {
                    changeUiToPlayingClear();
                } else {
                    setViewShowState(mBottomContainer, VISIBLE);
                    // changeUiToPlayingShow leaves the start button alone, so it is made visible
                    // here first.
                    setViewShowState(mStartButton, VISIBLE);
                    changeUiToPlayingShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getAlpha() == 1) {
                    changeUiToPauseClear();
                } else {
                    setViewShowState(mBottomContainer, VISIBLE);
                    changeUiToPauseShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getAlpha() == 1) {
                    changeUiToCompleteClear();
                } else {
                    setViewShowState(mBottomContainer, VISIBLE);
                    changeUiToCompleteShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getAlpha() == 1) {
                    changeUiToPlayingBufferingClear();
                } else {
                    setViewShowState(mBottomContainer, VISIBLE);
                    changeUiToPlayingBufferingShow();
                }
            }
        }
    }

    /**
     * 显示 底部进度 和 操作栏
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        // A null view is skipped; the small player's cleared start button relies on this.
        if (view == null) {
            return;
        }
        int id = view.getId();
        // These two are faded with alpha and keep their visibility, so they stay in layout, and
        // onClickUiToggle reads that alpha.
        if (id == R.id.layout_bottom || id == R.id.bottom_progressbar) {
            // INVISIBLE and GONE both count as hidden and fade to 0; any other value, VISIBLE
            // included, fades to 1.
            boolean hidden = visibility == View.INVISIBLE || visibility == View.GONE;
            view.animate().alpha(hidden ? 0.0f : 1.0f);
            if (id == R.id.layout_bottom) {
                // 底部操作栏隐藏时显示收藏、点赞、分享，反之隐藏
                tvFavourite.animate().alpha(hidden ? 1.0f : 0.0f);
                tvDianzan.animate().alpha(hidden ? 1.0f : 0.0f);
                tvShare.animate().alpha(hidden ? 1.0f : 0.0f);

            }
        } else {
            // All other views switch visibility at once, without animation.
            view.setVisibility(visibility);
        }
    }


    /**
     * Builds the key by plain concatenation; for example, position 3 and tag "list" give
     * "MultiVideo3list". A position of -22 or an empty tag only logs an error, and the key is
     * still returned; a null tag becomes the text "null".
     */
    public String getKey() {

        if (mPlayPosition == -22) {
            Debuger.printfError(this.getClass().getSimpleName() + " used getKey() ******* PlayPosition never set. ********");
        }
        if (TextUtils.isEmpty(mPlayTag)) {
            Debuger.printfError(this.getClass().getSimpleName() + " used getKey() ******* PlayTag never set. ********");
        }
        return "MultiVideo" + mPlayPosition + mPlayTag;
    }

    /**
     * Reports the base class's mHadPlay flag unchanged.
     */
    public boolean hasPlayed() {
        return mHadPlay;
    }

    @Override
    protected void changeUiToNormal() {
        Debuger.printfLog("changeUiToNormal");
        setViewShowState(mTopContainer, VISIBLE);
        // Hiding the bottom bar fades it out and fades the favourite, like and share labels in.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        // The lock button shows only in fullscreen with lock support on; otherwise it is GONE. The
        // playing, pause and complete states use the same rule.
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? View.VISIBLE : View.GONE);

        updateStartImage();

        // The loading view is reset only when it is an ENDownloadView; any other loading view is
        // just hidden.
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow");
        setViewShowState(mTopContainer, VISIBLE);
        // While preparing, the start button is hidden and the loading view shown; the lock button
        // is GONE even in locked fullscreen.
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, View.GONE);
        // start is called only while the download view is in STATE_PRE, so a call in any other
        // state leaves it alone.
        if (mLoadingProgressBar instanceof ENDownloadView
                && ((ENDownloadView) mLoadingProgressBar).getCurrentState() == ENDownloadView.STATE_PRE) {
            ((ENDownloadView) mLoadingProgressBar).start();
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        Debuger.printfLog("changeUiToPlayingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? View.VISIBLE : View.GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        updateStartImage();
    }

    @Override
    protected void changeUiToPauseShow() {
        Debuger.printfLog("changeUiToPauseShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? View.VISIBLE : View.GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        updateStartImage();
        // Among these show methods, only the pause path calls updatePauseCover, and it does so
        // after the icon update.
        updatePauseCover();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        Debuger.printfLog("changeUiToPlayingBufferingShow");

        setViewShowState(mTopContainer, VISIBLE);
        // Buffering mirrors preparing: start button hidden, loading view shown and started only
        // from STATE_PRE, lock button GONE.
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, View.GONE);

        if (mLoadingProgressBar instanceof ENDownloadView
                && ((ENDownloadView) mLoadingProgressBar).getCurrentState() == ENDownloadView.STATE_PRE) {
            ((ENDownloadView) mLoadingProgressBar).start();
        }
    }

    @Override
    protected void changeUiToCompleteShow() {
        Debuger.printfLog("changeUiToCompleteShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        // Unlike playing and pause, completion shows the thumbnail layout again along with the
        // start button.
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? View.VISIBLE : View.GONE);

        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        updateStartImage();
    }


    @Override
    protected int getFullId() {
        // Id for the fullscreen copy; getSmallId supplies the one for the small window.
        return R.id.custom_full_id;
    }


    @Override
    public int getLayoutId() {
        // Inflated layout; it must hold thumbImage, tvFavourite, tvDianzan and tvShare for init's
        // lookups.
        return R.layout.video_layout_cover;
    }


    @Override
    protected int getSmallId() {
        return R.id.custom_small_id;
    }

}
