/*
 * Holds an order limit string and an optional month limit that defaults to null.
 */
package com.valvilio.shopping.common.mall

data class PointSpendMinMaxPoint(
    var order: String,
    var month: String? = null
)
