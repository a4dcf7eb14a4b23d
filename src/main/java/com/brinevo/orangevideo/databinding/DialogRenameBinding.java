/*
 * Provides the typed binding base for dialog_rename, exposing a text input plus cancel and confirm
 * texts. Instances come from the static factories, which inflate or bind via DataBindingUtil and
 * cast to this type. A concrete subclass supplies the found views to the constructor, which stores
 * each one in its matching field.
 */
package com.brinevo.orangevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brinevo.orangevideo.R;

public abstract class DialogRenameBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final EditText etRename;

    @NonNull
    public final TextView tvConfirm;

    /**
     * The input comes first, before cancel and confirm, unlike the field order; the two TextViews
     * share a type, so swapping them would compile unnoticed.
     */
    protected DialogRenameBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                  EditText nameInput, TextView cancelButton, TextView confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = cancelButton;
        this.etRename = nameInput;
        this.tvConfirm = confirmButton;
    }

    @NonNull
    public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast relies on dialog_rename producing a binding of this type.
        return (DialogRenameBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_rename, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable DataBindingComponent component) {
        // A null parent with false gives a detached root; its top-level layout parameters are
        // applied only once a parent adds it.
        return (DialogRenameBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_rename,
                null, false, component);
    }

    public static DialogRenameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogRenameBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Expects view to be the root of an inflated dialog_rename layout.
        return (DialogRenameBinding)bind(component, view, R.layout.dialog_rename);
    }
}
