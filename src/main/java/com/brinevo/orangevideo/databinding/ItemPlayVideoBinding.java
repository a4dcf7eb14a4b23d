/*
 * Binds one row of the item_play_video layout to a LocalVideoBean kept in the video field. Every
 * static inflate and bind overload goes through DataBindingUtil with that layout id and casts the
 * result to this type. The subclass implements setVideo and fills the texts. Callers use the four
 * public views directly, such as the check box and the more button.
 */
package com.brinevo.orangevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.brinevo.orangevideo.bean.response.LocalVideoBean;

public abstract class ItemPlayVideoBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final RoundedImageView thumbImage;

  @NonNull
  public final TextView sizeText;

  /**
   * Bindable so that changes can be announced under BR.video. It is null until setVideo runs, and
   * getVideo returns it as it is.
   */
  @Bindable
  protected LocalVideoBean video;

  /**
   * Receives views that the subclass has already found in the tree. _localFieldCount is the number
   * of observable fields the base class watches.
   */
  protected ItemPlayVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ImageView moreImage, RoundedImageView thumbImage, TextView sizeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.moreImage = moreImage;
    this.thumbImage = thumbImage;
    this.sizeText = sizeText;
  }

  public abstract void setVideo(@Nullable LocalVideoBean video);

  @Nullable
  public LocalVideoBean getVideo() {
    return video;
  }

  @NonNull
  public static ItemPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // root provides the layout parameters, and attachToRoot decides whether the row is also added
    // to it. The cast relies on item_play_video binding to this type.
    return (ItemPlayVideoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_play_video, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the caller attaches the root view later and no parent layout
    // parameters apply.
    return (ItemPlayVideoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_play_video, null, false, bindingComponent);
  }

  public static ItemPlayVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPlayVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view must have been inflated from item_play_video, because the layout id picks the
    // binding type that the cast expects.
    return (ItemPlayVideoBinding)bind(bindingComponent, view, R.layout.item_play_video);
  }
}
