package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ortiz.touchview.TouchImageView;

import com.valvilio.shopping.R;

/**
 * Layout of the image preview dialog: the zoomable image and its close button.
 */
public abstract class DialogFragmentImagePreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TouchImageView previewImage;

  @Nullable
  protected String mImageUrl;

  protected DialogFragmentImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton,
      TouchImageView previewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.previewImage = previewImage;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  @NonNull
  public static DialogFragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentImagePreviewBinding>inflateInternal(inflater, R.layout.dialog_fragment_image_preview, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentImagePreviewBinding>inflateInternal(inflater, R.layout.dialog_fragment_image_preview, null, false, component);
  }

  public static DialogFragmentImagePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogFragmentImagePreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFragmentImagePreviewBinding) bind(component, view, R.layout.dialog_fragment_image_preview);
  }
}
