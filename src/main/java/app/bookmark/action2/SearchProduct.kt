/*
 * Parcelable product card with search context; apart from the card, only relativePosition and
 * maxPrice are non-null.
 */
package app.bookmark.action2

import android.os.Parcelable
import app.product.model.ProductCardInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchProduct(
    override val productInfo: ProductCardInfo,
    val absolutePosition: Int?,
    val relativePosition: Int,
    val variantValues: String?,
    val maxPrice: String,
    val keyword: String?,
    val numFound: Int?
) : ProductInfoHolder(productInfo), Parcelable
