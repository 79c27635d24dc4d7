/*
 * Formats a double as a string with a fixed number of fraction digits taken from
 * MallConfig.currency, using the rounding mode chosen by the caller. When the currency defines
 * both separators, they replace the English defaults. formatPoints and formatPrice only pick the
 * rounding mode and pass the work to formatValue.
 */
package com.valvilio.shopping.common

import com.valvilio.shopping.common.mall.MallConfig
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

object FormatUtil {
    /**
     * Format point values to string. Rounding mode is set to "Floor".
     */
    fun formatPoints(point: Double): String {
        // FLOOR drops any excess fraction rather than rounding up; with subsidiary 0, 12.99 points
        // gives "12".
        return formatValue(point, RoundingMode.FLOOR)
    }

    /**
     * Format price values to string.
     * Rounding mode is set to "HALF_EVEN".
     */
    fun formatPrice(price: Double): String {
        // HALF_EVEN rounds ties to the even digit; with subsidiary 0, 2.5 gives "2" and 3.5 gives
        // "4".
        return formatValue(price, RoundingMode.HALF_EVEN)
    }

    fun formatValue(value: Double, roundingMode: RoundingMode): String {
        val currency = MallConfig.currency

        val currencyDecimalNotation = currency.symbols.decimal
        val currencyGroupingNotation = currency.symbols.delimiter

        // Minimum and maximum fraction digits are equal, so trailing zeros are kept; with
        // subsidiary 2, 1234.5 gives "1,234.50".
        val formatter = NumberFormat.getInstance(Locale.ENGLISH).apply {
            maximumFractionDigits = currency.digit.subsidiary
            minimumFractionDigits = currency.digit.subsidiary
            this.roundingMode = roundingMode
        }
        // Only the first character of each symbol string is used, and if either string is empty
        // both separators stay at the English '.' and ','.
        if (currencyDecimalNotation.isNotEmpty() && currencyGroupingNotation.isNotEmpty()) {
            val decimalFormatSymbols = DecimalFormatSymbols().apply {
                decimalSeparator = currencyDecimalNotation[0]
                groupingSeparator = currencyGroupingNotation[0]
            }
            (formatter as? DecimalFormat)?.decimalFormatSymbols = decimalFormatSymbols
        }
        return formatter.format(value)
    }
}
