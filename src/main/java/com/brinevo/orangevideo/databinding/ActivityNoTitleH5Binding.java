/*
 * Keeps the back button and web view of the title-less web page screen, and creates its binding
 * through DataBindingUtil for R.layout.activity_no_title_h5. The subclass finds both views by id
 * and passes them to the protected constructor, after which the fields never change. Loading pages
 * and handling the back button are left to the caller.
 */
package com.brinevo.orangevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.smtt.sdk.WebView;
import com.brinevo.orangevideo.R;

/**
 * Base binding for R.layout.activity_no_title_h5: a full-screen WebView from the Tencent SDK with
 * a back button over it.
 */
public abstract class ActivityNoTitleH5Binding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final WebView web;

    /**
     * The subclass passes 0 for _localFieldCount because the layout observes nothing.
     */
    protected ActivityNoTitleH5Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                       ImageView ivBack, WebView web) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.web = web;
    }

    /**
     * The caller decides whether the views join root right away.
     */
    @NonNull
    public static ActivityNoTitleH5Binding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityNoTitleH5Binding) DataBindingUtil.inflate(inflater, R.layout.activity_no_title_h5, root, attachToRoot);
    }

    public static ActivityNoTitleH5Binding bind(@NonNull View view) {
        return (ActivityNoTitleH5Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_no_title_h5);
    }
}
