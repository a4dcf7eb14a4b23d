/*
 * Binds a row of the item_search_video layout to a VideoBean kept in the video field. All inflate
 * and bind overloads go through DataBindingUtil with that layout id and cast the result to this
 * type. Only the thumbnail and name views are public. The subclass implements setVideo and fills
 * every view.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.bean.response.VideoBean;

public abstract class ItemSearchVideoBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView thumbImage;

  @NonNull
  public final TextView nameText;

  /**
   * Bindable so that changes can be announced under BR.video. It is null until setVideo runs.
   */
  @Bindable
  protected VideoBean video;

  /**
   * thumbImage and nameText are found by the subclass among the bound views.
   */
  protected ItemSearchVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView thumbImage, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbImage = thumbImage;
    this.nameText = nameText;
  }

  public abstract void setVideo(@Nullable VideoBean video);

  @Nullable
  public VideoBean getVideo() {
    return video;
  }

  @NonNull
  public static ItemSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // root provides the layout parameters, and attachToRoot controls whether the row is added to
    // it. The cast relies on item_search_video binding to this type.
    return (ItemSearchVideoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_search_video, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemSearchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached, with a null parent, so the caller attaches the view.
    return (ItemSearchVideoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_search_video, null, false, bindingComponent);
  }

  public static ItemSearchVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSearchVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view must come from item_search_video, because the layout id selects the binding type
    // that the cast expects.
    return (ItemSearchVideoBinding)bind(bindingComponent, view, R.layout.item_search_video);
  }
}
