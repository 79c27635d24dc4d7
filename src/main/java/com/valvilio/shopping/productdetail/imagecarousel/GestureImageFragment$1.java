/*
 * Receives the result of a Volley image request for a gesture image fragment and writes it into
 * that fragment's imageView and progress indicator.
 */
package com.valvilio.shopping.productdetail.imagecarousel;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import com.valvilio.shopping.R;

class GestureImageFragment$1 implements ImageLoader.ImageListener {
  final GestureImageFragment fragment;

  GestureImageFragment$1(GestureImageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
    // A null bitmap leaves the image as it is, but the progress indicator below is hidden anyway.
    if (response.getBitmap() != null) {
      // A 1x1 bitmap means there is no real image, show the placeholder instead
      if ((response.getBitmap().getHeight() == 1) && (response.getBitmap().getWidth() == 1)) {
        fragment.imageView.setImageResource(R.drawable.placeholder_pdp);
      } else {
        fragment.imageView.setImageBitmap(response.getBitmap());
      }
    }
    fragment.progressIndicator.hide();
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    // Errors show the same placeholder that is used for 1x1 bitmaps.
    fragment.imageView.setImageResource(R.drawable.placeholder_pdp);
  }
}
