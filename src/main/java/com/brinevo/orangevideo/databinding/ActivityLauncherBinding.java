/*
 * Exposes the launcher screen's one container and two ways to get its binding: inflating
 * R.layout.activity_launcher, or binding an existing view of that layout. The concrete subclass
 * supplies the container through the protected constructor. No variables are declared, so callers
 * put content into splashContainer themselves.
 */
package com.brinevo.orangevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brinevo.orangevideo.R;

/**
 * Base binding for R.layout.activity_launcher: the container the splash ad view is put in.
 */
public abstract class ActivityLauncherBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout splashContainer;

    /**
     * The generated subclass calls this with 0 observed fields.
     */
    protected ActivityLauncherBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                      FrameLayout splashContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashContainer = splashContainer;
    }

    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityLauncherBinding) DataBindingUtil.inflate(inflater, R.layout.activity_launcher, root, attachToRoot);
    }

    /**
     * view must be the root of an already inflated launcher layout.
     */
    public static ActivityLauncherBinding bind(@NonNull View view) {
        return (ActivityLauncherBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_launcher);
    }
}
