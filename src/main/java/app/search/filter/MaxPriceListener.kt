/*
 * Handles the typed maximum price the same way the minimum is handled: it stores the maximum on
 * the filter options and then revalidates against the current minimum.
 */
package app.search.filter

import java.math.BigDecimal

class MaxPriceListener(
    private val fragment: SearchFilterFragment
) : Function1<Any?, Unit> {
    override fun invoke(firedValue: Any?) {
        val str = firedValue as String
        val txtMax = if (str.isBlank()) null else str
        val vm = fragment.filterOptionsViewModel
        val txtMin = vm.priceRangeLive.value?.minPrice
        val opts = vm.filterOptions

        if (opts != null) {
            if (txtMax != null) {
                val dVal = txtMax.toBigDecimalOrNull()
                // Blank, non-numeric or negative text stores NO_PRICE; for example "12.5" is
                // stored as 12.5 while "-1" is not.
                if (dVal == null || dVal < BigDecimal.ZERO) {
                    opts.filter.maxPrice = SearchSettings.NO_PRICE
                } else {
                    try {
                        val bd = BigDecimal(txtMax)
                        opts.filter.maxPrice = bd
                    } catch (e: NumberFormatException) {}
                }
            } else {
                opts.filter.maxPrice = SearchSettings.NO_PRICE
            }
        }
        // Validation receives the raw text, even when NO_PRICE was stored.
        vm.validatePriceRange(minPrice = txtMin, maxPointPrice = txtMax)
    }
}
