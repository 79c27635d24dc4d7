/*
 * Parcelable record of a product's item id, shop id, base SKU and shop URL plus shop name, where
 * shop name alone can be reassigned.
 */
package app.productdetail.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BasicProductInfo(
    val itemId: String,
    val shopId: String,
    var shopName: String,
    val baseSku: String,
    val shopUrl: String
): Parcelable
