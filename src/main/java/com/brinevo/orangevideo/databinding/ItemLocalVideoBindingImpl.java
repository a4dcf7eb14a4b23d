/*
 * Fills the title and duration text views of a local-video row from the bound LocalVideoBean. A
 * setter or invalidateAll sets bits in dirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits and, if any relevant bit is set, reads the bean and writes both
 * texts through BindingAdapters. With a null bean the title is null and the duration is formatted
 * from 0.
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

public class ItemLocalVideoBindingImpl extends ItemLocalVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to slots 3 to 6. This lets mapBindings
     * also collect the check box, more button, thumbnail and size text that are passed to the
     * superclass.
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
     * Bit 0x1 means the bean changed and 0x2 means a full redraw. The initial -1 is overwritten
     * with 0x2 by the invalidateAll call in the constructor.
     */
    private long dirtyFlags = -1;
    public ItemLocalVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills seven slots: 0 to 2 from binding tags and 3 to 6 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemLocalVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked this view for binding, now that the view has been collected.
        this.rootLayout.setTag(null);
        this.durationText = (android.widget.TextView) bindings[1];
        this.durationText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings pass write both texts even if no bean has been set yet.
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
        // Any other id returns false, so the caller knows nothing was applied.
        if (BR.local == variableId) {
            setLocal((LocalVideoBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLocal(@Nullable LocalVideoBean Local) {
        this.local = Local;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.local);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A setLocal that arrives during this pass
        // therefore sets its bit again and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LocalVideoBean local = this.local;
        java.lang.String localDurationJavaLangStringDurationString = null;
        int localDurationInt = 0;
        java.lang.String localTitleJavaLangString = null;

        // Mask 0x3 covers both a new bean (0x1) and invalidateAll (0x2), so either one refreshes
        // both texts.
        if ((dirtyFlags & 0x3L) != 0) {



                if (local != null) {
                    localTitleJavaLangString = local.getTitle();
                    localDurationInt = local.getDuration();
                }


                // Runs even for a null bean, so a cleared row shows whatever stringForTime returns
                // for 0 instead of the previous duration.
                localDurationJavaLangStringDurationString = CommonUtil.stringForTime(localDurationInt);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setText(this.durationText, localDurationJavaLangStringDurationString);
            BindingAdapters.setText(this.titleText, localTitleJavaLangString);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered in the constructor, so no field change ever asks
        // for a rebind.
        return false;
    }
}
