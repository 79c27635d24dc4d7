/*
 * View binding for an overview tile made of eight LinearLayout rows, one label and eight value
 * TextViews. inflate only produces the detached root, attaches it when asked and calls bind. bind
 * resolves all seventeen children by id in a fixed sequence, from label1 and row1 down to value8
 * and row8, and passes them with the root to the constructor. Each bind call returns a new binding
 * over the given tree and keeps no state between calls. The first child that cannot be found stops
 * the sequence and raises a NullPointerException naming that child's resource.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvilio.shopping.R;

public final class TileContentShopOverviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final TextView value1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final TextView value2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final TextView value3;

  @NonNull
  public final TextView value4;

  @NonNull
  public final TextView value5;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final TextView value6;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final TextView value7;

  @NonNull
  public final LinearLayout row6;

  /**
   * Despite its numbered name, this field is filled from the view whose id is infoLayout.
   */
  @NonNull
  public final LinearLayout row7;

  @NonNull
  public final TextView value8;

  @NonNull
  public final LinearLayout row8;

  /**
   * The parameter order follows the lookup order in bind rather than a strict row-then-value
   * pattern: value3, value4 and value5 come back to back before row4, and row6 and row7 both
   * precede value8.
   */
  public TileContentShopOverviewBinding(@NonNull LinearLayout rootView, @NonNull TextView label1,
      @NonNull LinearLayout row1, @NonNull TextView value1, @NonNull LinearLayout row2,
      @NonNull TextView value2, @NonNull LinearLayout row3, @NonNull TextView value3,
      @NonNull TextView value4, @NonNull TextView value5, @NonNull LinearLayout row4,
      @NonNull TextView value6, @NonNull LinearLayout row5, @NonNull TextView value7,
      @NonNull LinearLayout row6, @NonNull LinearLayout row7, @NonNull TextView value8,
      @NonNull LinearLayout row8) {
    this.rootView = rootView;
    this.label1 = label1;
    this.row1 = row1;
    this.value1 = value1;
    this.row2 = row2;
    this.value2 = value2;
    this.row3 = row3;
    this.value3 = value3;
    this.value4 = value4;
    this.value5 = value5;
    this.row4 = row4;
    this.value6 = value6;
    this.row5 = row5;
    this.value7 = value7;
    this.row6 = row6;
    this.row7 = row7;
    this.value8 = value8;
    this.row8 = row8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileContentShopOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the tile root itself, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.tile_content_shop_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileContentShopOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id precedes its lookup, so after any break the exception names exactly
    // the child that was not found, and children later in the sequence are never looked up.
    missingId: {
      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, R.id.label1);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, R.id.row1);
      if (row1 == null) {
        break missingId;
      }

      // Example: if label1 and row1 exist but value1 does not, the block exits with id equal to
      // R.id.value1, and the search stops before row2.
      id = R.id.value1;
      TextView value1 = ViewBindings.findChildViewById(rootView, R.id.value1);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, R.id.row2);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.value2;
      TextView value2 = ViewBindings.findChildViewById(rootView, R.id.value2);
      if (value2 == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, R.id.row3);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.value3;
      TextView value3 = ViewBindings.findChildViewById(rootView, R.id.value3);
      if (value3 == null) {
        break missingId;
      }

      // value4 and value5 are looked up directly after value3 with no row id between them, so they
      // are not paired with their own rows here.
      id = R.id.value4;
      TextView value4 = ViewBindings.findChildViewById(rootView, R.id.value4);
      if (value4 == null) {
        break missingId;
      }

      id = R.id.value5;
      TextView value5 = ViewBindings.findChildViewById(rootView, R.id.value5);
      if (value5 == null) {
        break missingId;
      }

      id = R.id.row4;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, R.id.row4);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.value6;
      TextView value6 = ViewBindings.findChildViewById(rootView, R.id.value6);
      if (value6 == null) {
        break missingId;
      }

      id = R.id.row5;
      LinearLayout row5 = ViewBindings.findChildViewById(rootView, R.id.row5);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.value7;
      TextView value7 = ViewBindings.findChildViewById(rootView, R.id.value7);
      if (value7 == null) {
        break missingId;
      }

      id = R.id.row6;
      LinearLayout row6 = ViewBindings.findChildViewById(rootView, R.id.row6);
      if (row6 == null) {
        break missingId;
      }

      // The row7 local comes from the infoLayout id; the link between this field and that id is
      // fixed only by this line.
      id = R.id.infoLayout;
      LinearLayout row7 = ViewBindings.findChildViewById(rootView, R.id.infoLayout);
      if (row7 == null) {
        break missingId;
      }

      id = R.id.value8;
      TextView value8 = ViewBindings.findChildViewById(rootView, R.id.value8);
      if (value8 == null) {
        break missingId;
      }

      id = R.id.row8;
      LinearLayout row8 = ViewBindings.findChildViewById(rootView, R.id.row8);
      if (row8 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; swapping two of the same type,
      // such as value3 and value4, still compiles but wires the wrong views.
      return new TileContentShopOverviewBinding((LinearLayout) rootView, label1, row1, value1,
          row2, value2, row3, value3, value4, value5, row4, value6, row5, value7, row6, row7, value8,
          row8);
    }
    // getResourceName converts the failing id into its full resource name; successful binds never
    // reach this code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
