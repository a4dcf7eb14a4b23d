/*
 * Binds the rename dialog's layout. mapBindings walks the root view once and fills four slots:
 * slot 0 the root layout and slots 1 to 3 the input and its two buttons. The constructor passes
 * those three views to DialogRenameBinding. Nothing in the layout is bound to data, so after
 * construction the binding only runs the dirty-flag cycle: invalidateAll sets it,
 * hasPendingBindings checks it and executeBindings clears it. Click handling and reading the
 * entered name are left to whoever holds the binding.
 */
package com.brinevo.orangevideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinevo.orangevideo.R;

public class DialogRenameBindingImpl extends DialogRenameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root, kept so its binding tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts as all ones so the binding is pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        // There are no included layouts, so mapBindings uses only the id table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; 1 the input, 2 cancel, 3 confirm, all found by id.
        sViewsWithIds.put(R.id.etRename, 1);
        sViewsWithIds.put(R.id.tvCancel, 2);
        sViewsWithIds.put(R.id.tvConfirm, 3);
    }

    public DialogRenameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three views in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogRenameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; the slot types must match the layout, or these casts throw.
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit marks the single, empty pass as due.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nothing is included, so only this binding's own flag decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        // Resetting the flag is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
