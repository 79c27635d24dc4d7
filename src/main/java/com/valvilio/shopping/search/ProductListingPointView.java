package com.valvilio.shopping.search;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.valvilio.shopping.R;

public class ProductListingPointView extends RelativeLayout {

    public final TextView secondaryPointValue;
    public final TextView primaryPointValue;

    public ProductListingPointView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflated without attaching, then added explicitly so the lookups run against this
        // inflated root.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_product_listing_point, this, false);
        addView(relativeLayout);
        // viewId holds the ID of the view currently looked up, reported if it is missing
        int viewId = R.id.primary_point_value;
        TextView primaryPointText = (TextView) ViewBindings.findChildViewById(relativeLayout, viewId);
        if (primaryPointText != null) {
            viewId = R.id.secondary_point_value;
            TextView secondaryPointText = (TextView) ViewBindings.findChildViewById(relativeLayout, viewId);
            if (secondaryPointText != null) {
                viewId = 2131297178;
                // The image view is only checked for presence, not kept.
                if (((ImageView) ViewBindings.findChildViewById(relativeLayout, viewId)) != null) {
                    this.secondaryPointValue = secondaryPointText;
                    this.primaryPointValue = primaryPointText;
                    return;
                }
            }
        }
        // Reached when any of the three views is missing; viewId names whichever lookup failed, so the
        // error message gives that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(relativeLayout.getResources().getResourceName(viewId)));
    }
}
