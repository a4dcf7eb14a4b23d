/*
 * Connects the feedback layout to its FeedbackVM. setVm stores the model, sets the vm dirty bit
 * and requests a rebind. executeBindings then builds or reuses one OnClickListenerImpl that sends
 * clicks on the submit view to vm.submitFeedback. The included title-bar binding is kept in step
 * at every stage: invalidation, pending checks, lifecycle owner and execution all pass through to
 * it, and a change it reports sets its own dirty bit.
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
import androidx.lifecycle.LifecycleOwner;

import com.brinevo.orangevideo.BR;
import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.ui.mine.feedback.FeedbackVM;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots: 0 the root, 1 the included title bar, 2 etQuestion, 3 tvWords, 4 the submit view
        // (found by its tag binding_4).
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 1 receives the binding of the back_title_layout include under the root in slot 0,
        // rather than a plain view.
        sIncludes.setIncludes(0, new String[]{"back_title_layout"}, new int[]{1}, new int[]{R.layout.back_title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etQuestion, 2);
        sViewsWithIds.put(R.id.tvWords, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The submit view, whose click listener executeBindings replaces.
     */
    @NonNull
    private final TextView mboundView4;
    /**
     * Cached listener reused across rebinds, so a new vm only swaps its target instead of
     * allocating another listener.
     */
    private OnClickListenerImpl mVmSubmitFeedbackAndroidViewViewOnClickListener;
    // bit 0: included title layout changed, bit 1: vm, bit 2: everything invalidated
    private long mDirtyFlags = -1L;

    public ActivityFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, the included title bar, the two views found by id, and the submit
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one local field is the title-bar binding, which onFieldChange handles as field 0.
        super(bindingComponent, root, 1
                , (BackTitleLayoutBinding) bindings[1]
                , (EditText) bindings[2]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone forces every expression to run on the next pass; the 0x6 mask in
            // executeBindings picks it up.
            mDirtyFlags = 0x4L;
        }
        // The included layout is invalidated too, so a full refresh also redraws the title bar.
        backTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending while either this binding or the title bar still has work.
        return backTitleLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the vm variable is known; any other id returns false so the caller can tell it was
        // ignored.
        if (BR.vm == variableId) {
            setVm((FeedbackVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable FeedbackVM Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Bit 1 marks the vm as changed, and OR keeps bits already pending: 0x4 from
            // construction becomes 0x6.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its vm property changed.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the title bar's bindings follow the same lifecycle.
        backTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 with BR._all means the title-bar binding reported a change, which bit 0 records;
        // any other change is ignored and returns false.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setVm during this pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackVM vm = mVm;
        OnClickListenerImpl vmSubmitFeedbackListener = null;
        // 0x6 covers the vm bit and the invalidate-all bit; a change coming only from the title
        // bar (0x1) skips the listener work.
        if ((dirtyFlags & 0x6L) != 0) {
            // The first non-null vm creates the cached listener, and later ones reuse it and only
            // replace its target.
            if (vm != null) {
                // read vm::submitFeedback
                vmSubmitFeedbackListener = (((mVmSubmitFeedbackAndroidViewViewOnClickListener == null) ? (mVmSubmitFeedbackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmSubmitFeedbackAndroidViewViewOnClickListener).setValue(vm));
            }
            // A null vm removes the submit click handler.
            this.mboundView4.setOnClickListener(vmSubmitFeedbackListener);
        }
        // Runs the title bar's pending bindings after this layout's own.
        executeBindingsOn(backTitleLayout);
    }

    /**
     * Forwards a click on the submit view to the bound view model's submitFeedback.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * Target of clicks, replaced on every rebind that has a non-null vm.
         */
        private FeedbackVM value;

        public OnClickListenerImpl setValue(FeedbackVM value) {
            this.value = value;
            // Returning null for a null value lets the caller clear the click listener in the same
            // expression.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls the vm set last; the listener is attached only while that vm is non-null.
            this.value.submitFeedback(arg0);
        }
    }
}
