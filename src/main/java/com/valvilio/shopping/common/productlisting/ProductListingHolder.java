/*
 * Caches a product row's widgets in the row view's tag, so recycled rows skip lookup. The private
 * constructor runs ButterKnife binding, stores itself as the tag and sets the image's error image.
 * from returns the cached holder when the tag already holds one, so binding happens once per view.
 */
package com.valvilio.shopping.common.productlisting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;

/**
 * A holder pattern for the product list item view to improve performance.
 */
public final class ProductListingHolder {

    public TextView bogoSticker;

    public TextView addToCartButton;

    public View addToCartContainer;

    public RatingBar ratingBar;

    public TextView ratingCount;

    public TextView variantOptions;

    public TextView errorMessage;

    public FadeInNetworkImageView itemImage;

    public ImageView itemNativeImage;

    public TextView itemPrice;

    public TextView itemListedPrice;

    public TextView adultLabel;

    public TextView pointsLabel;

    public View pointsSection;

    public TextView pointsMultiplier;

    public TextView itemTitle;

    public TextView onSaleSticker;

    public TextView japanCampaignSticker;

    public LinearLayout infoSection;

    public LinearLayout removeButton;

    public RelativeLayout shopButton;

    public TextView soldOutSticker;

    public TextView shopName;

    public FrameLayout overlayContainer;

    public ImageView overlayImage;

    public TextView overlayText;

    /**
     * Binding runs before the tag is set, so the fields are filled before any later from call can
     * return this holder.
     */
    private ProductListingHolder(View view) {
        ButterKnife.bind(this, view);
        view.setTag(this);
        // The image field is null-checked before its error image is set.
        if (itemImage != null) {
            itemImage.setErrorImageResId(2130837675);
        }
    }

    /**
     * A tag of any other type is replaced, since the constructor overwrites the view's tag.
     */
    public static ProductListingHolder from(View view) {
        ProductListingHolder viewHolder =
                (view.getTag() instanceof ProductListingHolder) ? (ProductListingHolder) view.getTag()
                        : new ProductListingHolder(view);
        return viewHolder;
    }
}
