/*
 * View binding for a tile with four option rows, each a RelativeLayout. inflate creates the layout
 * detached from the parent, adds it only when asked, and delegates to bind. bind finds the four
 * rows by id and builds the binding around the root LinearLayout. Lookups run in the order four,
 * one, three, two, and the first that returns null ends the search with a NullPointerException
 * carrying that id's resource name.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvilio.shopping.R;

public final class TileContentShopOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout optionFour;

  @NonNull
  public final RelativeLayout optionOne;

  @NonNull
  public final RelativeLayout optionThree;

  @NonNull
  public final RelativeLayout optionTwo;

  public TileContentShopOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout optionFour, @NonNull RelativeLayout optionOne,
      @NonNull RelativeLayout optionThree, @NonNull RelativeLayout optionTwo) {
    this.rootView = rootView;
    this.optionFour = optionFour;
    this.optionOne = optionOne;
    this.optionThree = optionThree;
    this.optionTwo = optionTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileContentShopOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the return value the tile root itself, which bind casts to
    // LinearLayout; the optional addView afterwards attaches it.
    View root = inflater.inflate(R.layout.tile_content_shop_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileContentShopOptionsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it names the missing view. For
    // example, if optionFour exists but optionOne does not, id equals R.id.optionOne, and
    // optionThree and optionTwo are never searched.
    missingId: {
      id = R.id.optionFour;
      RelativeLayout optionFour = ViewBindings.findChildViewById(rootView, R.id.optionFour);
      if (optionFour == null) {
        break missingId;
      }

      id = R.id.optionOne;
      RelativeLayout optionOne = ViewBindings.findChildViewById(rootView, R.id.optionOne);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.optionThree;
      RelativeLayout optionThree = ViewBindings.findChildViewById(rootView, R.id.optionThree);
      if (optionThree == null) {
        break missingId;
      }

      id = R.id.optionTwo;
      RelativeLayout optionTwo = ViewBindings.findChildViewById(rootView, R.id.optionTwo);
      if (optionTwo == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; a root of another type
      // fails with ClassCastException rather than the missing-view exception.
      return new TileContentShopOptionsBinding((LinearLayout) rootView, optionFour, optionOne,
          optionThree, optionTwo);
    }
    // The resource name is resolved only here, after some lookup returned null, and becomes part
    // of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
