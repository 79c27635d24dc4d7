/*
 * Parcelable category entry with optional id, key and display name. The hidden flag defaults to
 * false.
 */
package app.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopCategoryUIModel(
    val shopCategoryId: String? = null,
    val shopCategoryKey: String? = null,
    val isHidden: Boolean = false,
    val displayName: String? = null
) : Parcelable
