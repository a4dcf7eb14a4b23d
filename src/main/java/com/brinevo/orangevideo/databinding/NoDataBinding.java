/*
 * Typed access to the no_data layout: it exposes an icon, a text view and the root LinearLayout,
 * plus one bindable EmptyBean. The static factories inflate the layout or bind an existing view of
 * it through DataBindingUtil. That returns the generated subclass, which turns the bean's two int
 * values into the icon and the message.
 */
package com.brinevo.orangevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.bean.EmptyBean;

public abstract class NoDataBinding extends ViewDataBinding {
  /**
   * Filled from bindings[1] by the subclass.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Filled from bindings[0], the LinearLayout at the top of the layout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView emptyText;

  /**
   * The bean last given to setEmptyBean, read on each rebind. getEmptyBean returns it, or null
   * before any set.
   */
  @Bindable
  protected EmptyBean emptyBean;

  protected NoDataBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout root, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.root = root;
    this.emptyText = emptyText;
  }

  public abstract void setEmptyBean(@Nullable EmptyBean emptyBean);

  @Nullable
  public EmptyBean getEmptyBean() {
    return emptyBean;
  }

  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<NoDataBinding>inflate(inflater, R.layout.no_data, root, attachToRoot, component);
  }

  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with a null parent and without attaching, so the caller adds getRoot() to a
    // container.
    return DataBindingUtil.<NoDataBinding>inflate(inflater, R.layout.no_data, null, false, component);
  }

  public static NoDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static NoDataBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view came from no_data.
    return (NoDataBinding)bind(component, view, R.layout.no_data);
  }
}
