/*
 * Binds dialog_local_more by mapping the root FrameLayout and four texts, then binding one
 * expression: the header is visible when type is null or 0 and gone otherwise. setType and
 * setVariable store the value, set dirty bit 0 and ask for a rebind. Each pass takes a snapshot of
 * the bits under a lock and applies the visibility when bit 0 or bit 1 is set.
 */
package com.brinevo.orangevideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinevo.orangevideo.BR;
import com.brinevo.orangevideo.R;

public class DialogLocalMoreBindingImpl extends DialogLocalMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout mboundView0;
    // bit 0: type changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1, the header, is missing here because the layout tags it for binding, and
        // mapBindings finds it through that tag.
        sViewsWithIds.put(R.id.tvPlayVideo, 2);
        sViewsWithIds.put(R.id.tvRename, 3);
        sViewsWithIds.put(R.id.tvDelete, 4);
    }

    public DialogLocalMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses five slots: root, header, play, rename and delete.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogLocalMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the header's binding tag once it has been mapped.
        this.headerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit; together with bit 0 it forms the 0x3 mask tested in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.type == variableId) {
            // A value that is not an Integer throws ClassCastException here; null passes and leads
            // to a visible header.
            setType((Integer) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell the variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setType(@Nullable Integer Type) {
        this.mType = Type;
        synchronized (this) {
            // Bit 0 alone is enough to pass the 0x3 test on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of the change before the view updates, because requestRebind only
        // schedules the pass.
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears the flags together under the lock, so a setType arriving
            // during the pass sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Integer type = mType;

        // 0 equals View.VISIBLE, but it is applied only when the mask test passes.
        int typeViewGone = 0;

        // For example, setType(3) sets 0x1, and 0x1 & 0x3 is nonzero; safeUnbox(3) is 3, so the
        // header becomes GONE. setType(null) unboxes to 0 and gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            // the header is shown only while type is 0
            boolean typeEmpty = ViewDataBinding.safeUnbox(type) == 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(typeEmpty) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Type null or 0 shows the header; any other type hides it.
            typeViewGone = typeEmpty ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Skipped on passes with neither bit set, which leaves the previous visibility in
            // place.
            this.headerText.setVisibility(typeViewGone);
        }
    }
}
