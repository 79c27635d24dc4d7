/*
 * Holds the reward and currency exchange rates as mutable decimal strings.
 */
package com.valvilio.shopping.common.mall

data class PointRate(
    var reward: String, var currencyExchange: String
)
