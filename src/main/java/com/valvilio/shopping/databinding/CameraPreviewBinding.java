/*
 * View binding for the camera preview screen. inflate builds the view tree, and bind then looks up
 * each required child by id and returns a binding whose final fields point at the camera view and
 * its five image buttons. Lookup stops at the first view it cannot find and throws using that
 * view's resource name, so a partly filled binding is never returned.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;
import com.valvilio.shopping.R;

public final class CameraPreviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView gridButton;

  @NonNull
  public final ImageView switchCameraButton;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView captureButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView galleryButton;

  public CameraPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gridButton,
      @NonNull ImageView switchCameraButton, @NonNull CameraView cameraView,
      @NonNull ImageView captureButton, @NonNull ImageView closeButton,
      @NonNull ImageView galleryButton) {
    this.rootView = rootView;
    this.gridButton = gridButton;
    this.switchCameraButton = switchCameraButton;
    this.cameraView = cameraView;
    this.captureButton = captureButton;
    this.closeButton = closeButton;
    this.galleryButton = galleryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false and adds the view by hand, so bind always receives
    // the inflated layout rather than the parent. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking the result, so after a break the value left in id
    // names the view that was not found.
    missingId: {
      id = R.id.gridButton;
      ImageView gridButton = ViewBindings.findChildViewById(rootView, id);
      if (gridButton == null) {
        break missingId;
      }

      id = R.id.switchCameraButton;
      ImageView switchCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraButton == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.captureButton;
      ImageView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      // The closeButton field is bound to the view with id closeButton3.
      id = R.id.closeButton3;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.galleryButton;
      ImageView galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout, so a root of any other type fails here with a
      // ClassCastException.
      return new CameraPreviewBinding((RelativeLayout) rootView, gridButton, switchCameraButton,
          cameraView, captureButton, closeButton, galleryButton);
    }
    // getResourceName turns the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
