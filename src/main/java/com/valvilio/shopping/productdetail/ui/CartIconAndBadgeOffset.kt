/*
 * Badge offsets by digit count; each extra digit shifts the badge further negative.
 */
package com.valvilio.shopping.productdetail.ui

internal enum class CartIconAndBadgeOffset(val badgeOffset: Float) {
    NO_BADGE(0f),
    ONE_DIGITS_BADGE(-12f),
    TWO_DIGITS_BADGE(-16f),
    THREE_DIGITS_BADGE(-20f)
}
