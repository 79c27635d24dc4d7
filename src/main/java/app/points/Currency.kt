/*
 * Currency settings; defaults are code "TWD" and format "%n %u".
 */
package app.points

data class Currency(
    val currencyCode: String = "TWD",
    val digit: Digit,
    var format: String = "%n %u",
    val minimumUnit: Int = 1,
    val symbols: Symbols,
)
