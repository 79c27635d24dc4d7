/*
 * Holds a wish-list response as its item list, meta and status, with @Keep so shrinking tools
 * retain each field.
 */
package jp.co.valvilio.api.globalmall.model.wishlist

import androidx.annotation.Keep

@Keep
data class WishListResult(@Keep val data: List<WishListItem>,
                          @Keep val meta: Meta,
                          @Keep val status: Status
)
