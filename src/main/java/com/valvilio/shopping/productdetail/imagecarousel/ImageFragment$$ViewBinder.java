/*
 * Binds the fragment's image field to the FadeInNetworkImageView with id image, looked up from the
 * source, and sets the field back to null on unbind so the fragment releases the view.
 */
package com.valvilio.shopping.productdetail.imagecarousel;

import android.view.View;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;

public class ImageFragment$$ViewBinder<T extends ImageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.image = (FadeInNetworkImageView) ButterKnife.Finder.a((View) finder.a(source, R.id.image, "field 'image'"));
  }

  @Override public void unbind(T target) {
    target.image = null;
  }
}
