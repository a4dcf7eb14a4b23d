/*
 * Provides the typed binding base for back_title_layout, exposing a back icon, a right-hand text
 * and the title text. Instances come from the static factories, which inflate or bind through
 * DataBindingUtil and cast to this type. An instance is also created as a nested binding when
 * another layout, such as activity_title_h5, includes this one.
 */
package com.brinevo.orangevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brinevo.orangevideo.R;

public abstract class BackTitleLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    /**
     * The parameters run back icon, right text, title text. The right and title views share a
     * type, so swapping them would compile unnoticed; BackTitleLayoutBindingImpl passes slots 1, 3
     * and 2 in this order.
     */
    protected BackTitleLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                     ImageView backButton, TextView rightText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = backButton;
        this.tvRight = rightText;
        this.tvTitle = titleText;
    }

    @NonNull
    public static BackTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BackTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast relies on back_title_layout producing a binding of this type.
        return (BackTitleLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.back_title_layout, root, attachToRoot, component);
    }

    @NonNull
    public static BackTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BackTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable DataBindingComponent component) {
        // With a null parent and false, the root comes back detached and its top-level layout
        // parameters are not applied.
        return (BackTitleLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.back_title_layout,
                null, false, component);
    }

    public static BackTitleLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BackTitleLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Expects view to be the root of an inflated back_title_layout.
        return (BackTitleLayoutBinding)bind(component, view, R.layout.back_title_layout);
    }
}
