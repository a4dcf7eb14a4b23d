/*
 * Shows one watch-history entry from a VideoBean: cover image, check icon, title and a formatted
 * watch time. setVideo sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings takes and
 * clears these bits under the lock, and when either is set it derives all four values and pushes
 * them to the views. The check drawable follows video.isCheck. The watch seconds are turned into
 * milliseconds, formatted by CommonUtil.stringForTime and inserted into the watch_time string.
 */
package com.brinevo.orangevideo.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.brinevo.orangevideo.BR;
import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.utils.binding.BindingAdapters;

public class ItemWatchHistoryBindingImpl extends ItemWatchHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    // dirty flag
    private  long mDirtyFlags;

    public ItemWatchHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views: 0 is the root RelativeLayout, 1 the check icon, 2 the
        // cover, 3 the title and 4 the watch-time TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemWatchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // All bits start set; invalidateAll then narrows them to 0x2, which still forces the first
        // full bind.
        this.mDirtyFlags = -1L;
        this.cover.setTag(null);
        this.checkIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.title.setTag(null);
        // Links this binding to root so it can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Any pending 0x1 is covered because 0x2 passes the
                // same mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the video is accepted. Other ids return false.
        if (BR.video == variableId) {
            setVideo((com.brinevo.orangevideo.bean.response.VideoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideo(@Nullable com.brinevo.orangevideo.bean.response.VideoBean Video) {
        // The field is set before the dirty bit, so the next pass sees the new bean.
        this.video = Video;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding only; the views change later, in executeBindings.
        notifyPropertyChanged(BR.video);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the clear happen in one locked step. A setVideo racing with this pass
            // therefore leaves a new bit and a new rebind request.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brinevo.orangevideo.bean.response.VideoBean video = this.video;
        int videoWatchSeconds = 0;
        Drawable checkIconDrawable = null;
        java.lang.String videoCoverImg = null;
        java.lang.String watchTimeText = null;
        java.lang.String videoVideoName = null;
        boolean videoIsCheck = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null video, cover URL and name stay null, seconds stay 0 and isCheck
                // stays false. In that case the unchecked drawable and the formatted zero time are
                // still bound.
                if (video != null) {
                    // read video.coverImg
                    videoCoverImg = video.getCoverImg();
                    // read video.videoName
                    videoVideoName = video.getVideoName();
                    // read video.watchSeconds
                    videoWatchSeconds = video.getWatchSeconds();
                    // read video.isCheck
                    videoIsCheck = video.isCheck();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(videoIsCheck) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read CommonUtil.stringForTime(videoWatchSeconds * 1000), which takes milliseconds
            java.lang.String watchTime = CommonUtil.stringForTime(videoWatchSeconds * 1000);
            if (videoIsCheck) {
                // isCheck true selects checked and false selects check. The drawable is resolved
                // through checkIcon.
                checkIconDrawable = getDrawableFromResource(this.checkIcon, R.drawable.checked);
            }
            else {
                checkIconDrawable = getDrawableFromResource(this.checkIcon, R.drawable.check);
            }
            // Example: watchSeconds 90 gives 90000 ms to stringForTime. Its result is the format
            // argument of watch_time, resolved through mboundView4's resources.
            watchTimeText = mboundView4.getResources().getString(R.string.watch_time, watchTime);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The small_cover_horizontal_default drawable is passed to bindValue alongside the
            // cover URL.
            BindingAdapters.bindValue(this.cover, videoCoverImg, getDrawableFromResource(this.cover, R.drawable.small_cover_horizontal_default));
            // The check icon goes through the stock ImageViewBindingAdapter, unlike the other
            // three views.
            ImageViewBindingAdapter.setImageDrawable(this.checkIcon, checkIconDrawable);
            BindingAdapters.bindValue(this.mboundView4, watchTimeText);
            BindingAdapters.bindValue(this.title, videoVideoName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, matching the local field count of 0 given to the superclass.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): video
        flag 1 (0x2L): null
        flag 2 (0x4L): video.isCheck is false, @drawable/check
        flag 3 (0x8L): video.isCheck is true, @drawable/checked
    flag mapping end*/
}
