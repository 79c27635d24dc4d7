/*
 * Immutable shop header data; every field has a default, so any subset can be passed.
 */
package shop.model

import com.valvilio.rakutenapi.model.common.Badge
import com.valvilio.rakutenapi.model.review.ReviewList

/**
 * Bookmark defaults to hidden yet enabled.
 */
data class ShopHeaderModel(
    val reviewList: ReviewList? = null,
    val shopName: String? = null,
    val logoImageUrl: String? = null,
    val shopSummaryLogoImage: String? = null,
    val badges: List<Badge>? = null,
    val isBookmarkVisible: Boolean = false,
    val isBookmarkIconEnable: Boolean = true,
)
