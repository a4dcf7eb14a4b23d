/*
 * Shows the title and formatted duration of a LocalVideoBean in a play-list row. setVideo and
 * invalidateAll set dirtyFlags bits and request a rebind. executeBindings then takes and clears
 * the bits and writes both text views through BindingAdapters when either bit 0x1 or 0x2 is set. A
 * null bean gives a null title and a duration formatted from 0.
 */
package com.brinevo.orangevideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.brinevo.orangevideo.BR;
import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.bean.response.LocalVideoBean;
import com.brinevo.orangevideo.utils.binding.BindingAdapters;

public class ItemPlayVideoBindingImpl extends ItemPlayVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts views without binding expressions into slots 3 to 6. mapBindings can then hand the
     * check box, more button, thumbnail and size text to the superclass constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivThumb, 3);
        sViewsWithIds.put(R.id.tvSize, 4);
        sViewsWithIds.put(R.id.cb, 5);
        sViewsWithIds.put(R.id.ivMore, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView durationText;
    @NonNull
    private final android.widget.TextView titleText;

    /**
     * 0x1 marks a new bean and 0x2 marks a full invalidation. The starting -1 is replaced with 0x2
     * by invalidateAll during construction.
     */
    private long dirtyFlags = -1;
    public ItemPlayVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are filled: 0 to 2 through binding tags and 3 to 6 through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPlayVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the binding marker tag once the view is stored in a field.
        this.rootLayout.setTag(null);
        this.durationText = (android.widget.TextView) bindings[1];
        this.durationText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes both texts even when no bean is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false and are ignored.
        if (BR.video == variableId) {
            setVideo((LocalVideoBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVideo(@Nullable LocalVideoBean Video) {
        this.video = Video;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.video);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are read and reset inside the lock. A setVideo that runs during binding sets its
        // bit again and is picked up by the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LocalVideoBean video = this.video;
        java.lang.String videoDurationJavaLangStringDurationString = null;
        int videoDurationInt = 0;
        java.lang.String videoTitleJavaLangString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (video != null) {
                    videoTitleJavaLangString = video.getTitle();
                    videoDurationInt = video.getDuration();
                }


                // Also runs when the bean is null, so a reused row shows what stringForTime gives
                // for 0 instead of the old duration.
                videoDurationJavaLangStringDurationString = CommonUtil.stringForTime(videoDurationInt);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setText(this.durationText, videoDurationJavaLangStringDurationString);
            BindingAdapters.setText(this.titleText, videoTitleJavaLangString);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0 in the constructor), so nothing here
        // triggers a rebind.
        return false;
    }
}
