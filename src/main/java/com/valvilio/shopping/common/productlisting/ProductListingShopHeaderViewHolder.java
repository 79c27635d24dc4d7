/*
 * Caches a shop header row's name, icon and margin views in the view's tag. from returns the
 * cached holder when present, otherwise it builds one that stores itself in the tag and binds
 * through ButterKnife.
 */
package com.valvilio.shopping.common.productlisting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * A shop header holder pattern for the product list item view to improve performance.
 */
public final class ProductListingShopHeaderViewHolder {

    public TextView shopName;
    public View marginForSearch;
    public ImageView shopIcon;

    private ProductListingShopHeaderViewHolder(View view) {
        // Here the tag is set before binding, the opposite order to ProductListingHolder.
        view.setTag(this);
        ButterKnife.bind(this, view);
    }

    public static ProductListingShopHeaderViewHolder from(View view) {
        return (view.getTag() instanceof ProductListingShopHeaderViewHolder)
                ? (ProductListingShopHeaderViewHolder) view.getTag()
                : new ProductListingShopHeaderViewHolder(view);
    }
}
