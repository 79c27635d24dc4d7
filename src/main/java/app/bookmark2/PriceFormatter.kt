package app.bookmark2

import app.points.DefaultConfig

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

/**
 * Handles price formatting operations
 */
object PriceFormatter {

    /**
     * Format price with rounding mode
     * @param value price to format
     * @param roundingMode rounding mode to apply
     * @return Formatted price string
     */
    @JvmStatic
    fun formatRounded(value: Double, roundingMode: RoundingMode): String {
        // Reads the configured currency, though the format below always uses English
        DefaultConfig.currency
        // English locale with symbols forced to '.' and ',', so output does not follow the device
        // locale.
        val format =
            NumberFormat.getInstance(Locale.ENGLISH)
        // Zero fraction digits: with RoundingMode.HALF_UP, 1234.5 becomes "1,235"; with FLOOR it
        // becomes "1,234".
        format.maximumFractionDigits = 0
        format.minimumFractionDigits = 0

        format.roundingMode = roundingMode
        (format as? DecimalFormat)?.decimalFormatSymbols = DecimalFormatSymbols().apply {
            decimalSeparator = '.'
            groupingSeparator = ','
        }
        return format.format(value)
    }
}
