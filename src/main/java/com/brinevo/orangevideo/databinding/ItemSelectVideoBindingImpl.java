/*
 * Shows a play source's icon and name in a selection row and hides the icon view when the source
 * has no icon. setSource and invalidateAll set dirtyFlags bits and request a rebind.
 * executeBindings takes and clears the bits and, when bit 0x1 or 0x2 is set, reads the bean and
 * writes the image, its visibility and the name through BindingAdapters.
 */
package com.brinevo.orangevideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinevo.orangevideo.BR;
import com.brinevo.orangevideo.bean.response.PlaySourceBean;
import com.brinevo.orangevideo.utils.binding.BindingAdapters;

public class ItemSelectVideoBindingImpl extends ItemSelectVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all three views are found through binding tags, in slots 0 to 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView nameText;

    /**
     * 0x1 marks a new source and 0x2 a full invalidation. The initial -1 becomes 0x2 when the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    public ItemSelectVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSelectVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        // Makes the first pass write all three views even before a source is set.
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
        // Other ids return false.
        if (BR.source == variableId) {
            setSource((PlaySourceBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSource(@Nullable PlaySourceBean Source) {
        this.source = Source;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.source);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setSource during binding sets its bit again
        // and causes another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PlaySourceBean source = this.source;
        boolean sourceIconIsNull = false;
        java.lang.String sourceIcon = null;
        java.lang.String sourceSourceName = null;
        int sourceSourceNameMergedLocalInt = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (source != null) {
                    sourceIcon = source.getIcon();
                    sourceSourceName = source.getSourceName();
                }


                // Only null counts as having no icon. An empty string keeps the view visible and
                // is still passed to loadImage.
                sourceIconIsNull = sourceIcon == null;
            // 0x8 records the no-icon branch and 0x4 the icon branch, in the local copy of the
            // flags.
            if((dirtyFlags & 0x3L) != 0) {
                if(sourceIconIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // the icon is hidden (GONE) when the source has none
                sourceSourceNameMergedLocalInt = ((sourceIconIsNull) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // loadImage is called even when the icon is null, so the view is always given the
            // current source's value.
            BindingAdapters.loadImage(this.iconView, sourceIcon);
            // Visibility is applied on every rebind, so a reused row hidden for an icon-less source
            // shows again.
            this.iconView.setVisibility(sourceSourceNameMergedLocalInt);
            BindingAdapters.setText(this.nameText, sourceSourceName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so a field change never asks for a rebind.
        return false;
    }
}
