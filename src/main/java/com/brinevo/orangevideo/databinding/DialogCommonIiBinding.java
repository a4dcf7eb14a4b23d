/*
 * Provides the typed binding base for dialog_common_ii, exposing four TextViews: cancel, confirm,
 * a content text and a hint text. Instances come from the static inflate and bind factories, which
 * go through DataBindingUtil and cast to this type. The concrete subclass looks up the views and
 * passes them to the constructor.
 */
package com.brinevo.orangevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brinevo.orangevideo.R;

public abstract class DialogCommonIiBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView hintText;

    /**
     * The order is cancel, confirm, content, hint. All four are TextViews, so a swapped argument
     * compiles unnoticed; DialogCommonIiBindingImpl passes slots 3, 4, 2 and 1 in that order.
     */
    protected DialogCommonIiBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                    TextView cancelButton, TextView confirmButton,
                                    TextView contentText, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.contentText = contentText;
        this.hintText = hintText;
    }

    @NonNull
    public static DialogCommonIiBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCommonIiBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast relies on dialog_common_ii producing a binding of this type.
        return (DialogCommonIiBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_common_ii, root, attachToRoot, component);
    }

    @NonNull
    public static DialogCommonIiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCommonIiBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable DataBindingComponent component) {
        // With a null parent and false, the root is returned detached and its top-level layout
        // parameters are not applied yet.
        return (DialogCommonIiBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_common_ii,
                null, false, component);
    }

    public static DialogCommonIiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogCommonIiBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Expects view to be the root of an inflated dialog_common_ii layout.
        return (DialogCommonIiBinding)bind(component, view, R.layout.dialog_common_ii);
    }
}
