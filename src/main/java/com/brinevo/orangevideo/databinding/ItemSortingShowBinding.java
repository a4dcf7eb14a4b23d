/*
 * Typed access to the item_sorting_show layout: it holds the row's LinearLayout and one bindable
 * TabBean, and its static factories either inflate that layout or attach to an existing view of
 * it. Each factory hands off to DataBindingUtil, which builds the generated subclass that updates
 * the views. Callers then supply the data through setTab.
 */
package com.brinevo.orangevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.bean.response.TabBean;

public abstract class ItemSortingShowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Holds the bean last passed to setTab. The subclass reads it during each rebind, and getTab
   * returns this same reference, or null before any set.
   */
  @Bindable
  protected TabBean tab;

  protected ItemSortingShowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  public abstract void setTab(@Nullable TabBean tab);

  @Nullable
  public TabBean getTab() {
    return tab;
  }

  @NonNull
  public static ItemSortingShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSortingShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemSortingShowBinding>inflate(inflater, R.layout.item_sorting_show, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSortingShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSortingShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemSortingShowBinding>inflate(inflater, R.layout.item_sorting_show, null, false, component);
  }

  public static ItemSortingShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from item_sorting_show.
   */
  public static ItemSortingShowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemSortingShowBinding)bind(component, view, R.layout.item_sorting_show);
  }
}
