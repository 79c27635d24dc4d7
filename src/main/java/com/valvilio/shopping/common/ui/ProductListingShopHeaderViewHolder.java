/*
 * Caches the shop header's views on its view. from reuses a holder found in the view's tag or
 * creates one, which tags the view and injects its three fields.
 */
package com.valvilio.shopping.common.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public final class ProductListingShopHeaderViewHolder {
    public View marginForSearch;
    public TextView shopName;
    public ImageView shopIcon;

    private ProductListingShopHeaderViewHolder(final View view) {
        // Unlike ProductListingItemHolder, the tag is set before injection, so the view is already
        // tagged while inject runs.
        view.setTag(this);
        ButterKnife.inject(this, view);
    }


    public static ProductListingShopHeaderViewHolder from(final View view) {
        return view.getTag() instanceof ProductListingShopHeaderViewHolder ? ((ProductListingShopHeaderViewHolder) view.getTag())
                : new ProductListingShopHeaderViewHolder(view);
    }
}
