/*
 * Binds one row of the item_local_video layout to a LocalVideoBean kept in the local field. Every
 * static inflate and bind overload ends in DataBindingUtil with that layout id and casts the
 * result to this type. The subclass implements setLocal and fills the text views. Callers use the
 * four public view references directly, for example to wire the check box or the more button.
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

public abstract class ItemLocalVideoBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final RoundedImageView thumbImage;

  @NonNull
  public final TextView sizeText;

  /**
   * Marked bindable so that the setter can announce a change under the BR.local id. It stays null
   * until a bean is set, so getLocal can return null.
   */
  @Bindable
  protected LocalVideoBean local;

  /**
   * The subclass has already found these views in the inflated tree. _localFieldCount tells the
   * base class how many observable fields to watch.
   */
  protected ItemLocalVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ImageView moreImage, RoundedImageView thumbImage, TextView sizeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.moreImage = moreImage;
    this.thumbImage = thumbImage;
    this.sizeText = sizeText;
  }

  public abstract void setLocal(@Nullable LocalVideoBean local);

  @Nullable
  public LocalVideoBean getLocal() {
    return local;
  }

  @NonNull
  public static ItemLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // root supplies the layout parameters, and when attachToRoot is true the row is also added to
    // it. The cast holds because item_local_video binds to this type.
    return (ItemLocalVideoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_local_video, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so no parent layout parameters are applied and the caller must
    // attach the root view itself.
    return (ItemLocalVideoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_local_video, null, false, bindingComponent);
  }

  public static ItemLocalVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLocalVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view must come from item_local_video, because the layout id decides which binding is
    // built and the cast expects this one.
    return (ItemLocalVideoBinding)bind(bindingComponent, view, R.layout.item_local_video);
  }
}
