/*
 * Gives the player screen a typed reference to its VestBagVideo view and the static ways to create
 * its binding from R.layout.activity_play_video_vest_bag. The subclass finds the player by id and
 * passes it to the protected constructor. No variables are declared, so callers set up and start
 * the player through videoPlayer directly.
 */
package com.brinevo.orangevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.ui.vestBag.VestBagVideo;

/**
 * Base binding for R.layout.activity_play_video_vest_bag: the player.
 */
public abstract class ActivityPlayVideoVestBagBinding extends ViewDataBinding {
    @NonNull
    public final VestBagVideo videoPlayer;

    /**
     * videoPlayer comes from slot 1 of the subclass's view map.
     */
    protected ActivityPlayVideoVestBagBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                              VestBagVideo videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoPlayer = videoPlayer;
    }

    @NonNull
    public static ActivityPlayVideoVestBagBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityPlayVideoVestBagBinding) DataBindingUtil.inflate(inflater, R.layout.activity_play_video_vest_bag, root, attachToRoot);
    }

    /**
     * view must be the root of an already inflated player layout.
     */
    public static ActivityPlayVideoVestBagBinding bind(@NonNull View view) {
        return (ActivityPlayVideoVestBagBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_play_video_vest_bag);
    }
}
