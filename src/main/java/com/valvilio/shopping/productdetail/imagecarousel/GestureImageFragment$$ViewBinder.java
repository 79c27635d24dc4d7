/*
 * Binds the fragment's imageView field to the view with id imageView, looked up from the source,
 * and sets the field back to null on unbind so the fragment drops the view.
 */
package com.valvilio.shopping.productdetail.imagecarousel;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;

public class GestureImageFragment$$ViewBinder<T extends GestureImageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imageView = (ImageView) ButterKnife.Finder.a((View) finder.a(source, R.id.imageView, "field 'mImageView'"));
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
