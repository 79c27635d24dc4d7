package jp.co.valvilio.api.globalmall.model.wishlist

import androidx.annotation.Keep

/**
 * @suppress
 */
@Keep data class Status(
    @Keep val code: Int,
    @Keep val message: String
)
