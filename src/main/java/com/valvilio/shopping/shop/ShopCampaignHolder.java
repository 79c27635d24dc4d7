/*
 * Caches a row's child views so ShopCampaignAdapter can bind data without looking them up on every
 * getView. The first call to from for a view binds the fields through ButterKnife and stores the
 * holder in the view's tag. Later calls on the same recycled view return that stored holder.
 */
package com.valvilio.shopping.shop;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.BundleProductQuantityView;
import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;

public final class ShopCampaignHolder {
    public FadeInNetworkImageView image;

    public ImageView itemNativeImage;

    public TextView onSaleSticker;

    public TextView unavailableSticker;

    public TextView bogoSticker;

    public TextView soldOutSticker;

    public TextView japanSpecificCampaignSticker;

    public TextView itemTitle;

    public TextView itemListedPrice;

    public TextView itemPrice;

    public TextView errorMessage;

    public LinearLayout infoSection;

    public RatingBar ratingBar;

    public TextView ratingCount;

    public TextView pointsLabel;

    public View pointsSection;

    public TextView pointsMultiplier;

    public BundleProductQuantityView bundleProductQuantityView;

    public ImageButton minusButton;

    public ImageButton plusButton;

    public TextView quantityValue;

    /**
     * Private so that holders come only from from, which keeps one holder per view; the tag is set
     * right after binding.
     */
    private ShopCampaignHolder(final View view) {
        ButterKnife.bind(this, view);
        view.setTag(this);
        // Guarded because image can be left null by binding; when present, a failed load shows
        // no_item.
        if (image != null) {
            image.setErrorImageResId(R.drawable.no_item);
        }
    }

    /**
     * A tag holding any other object is replaced by a new holder.
     */
    public static ShopCampaignHolder from(final View view) {
        return (view.getTag() instanceof ShopCampaignHolder)
                ? (ShopCampaignHolder) view.getTag()
                : new ShopCampaignHolder(view);
    }
}
