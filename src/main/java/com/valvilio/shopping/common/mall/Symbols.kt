/*
 * Holds the decimal separator, delimiter, sub-unit and unit strings for currency display.
 */
package com.valvilio.shopping.common.mall

data class Symbols(
    val decimal: String,
    val delimiter: String,
    val subUnit: String,
    val unit: String
)
