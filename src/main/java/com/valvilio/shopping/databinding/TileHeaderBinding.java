/*
 * View binding for a header tile with a label and a title text inside a linear root. inflate
 * builds the layout detached, adds it to the parent on request and calls bind. bind finds the two
 * texts by id and reuses the root itself as the row layout. A missing text raises a
 * NullPointerException naming its resource.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TileHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView titleText;

  public TileHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull LinearLayout rowLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.label = label;
    this.rowLayout = rowLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from the app's own R class, while the title id below comes from the
    // imported androidx.media R class.
    View root = inflater.inflate(com.valvilio.shopping.R.layout.tile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Only label and title are searched; rowLayout cannot be missing because it is the root passed
    // in.
    missingId: {
      id = com.valvilio.shopping.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, com.valvilio.shopping.R.id.label);
      if (label == null) {
        break missingId;
      }

      // the row layout is the root view itself
      LinearLayout rowLayout = (LinearLayout) rootView;

      // This lookup uses the title id from the imported androidx.media R class, not the app's R.
      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title);
      if (titleText == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as rowLayout, so both fields refer to the same
      // LinearLayout.
      return new TileHeaderBinding((LinearLayout) rootView, label, rowLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
