/*
 * Turns a purchase total into reward points using the reward rate.
 */
package app.points

import java.math.BigDecimal
import java.math.RoundingMode

data class Point(val fractionDigits: Int = 0, val rate: PointRate, val spend: PointSpend) {
    /**
     * Example: 1234.567 becomes 1234.57, times 0.01 gives 12.3457, truncated to 12.
     */
    fun calculatePoints(totalAmount: BigDecimal): BigDecimal {
        return totalAmount
            .setScale(2, RoundingMode.HALF_UP)
            .multiply(BigDecimal(rate.reward))
            .setScale(fractionDigits, RoundingMode.DOWN) // round down
    }
}
