/*
 * Provides the binding base for dialog_local_more. It holds a header text, three action texts
 * (play, rename and delete) and one bindable Integer variable, type. The subclass stores type
 * through setType and uses it on each pass to decide whether the header is shown, while getType
 * reads the stored value back. Instances come from the static inflate and bind factories.
 */
package com.brinevo.orangevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brinevo.orangevideo.R;

public abstract class DialogLocalMoreBinding extends ViewDataBinding {
    /**
     * Null until set; the subclass treats null the same as 0.
     */
    @Bindable
    protected Integer mType;

    @NonNull
    public final TextView deleteButton;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView playButton;

    @NonNull
    public final TextView renameButton;

    /**
     * The parameters start with the header, unlike the field order; DialogLocalMoreBindingImpl
     * passes slots 1, 4, 2 and 3 for header, delete, play and rename.
     */
    protected DialogLocalMoreBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                     TextView headerText, TextView deleteButton,
                                     TextView playButton, TextView renameButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.headerText = headerText;
        this.playButton = playButton;
        this.renameButton = renameButton;
    }

    /**
     * An implementation has to mark the binding dirty and request a rebind, otherwise the header
     * visibility keeps its old value.
     */
    public abstract void setType(@Nullable Integer type);

    @Nullable
    public Integer getType() { return mType; }

    @NonNull
    public static DialogLocalMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLocalMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast relies on dialog_local_more producing a binding of this type.
        return (DialogLocalMoreBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_local_more, root, attachToRoot, component);
    }

    @NonNull
    public static DialogLocalMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLocalMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable DataBindingComponent component) {
        // A null parent with false returns a detached root whose top-level layout parameters are
        // not applied yet.
        return (DialogLocalMoreBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_local_more,
                null, false, component);
    }

    public static DialogLocalMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogLocalMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Expects view to be the root of an inflated dialog_local_more layout.
        return (DialogLocalMoreBinding)bind(component, view, R.layout.dialog_local_more);
    }
}
