/*
 * View binding for a linear tile holding a spacer and a network image view. inflate builds the
 * layout detached, adds it to the parent only when asked, then calls bind. bind looks up both
 * children by id and wraps them with the root, and a missing child aborts with a
 * NullPointerException naming the absent id.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;

public final class TileContentImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FadeInNetworkImageView image;

  @NonNull
  public final Space spacer;

  public TileContentImageBinding(@NonNull LinearLayout rootView,
      @NonNull Space spacer, @NonNull FadeInNetworkImageView image) {
    this.rootView = rootView;
    this.image = image;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the inflated root rather than the parent,
    // which bind needs as its LinearLayout root; attaching is done by hand afterwards.
    View root = inflater.inflate(2131493195, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileContentImageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first id not found; the spacer
    // is checked before the image, and a missing spacer means the image is never searched.
    missingId: {
      id = 2131297372;
      Space spacer = ViewBindings.findChildViewById(rootView, 2131297372);
      if (spacer == null) {
        break missingId;
      }

      id = 2131297527;
      FadeInNetworkImageView image = ViewBindings.findChildViewById(rootView, 2131297527);
      if (image == null) {
        break missingId;
      }

      return new TileContentImageBinding((LinearLayout) rootView, spacer, image);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message;
    // it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
