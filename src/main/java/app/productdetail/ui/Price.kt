/*
 * Parcelable product price data: currency code plus current, original and lowest price, each an
 * optional string.
 */
package app.productdetail.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Price(
    val currencyCode: String? = null,
    val price: String? = null,
    val originalPrice: String? = null,
    val lowestPrice: String? = null,
) : Parcelable
