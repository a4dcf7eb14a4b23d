/*
 * Shows an empty-state icon and message taken from an EmptyBean. setEmptyBean sets dirty bit 0x1
 * and invalidateAll sets 0x2, each followed by a rebind request. executeBindings takes and clears
 * the bits under the lock. When either bit is set, it reads the bean's two ints and applies them
 * to the icon and the text view. mDirtyFlags is the only state that the setter and the rebind pass
 * share.
 */
package com.brinevo.orangevideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brinevo.orangevideo.BR;
import com.brinevo.orangevideo.utils.binding.BindingAdapters;

public class NoDataBindingImpl extends NoDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flag
    private  long mDirtyFlags;

    public NoDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views: 0 is the root LinearLayout, 1 the icon and 2 the
        // message TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NoDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // All bits start set; invalidateAll narrows them to 0x2, which still triggers the first
        // full bind.
        this.mDirtyFlags = -1L;
        this.icon.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.emptyText.setTag(null);
        // Links this binding to root so it can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. A dropped 0x1 does no harm because 0x2 passes the
                // same 0x3 mask.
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
        // Only emptyBean is accepted. Other ids return false.
        if (BR.emptyBean == variableId) {
            setEmptyBean((com.brinevo.orangevideo.bean.EmptyBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmptyBean(@Nullable com.brinevo.orangevideo.bean.EmptyBean EmptyBean) {
        // The field is set before the bit, so the next pass reads the new bean.
        this.emptyBean = EmptyBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.emptyBean);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so a setEmptyBean during the pass leaves a
            // fresh bit for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brinevo.orangevideo.bean.EmptyBean emptyBean = this.emptyBean;
        int emptyBeanEmptyRes = 0;
        int emptyBeanEmptyStr = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the bean is null, both values stay at their initial 0 and are passed on
                // unchanged.
                if (emptyBean != null) {
                    // read emptyBean.emptyRes
                    emptyBeanEmptyRes = emptyBean.getEmptyRes();
                    // read emptyBean.emptyStr
                    emptyBeanEmptyStr = emptyBean.getEmptyStr();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a dirty value of 0x1 or 0x2 is non-zero under 0x3, so icon and text are
            // rebound together.
            BindingAdapters.bindValue(this.icon, emptyBeanEmptyRes);
            // The int argument selects TextView.setText(int), so emptyStr is treated as a string
            // resource id, not as text to display.
            this.emptyText.setText(emptyBeanEmptyStr);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed; the superclass was given a local field count of 0.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): emptyBean
        flag 1 (0x2L): null
    flag mapping end*/
}
