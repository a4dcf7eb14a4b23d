/*
 * Provides the typed binding for the activity_title_h5 layout. It holds a title bar, which is an
 * included layout with its own nested binding, and a WebView from the Tencent smtt SDK. A concrete
 * subclass finds the views and passes them to the constructor. Callers get an instance only
 * through the static inflate or bind factories, which resolve the layout through DataBindingUtil
 * and cast the result back to this type.
 */
package com.brinevo.orangevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.smtt.sdk.WebView;
import com.brinevo.orangevideo.R;

public abstract class ActivityTitleH5Binding extends ViewDataBinding {
    @NonNull
    public final BackTitleLayoutBinding backTitleLayout;

    @NonNull
    public final WebView webView;

    /**
     * Both view arguments end up in final NonNull fields, so neither may be null; _localFieldCount
     * sizes the base class's table of observed fields.
     */
    protected ActivityTitleH5Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                     BackTitleLayoutBinding backTitleLayout, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backTitleLayout = backTitleLayout;
        // Registers the title binding as contained by this one, so its rebinds run inside this
        // binding's pass rather than on their own.
        setContainedBinding(this.backTitleLayout);
        this.webView = webView;
    }

    @NonNull
    public static ActivityTitleH5Binding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTitleH5Binding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast relies on the layout resource producing a binding of this type.
        return (ActivityTitleH5Binding)DataBindingUtil.inflate(inflater, R.layout.activity_title_h5, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTitleH5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTitleH5Binding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable DataBindingComponent component) {
        // With a null parent and false, the returned root is detached, and layout parameters
        // declared on its top element are not applied until a parent adds it.
        return (ActivityTitleH5Binding)DataBindingUtil.inflate(inflater, R.layout.activity_title_h5,
                null, false, component);
    }

    public static ActivityTitleH5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTitleH5Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Uses ViewDataBinding's static bind; the view is expected to be the root of an inflated
        // activity_title_h5 layout.
        return (ActivityTitleH5Binding)bind(component, view, R.layout.activity_title_h5);
    }
}
