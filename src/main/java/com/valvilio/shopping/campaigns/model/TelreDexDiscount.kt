/*
 * Pairs an optional discount type with a text value; fromValue matches enum names exactly, giving
 * null for null, unknown or lowercase input.
 */
package com.valvilio.shopping.campaigns.model

data class TelreDexDiscount(
    val type: DiscountType?,
    val value: String?
) {

    enum class DiscountType {
        PERCENT_OFF,
        GROUPPRICE_AFTERDISCOUNT
        ;
        companion object {
            fun fromValue(value: String?): DiscountType? {
                return entries.find { it.name == value }
            }
        }
    }

}
