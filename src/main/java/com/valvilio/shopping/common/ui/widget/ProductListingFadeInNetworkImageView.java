/*
 * Image view for product listing tiles that loads a square, server-resized copy of a product image
 * sized from the available width and spacing, or clears the image when no URL is given.
 */
package com.valvilio.shopping.common.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.valvilio.shopping.App;
import com.valvilio.shopping.productdetail.ImageRequestBuilder;

public class ProductListingFadeInNetworkImageView extends FadeInNetworkImageView {
    /**
     * loadImage reads spacing and totalWidth, so both must be set before it is called.
     */
    public int spacing;
    public int totalWidth;

    public ProductListingFadeInNetworkImageView(Context context) {
        super(context);
    }

    /**
     * Load product image from network
     *
     * @param productImageUrl The image url of the product
     */
    public void loadImage(String productImageUrl) {
        if (!TextUtils.isEmpty(productImageUrl)) {
            // Two columns share totalWidth with three gaps: totalWidth 1080 and spacing 24 give
            // (1080 - 72) / 2 = 504, used for both width and height.
            int width = (totalWidth - 3 * spacing) / 2;
            setImageUrl(ImageRequestBuilder.getResizedImageUrl(productImageUrl, width, width),
                    App.get().getImageLoader(), true);
            // Sets the background from a fixed raw resource ID.
            setBackgroundResource(2131231411);
        } else {
            // A null or empty URL clears the image, so no earlier image stays shown.
            setImageUrl(null, null);
        }
    }

    public ProductListingFadeInNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductListingFadeInNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
