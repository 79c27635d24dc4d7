/*
 * Sets a TileRowHolder's left and right cell views and its footer spacer from views found by id
 * under a row view, and nulls them on unbind. A repeat unbind throws.
 */
package com.valvilio.shopping.shop;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvilio.shopping.R;

public final class SearchItemTileFactory$TileRowHolder_ViewBinding implements Unbinder {
  public SearchItemTileFactory.TileRowHolder target;

  @UiThread
  public SearchItemTileFactory$TileRowHolder_ViewBinding(SearchItemTileFactory.TileRowHolder target,
      View source) {
    this.target = target;

    // All three are fetched as plain Views; TileRowHolder then wraps right and left in their own
    // cell holders.
    target.right = Utils.findRequiredView(source, R.id.right, "field 'right'");
    target.left = Utils.findRequiredView(source, R.id.left, "field 'left'");
    target.footerSpace = Utils.findRequiredView(source, R.id.footer_space, "field 'footerSpace'");
  }

  @Override
  public void unbind() {
    SearchItemTileFactory.TileRowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right = null;
    target.left = null;
    target.footerSpace = null;
  }
}
