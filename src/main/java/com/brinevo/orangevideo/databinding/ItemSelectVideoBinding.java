/*
 * Binds a row of the item_select_video layout to a PlaySourceBean kept in the source field. Every
 * inflate and bind overload goes through DataBindingUtil with that layout id and casts the result
 * to this type. No views are public, and the subclass implements setSource and writes the icon and
 * name.
 */
package com.brinevo.orangevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.bean.response.PlaySourceBean;

public abstract class ItemSelectVideoBinding extends ViewDataBinding {
  /**
   * Bindable so that changes can be announced under BR.source. getSource returns null until
   * setSource runs.
   */
  @Bindable
  protected PlaySourceBean source;

  protected ItemSelectVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSource(@Nullable PlaySourceBean source);

  @Nullable
  public PlaySourceBean getSource() {
    return source;
  }

  @NonNull
  public static ItemSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // root gives the layout parameters, and attachToRoot decides whether the row is added to it.
    // The cast relies on item_select_video binding to this type.
    return (ItemSelectVideoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_select_video, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemSelectVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller attaches the root view later.
    return (ItemSelectVideoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_select_video, null, false, bindingComponent);
  }

  public static ItemSelectVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSelectVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view must come from item_select_video, because the layout id picks the binding type that
    // this cast expects.
    return (ItemSelectVideoBinding)bind(bindingComponent, view, R.layout.item_select_video);
  }
}
