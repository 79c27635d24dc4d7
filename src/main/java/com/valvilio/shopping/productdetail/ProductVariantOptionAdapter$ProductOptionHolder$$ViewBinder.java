/*
 * Fills the four view fields of a ProductOptionHolder from the row view passed as source, and
 * unbind clears them again. ProductOptionHolder's constructor calls ButterKnife.bind, which uses
 * this binder for that holder type, so each new row view is bound once.
 */
package com.valvilio.shopping.productdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ProductVariantOptionAdapter$ProductOptionHolder$$ViewBinder<T extends ProductVariantOptionAdapter.ProductOptionHolder>
        implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.itemText = (TextView) ButterKnife.Finder.a( (View) finder.a(source, 2131689558, "field 'itemText'"));
        target.itemImage = (ImageView) ButterKnife.Finder.a( (View) finder.a(source, 2131689559, "field 'itemImage'"));
        target.leftCutLine =  (View) finder.a(source, 2131689560, "field 'leftCutLine'");
        target.fullLine =  (View) finder.a(source, 2131689561, "field 'fullLine'");
    }

    /**
     * Resets exactly the four fields that bind filled, so the holder no longer refers to the row's
     * views.
     */
    public void unbind(T target) {
        target.itemText = null;
        target.itemImage = null;
        target.leftCutLine = null;
        target.fullLine = null;
    }
}
