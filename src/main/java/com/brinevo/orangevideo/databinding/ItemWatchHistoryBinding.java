/*
 * Typed access to the item_watch_history layout: it exposes the cover, check icon and title views
 * and one bindable VideoBean. The static factories inflate that layout or bind an existing view of
 * it. DataBindingUtil returns the generated subclass, which fills the views once a video is set.
 */
package com.brinevo.orangevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.bean.response.VideoBean;

public abstract class ItemWatchHistoryBinding extends ViewDataBinding {
  /**
   * Filled from bindings[2] by the subclass. The watch-time TextView is not public here; only the
   * subclass holds it.
   */
  @NonNull
  public final RoundedImageView cover;

  /**
   * Filled from bindings[1]. Its drawable changes with the video's check state.
   */
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView title;

  /**
   * The bean last given to setVideo, read during each rebind. getVideo returns it, or null before
   * any set.
   */
  @Bindable
  protected VideoBean video;

  protected ItemWatchHistoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView cover, ImageView checkIcon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.checkIcon = checkIcon;
    this.title = title;
  }

  public abstract void setVideo(@Nullable VideoBean video);

  @Nullable
  public VideoBean getVideo() {
    return video;
  }

  @NonNull
  public static ItemWatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemWatchHistoryBinding>inflate(inflater, R.layout.item_watch_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a
    // container.
    return DataBindingUtil.<ItemWatchHistoryBinding>inflate(inflater, R.layout.item_watch_history, null, false, component);
  }

  public static ItemWatchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemWatchHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view came from item_watch_history.
    return (ItemWatchHistoryBinding)bind(component, view, R.layout.item_watch_history);
  }
}
