package com.brinevo.orangevideo.ui.vestBag;

import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.base.mvvm.MVVMBaseActivity;
import com.brinevo.orangevideo.base.mvvm.MVVMBaseViewModel;
import com.brinevo.orangevideo.databinding.ActivityPlayVideoVestBagBinding;

/**
 * Registered with ARouter under this path so it can be opened by path. Callers must put the two
 * string extras that initData reads.
 */
@Route(path = "/com/brinevo/orangevideo/ui/vestBag/PlayVideoVestBagActivity")
public class PlayVideoVestBagActivity
        extends MVVMBaseActivity<ActivityPlayVideoVestBagBinding, MVVMBaseViewModel, String> {

    /**
     * Set to true when the player is prepared or resumed by a click, and false when playback
     * completes.
     */
    private boolean isPlaying;

    /**
     * True from onPause until the next onResume.
     */
    private boolean isPaused;

    private OrientationUtils orientationUtils;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_play_video_vest_bag;
    }

    @Override
    protected MVVMBaseViewModel getViewModel() {
        return null;
    }

    @Override
    protected void initData() {
        String videoPath = getIntent().getStringExtra("video_data");
        String title = getIntent().getStringExtra("title");
        String videoUrl = "file://" + videoPath;
        Log.d("axiba", videoUrl);

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, binding.videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        // With automatic view rotation and landscape lock both off, the player does not rotate on
        // its own; orientationUtils drives rotation instead. setNeedLockFull(true) enables the
        // full-screen lock, whose clicks reach the LockClickListener below.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl(videoUrl)
                .setCacheWithPlay(false)
                .setVideoTitle(title)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        if (binding == null) {
                            return;
                        }
                        if (orientationUtils != null) {
                            // Rotation follows the system rotation setting only from this point,
                            // once the video is ready.
                            orientationUtils.setEnable(binding.videoPlayer.isRotateWithSystem());
                        }
                        // isPlaying decides whether configuration changes reach the player.
                        isPlaying = true;
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        isPlaying = false;
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        isPlaying = true;
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    // Locking disables sensor rotation and unlocking enables it again.
                    orientationUtils.setEnable(!lock);
                }
            }
        })
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {

                    }
                });
        gsyVideoOption.build(binding.videoPlayer);
        binding.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                binding.videoPlayer.startWindowFullscreen(PlayVideoVestBagActivity.this, true, true);
            }
        });

        // The URL is set again after build, with caching off, and startPlayLogic begins playback
        // without waiting for a tap.
        binding.videoPlayer.setUp(videoUrl, false, title);
        binding.videoPlayer.startPlayLogic();
    }

    @Override
    protected void onListChanged(ObservableArrayList list) {

    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Returns to portrait first. backFromWindowFull returns true when it closed a full-window
        // player, and in that case the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pauses whichever player is current, full-window or inline, before the activity itself
        // pauses.
        getCurPlay().onVideoPause();
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onResume() {
        getCurPlay().onVideoResume();
        super.onResume();
        isPaused = false;
    }

    @Override
    protected void onDestroy() {
        // Releases whichever player is current, also when playback was paused, ended or never
        // started.
        getCurPlay().release();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        orientationUtils = null;
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Example: after completion isPlaying is false, and between onPause and onResume isPaused
        // is true. Either one stops the player from reacting to the rotation.
        if (isPlaying && !isPaused) {
            binding.videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * 返回当前播放器，全屏时为全屏播放器
     */

    public GSYVideoPlayer getCurPlay() {
        // Prefers the full-window player when one is attached, so lifecycle calls reach the player
        // currently on screen.
        if (binding.videoPlayer.getFullWindowPlayer() != null) {
            return binding.videoPlayer.getFullWindowPlayer();
        }
        return binding.videoPlayer;
    }
}
