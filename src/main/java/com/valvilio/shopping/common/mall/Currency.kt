/*
 * Holds a currency's code, digit settings, format string, minimum unit and display symbols.
 */
package com.valvilio.shopping.common.mall

data class Currency(
    val currencyCode: String,
    val digit: Digit,
    var format: String,
    val minimumUnit: Int,
    val symbols: Symbols
)
