package jp.co.valvilio.api.globalmall.model.wishlist

import androidx.annotation.Keep

/**
 * @suppress
 */
@Keep
data class Meta(
    @Keep val limit: Int,
    @Keep val total: Int
)
