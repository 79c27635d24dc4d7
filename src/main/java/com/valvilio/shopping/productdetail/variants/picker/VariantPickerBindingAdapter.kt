/*
 * Data-binding adapters that draw one min/max pair of a DisplayPrice into a TextView through
 * PriceTextFormatter.buildPriceSpan, each with its own text sizes. When the price is null, the
 * current and lowest price adapters leave the view as it is, while the original-price adapter
 * clears the text.
 */
package com.valvilio.shopping.productdetail.variants.picker

import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.bookmark2.PriceTextFormatter

object VariantPickerBindingAdapter {
    @BindingAdapter("setItemPrice")
    @JvmStatic
    fun setItemPrice(view: TextView, price: DisplayPrice?) {
        // A null price skips the update, so a reused view keeps its earlier text.
        price?.let {
            view.text = PriceTextFormatter.buildPriceSpan(
                view.context,
                it.minPrice,
                it.maxPrice,
                18.0f,
                null
            )
        }
    }

    @BindingAdapter("setLowestPrice")
    @JvmStatic
    fun setLowestPrice(view: TextView, price: DisplayPrice?) {
        price?.let {
            // Unlike the other two adapters, this one passes a second size, 14.0f, as well as
            // 16.0f.
            view.text = PriceTextFormatter.buildPriceSpan(
                view.context,
                it.minLowestPrice,
                it.maxLowestPrice,
                16.0f,
                14.0f
            )
        }
    }

    @BindingAdapter("setItemOriginalPrice")
    @JvmStatic
    fun setItemOriginalPrice(view: TextView, price: DisplayPrice?) {
        if (price != null) {
            val minOriginalPrice = price.minOriginalPrice
            val maxOriginalPrice = price.maxOriginalPrice
            // The struck-through original price is set only when either bound differs from the
            // current price; otherwise the text is cleared.
            if (price.minPrice != minOriginalPrice || price.maxPrice != maxOriginalPrice) {
                val originalPrice = PriceTextFormatter.buildPriceSpan(view.context, minOriginalPrice, maxOriginalPrice, 14.0f, null)
                // The strikethrough runs over the whole formatted text, from index 0 to its
                // length.
                originalPrice.setSpan(StrikethroughSpan(), 0, originalPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                view.text = originalPrice
            } else {
                view.text = ""
            }
        } else {
            view.text = ""
        }
    }
}
