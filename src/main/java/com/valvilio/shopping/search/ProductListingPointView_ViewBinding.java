/*
 * Binds the three points views of a ProductListingPointView to views found by id under a source
 * view, and sets them back to null on unbind. The constructor must run on the UI thread. Each
 * lookup throws if its id is missing or the view has a different class.
 */
package com.valvilio.shopping.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvilio.shopping.R;

public class ProductListingPointView_ViewBinding implements Unbinder {
    public ProductListingPointView target;

    @UiThread
    public ProductListingPointView_ViewBinding(ProductListingPointView target, View source) {
        this.target = target;

        target.pointsMultiplier = Utils.findRequiredViewAsType(source, R.id.pointsMultiplier, "field 'pointsMultiplier'", TextView.class);
        target.pointsLabel = Utils.findRequiredViewAsType(source, R.id.pointsLabel, "field 'pointsLabel'", TextView.class);
        target.pointsImageView = Utils.findRequiredViewAsType(source, R.id.pointsImageView, "field 'pointsImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductListingPointView target = this.target;
        // Clearing target before the fields means a second unbind finds null and throws, so each
        // binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pointsMultiplier = null;
        target.pointsLabel = null;
        target.pointsImageView = null;
    }
}
