/*
 * Provides the typed binding base for dialog_get_local_video, exposing four TextViews: cancel,
 * confirm, content and hint. Instances come only from the static inflate or bind factories, which
 * resolve the layout through DataBindingUtil and cast to this type. The subclass passes the views
 * to the constructor, which stores each one in its matching field.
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

public abstract class DialogGetLocalVideoBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvHint;

    /**
     * Parameters run cancel, confirm, content, hint, all TextViews, so a swap compiles unnoticed;
     * DialogGetLocalVideoBindingImpl passes slots 3, 4, 2 and 1.
     */
    protected DialogGetLocalVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                         TextView cancelButton, TextView confirmButton, TextView contentText, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = cancelButton;
        this.tvConfirm = confirmButton;
        this.tvContent = contentText;
        this.tvHint = hintText;
    }

    @NonNull
    public static DialogGetLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component when none is supplied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogGetLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast relies on dialog_get_local_video producing a binding of this type.
        return (DialogGetLocalVideoBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_get_local_video, root, attachToRoot, component);
    }

    @NonNull
    public static DialogGetLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogGetLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable DataBindingComponent component) {
        // A null parent with false returns a detached root whose top-level layout parameters are
        // not applied yet.
        return (DialogGetLocalVideoBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_get_local_video,
                null, false, component);
    }

    public static DialogGetLocalVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogGetLocalVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Expects view to be the root of an inflated dialog_get_local_video layout.
        return (DialogGetLocalVideoBinding)bind(component, view, R.layout.dialog_get_local_video);
    }
}
