/*
 * Sets an ImageTileFactory.Holder's image and spacer fields from views found by id under a source
 * view, and nulls them on unbind. A repeat unbind throws because target is already cleared.
 */
package com.valvilio.shopping.shop;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;

public final class ImageTileFactory$Holder_ViewBinding implements Unbinder {
  public ImageTileFactory.Holder target;

  @UiThread
  public ImageTileFactory$Holder_ViewBinding(ImageTileFactory.Holder target, View source) {
    this.target = target;

    target.contentImage = Utils.findRequiredViewAsType(source, R.id.contentImage, "field 'contentImage'", FadeInNetworkImageView.class);
    // The spacer is fetched as a plain View, so no class check is made on it.
    target.space = Utils.findRequiredView(source, R.id.tile_space, "field 'space'");
  }

  @Override
  public void unbind() {
    ImageTileFactory.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentImage = null;
    target.space = null;
  }
}
