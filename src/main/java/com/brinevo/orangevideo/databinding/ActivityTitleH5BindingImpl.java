/*
 * Binds activity_title_h5 by finding the root LinearLayout, the included title layout and the web
 * view in a single tree walk. A dirty-bit word then decides whether a rebind is pending. The
 * binding has no variables of its own, so each pass only runs the included title binding's pending
 * work. Invalidation, pending checks and the lifecycle owner all cascade down to that child.
 */
package com.brinevo.orangevideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.smtt.sdk.WebView;
import com.brinevo.orangevideo.R;

public class ActivityTitleH5BindingImpl extends ActivityTitleH5Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;
    // bit 0: included title layout changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    static {
        // Sizes the include table for three slots: 0 is the root, 1 is the included title binding
        // and 2 is the web view.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Marks the root (slot 0) as hosting one include of back_title_layout, whose binding is
        // stored in slot 1.
        sIncludes.setIncludes(0, new String[]{"back_title_layout"}, new int[]{1}, new int[]{R.layout.back_title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web, 2);
    }

    public ActivityTitleH5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the 3-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityTitleH5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observed field, local field id 0, which is the included title binding.
        super(bindingComponent, root, 1
                , (BackTitleLayoutBinding) bindings[1]
                , (WebView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the layout placed on the root; setRootTag then stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flags start at -1L, all bits set; invalidateAll replaces them with 0x2 and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Cascades the invalidation so the title bar is fully rebound together with this binding.
        backTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding's own flags are clean, it still reports pending work while its
        // child has some.
        if (backTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        backTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBackTitleChanged((BackTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBackTitleChanged(BackTitleLayoutBinding Binding, int fieldId) {
        // Only field id 0 sets bit 0 and counts as a change; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the same lock the setters use, so a change
            // arriving mid-pass sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings synchronously, within this pass.
        executeBindingsOn(this.backTitleLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted without storing anything.
        return true;
    }

}
