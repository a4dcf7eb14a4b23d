/*
 * Builds the web-page screen's binding. mapBindings fills three slots from the id table: the root
 * frame layout, ivBack and web. The constructor hands slots 1 and 2 to the base class and keeps
 * the root privately. The layout has no variables or observed fields, so the only state is a dirty
 * flag that the constructor sets through invalidateAll and executeBindings clears.
 */
package com.brinevo.orangevideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.smtt.sdk.WebView;
import com.brinevo.orangevideo.R;

public class ActivityNoTitleH5BindingImpl extends ActivityNoTitleH5Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, slot 1 the back button and slot 2 the WebView, both found by id.
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.web, 2);
    }

    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts as all ones so hasPendingBindings is true before the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityNoTitleH5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, ivBack and web.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityNoTitleH5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the view at R.id.web is not the Tencent WebView type, this cast throws.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (WebView) bindings[2]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending only between invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all the pass does.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
