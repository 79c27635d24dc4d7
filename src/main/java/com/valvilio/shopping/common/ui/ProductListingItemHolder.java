/*
 * Caches the views of one product list item on that item view. from returns the holder already
 * stored as the view's tag, or builds one that injects its public view fields and stores itself as
 * the tag. Callers then read and write those fields directly.
 */
package com.valvilio.shopping.common.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;

public final class ProductListingItemHolder {
    public FadeInNetworkImageView itemImage;
    public ImageView itemNativeImage;
    public TextView onSaleSticker;
    public TextView soldOutSticker;
    public TextView japanSpecificCampaignSticker;
    public TextView itemTitle;
    public View titleBox;
    public TextView adultLabel;
    public TextView itemListedPrice;
    public TextView itemPrice;
    public TextView shopName;
    public LinearLayout shopButton;
    public TextView errorMessage;
    public LinearLayout infoSection;
    public LinearLayout deleteSection;
    public RatingBar ratingBar;
    public TextView ratingCount;
    public TextView pointsLabel;
    public View pointsSection;
    public TextView pointsMultiplier;
    public TextView variantOptions;
    public View buttonAddToCartContainer;
    public TextView buttonAddToCart;

    private ProductListingItemHolder(final View itemView) {
        ButterKnife.inject(this, itemView);
        // Storing the holder as the tag lets later from calls on the same view return it without
        // another lookup pass.
        itemView.setTag(this);

        // The null check keeps a null itemImage from causing a NullPointerException; otherwise the
        // view gets default_errorimg as its error image.
        if (itemImage != null) {
            itemImage.setErrorImageResId(R.drawable.default_errorimg);
        }
    }

    public static ProductListingItemHolder from(final View itemView) {
        // A tag of any other type is replaced, because the new holder sets itself as the tag.
        return itemView.getTag() instanceof ProductListingItemHolder ? (ProductListingItemHolder) itemView.getTag()
                : new ProductListingItemHolder(itemView);
    }
}
