/*
 * Wraps only a Status, with @Keep so shrinking tools retain the class and field.
 */
package jp.co.valvilio.api.globalmall.model.wishlist

import androidx.annotation.Keep

@Keep
data class WishListStatus(@Keep val status: Status)
