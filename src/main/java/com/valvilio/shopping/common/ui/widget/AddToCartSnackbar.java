/*
 * Builds a short snackbar whose message is the localized "added to cart" text led by a cart icon
 * sized to the snackbar's own font. createSnackbar makes the snackbar with an empty message and
 * styles it with a colored background and centered white text. It then reads the styled text
 * view's size and passes it to buildAddedToCartText. That method scales the icon through
 * scaleDrawable and sets it as an image span over the first of three leading spaces.
 */
package com.valvilio.shopping.common.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;
import com.valvilio.shopping.R;

/**
 * Add to cart button snackbar
 */
public class AddToCartSnackbar {

    /**
     * Resizes to a size-by-size square without filtering, so the aspect ratio is not kept; the
     * drawable must be a BitmapDrawable or the cast throws.
     */
    public static Drawable scaleDrawable(Resources resources, Drawable drawable, int size) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmap, size, size, false);
        return new BitmapDrawable(resources, bitmapResized);
    }

    @NonNull
    public static SpannableString buildAddedToCartText(Context context, float fontSize) {
        String addedToCartText = context.getString(R.string.common_added_to_cart);

        Drawable cartIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_cart_white, null);
        Drawable scaledCartIcon = scaleDrawable(context.getResources(), cartIcon, (int) fontSize);
        // ImageSpan draws inside the drawable's bounds, so without them the icon would take no
        // room.
        scaledCartIcon.setBounds(0, 0, scaledCartIcon.getIntrinsicWidth(), scaledCartIcon.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(scaledCartIcon, ImageSpan.ALIGN_BASELINE);

        // Only index 0 is replaced by the icon; the two remaining spaces leave a gap between the
        // icon and the text.
        SpannableString messageText = new SpannableString("   " + addedToCartText);
        messageText.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return messageText;
    }

    public static Snackbar createSnackbar(View view) {
        Snackbar snackbar = Snackbar.make(view,
                "",
                Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(view.getResources().getColor(R.color.bg_snackbar));
        TextView snackbarTextView = snackbar.getView().findViewById(R.id.snackbar_text);
        snackbarTextView.setTextColor(Color.WHITE);
        snackbarTextView.setGravity(Gravity.CENTER);
        snackbarTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // getTextSize is in pixels and is read after styling, so the icon height matches the font
        // actually shown.
        snackbarTextView.setText(buildAddedToCartText(view.getContext(), snackbarTextView.getTextSize()));
        return snackbar;
    }
}
