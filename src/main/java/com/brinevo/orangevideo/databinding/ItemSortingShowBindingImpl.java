/*
 * Keeps a tab's name and icon shown in one row's TextView and ImageView. setTab stores the bean,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * later takes the bits and clears them under the instance lock. If either bit is set, it reads
 * name and icon and passes both to BindingAdapters.bindValue. mDirtyFlags is the only state that
 * the setters and the rebind pass share.
 */
package com.brinevo.orangevideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brinevo.orangevideo.BR;
import com.brinevo.orangevideo.utils.binding.BindingAdapters;

public class ItemSortingShowBindingImpl extends ItemSortingShowBinding  {

    /**
     * The layout has no includes and no id-only views, so both lookup tables passed to mapBindings
     * are null.
     */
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
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // dirty flag
    private  long mDirtyFlags;

    /**
     * mapBindings collects three views: index 0 is the root LinearLayout, 1 is the icon ImageView
     * and 2 is the name TextView.
     */
    public ItemSortingShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSortingShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // All bits start set, and invalidateAll then replaces them with 0x2. That value still
        // passes the 0x3 test, so the first pass binds both views.
        this.mDirtyFlags = -1L;
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Links this binding to root so it can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped. No update is lost,
                // because 0x2 alone passes the same 0x3 mask.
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
        // Only the tab is accepted. Any other id returns false and leaves this
        // binding untouched.
        if (BR.tab == variableId) {
            setTab((com.brinevo.orangevideo.bean.response.TabBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTab(@Nullable com.brinevo.orangevideo.bean.response.TabBean Tab) {
        // The field is written before the bit is set, so the next pass reads the new bean.
        this.tab = Tab;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tab);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step matters when setTab runs during a pass. Its
            // new bit survives and triggers another rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tabName = null;
        com.brinevo.orangevideo.bean.response.TabBean tab = this.tab;
        java.lang.String tabIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null tab, both strings stay null, and null is what bindValue gets for
                // each view.
                if (tab != null) {
                    // read tab.name
                    tabName = tab.getName();
                    // read tab.icon
                    tabIcon = tab.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a dirty value of 0x1 or 0x2 gives a non-zero result under mask 0x3, so icon
            // and name are rebound together.
            BindingAdapters.bindValue(this.mboundView1, tabIcon);
            BindingAdapters.bindValue(this.mboundView2, tabName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding observes no fields; it was built with a local field
        // count of 0.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): tab
        flag 1 (0x2L): null
    flag mapping end*/
}
