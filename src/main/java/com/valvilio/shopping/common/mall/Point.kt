/*
 * Applies a point reward rate to an order amount to compute its reward.
 */
package com.valvilio.shopping.common.mall

import java.math.BigDecimal

data class Point(
    val fractionDigits: Int,
    val rate: PointRate,
    val spend: PointSpend
) {

    /**
     * Rounds the amount half-up to two places, multiplies it by the reward string parsed as a
     * BigDecimal, then truncates toward zero to fractionDigits places.
     */
    fun calculateReward(totalAmount: BigDecimal): BigDecimal {
        var result: BigDecimal = totalAmount.setScale(
            2,
            BigDecimal.ROUND_HALF_UP
        )
        result = result.multiply(BigDecimal(rate.reward))
        return result.setScale(fractionDigits, BigDecimal.ROUND_DOWN)
    }

    companion object
}
