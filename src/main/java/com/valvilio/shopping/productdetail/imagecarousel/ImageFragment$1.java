/*
 * Opens GestureImageActivity for the tapped carousel image, passing its URL, position and the full
 * URL list.
 */
package com.valvilio.shopping.productdetail.imagecarousel;

import android.content.Intent;
import android.view.View;

class ImageFragment$1 implements View.OnClickListener {
  final ImageFragment fragment;

  ImageFragment$1(ImageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(fragment.getActivity().getApplicationContext(), GestureImageActivity.class);
    // NEW_TASK is required because the start goes through the application context rather than an
    // activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("image", fragment.imageUrl);
    intent.putExtra("CURRENT_POSITION", fragment.position);
    intent.putStringArrayListExtra("allImageUrls", fragment.allImageUrls);
    fragment.getActivity().getApplicationContext().startActivity(intent);
  }
}
