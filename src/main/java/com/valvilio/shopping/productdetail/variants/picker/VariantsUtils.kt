/*
 * Extension properties work out price and ready-to-ship ranges across a collection of variants.
 * Each property maps every variant to a Long, drops null results, and then takes the minimum or
 * maximum through getPropValue.
 */
package com.valvilio.shopping.productdetail.variants.picker

import com.valvilio.shopping.common.ClassSafeCastUtil
import com.valvilio.shopping.productdetail.VariantsData

object VariantsUtils {
    val Collection<VariantsData>.minPrice: Long?
        get() = getPropValue(0) {
            with(ClassSafeCastUtil) { it.price?.price.toLongOrNull() }
        }

    val Collection<VariantsData>.maxPrice: Long?
        get() = getPropValue(1) {
            with(ClassSafeCastUtil) { it.price?.price.toLongOrNull() }
        }

    val Collection<VariantsData>.minOriginalPrice: Long?
        get() = getPropValue(0) {
            with(ClassSafeCastUtil) { it.price?.originalPrice.toLongOrNull() }
        }

    val Collection<VariantsData>.maxOriginalPrice: Long?
        get() = getPropValue(1) {
            with(ClassSafeCastUtil) { it.price?.originalPrice.toLongOrNull() }
        }

    val Collection<VariantsData>.maxLowestPrice: Long?
        get() = getPropValue(1) {
            with(ClassSafeCastUtil) { it.price?.lowestPrice.toLongOrNull() }
        }

    val Collection<VariantsData>.minLowestPrice: Long?
        get() = getPropValue(0) {
            with(ClassSafeCastUtil) { it.price?.lowestPrice.toLongOrNull() }
        }

    val Collection<VariantsData>.minReadyToShip: Long?
        get() = getPropValue(0) {
            // readyToShip goes through toLong directly, not through ClassSafeCastUtil.
            it.readyToShip?.toLong()
        }

    val Collection<VariantsData>.maxReadyToShip: Long?
        get() = getPropValue(1) {
            it.readyToShip?.toLong()
        }

    // index 0 picks the smallest non-null value, any other index the largest
    private fun Collection<VariantsData>.getPropValue(index: Int, value: (VariantsData) -> Long?): Long? {
        // Variants that give null are ignored, and if none gives a value, or the collection is
        // empty, the result is null. For example, prices 300, null and 120 give a min of 120 and a
        // max of 300.
        return mapNotNull(value)
            .let { if (index == 0) it.minOrNull() else it.maxOrNull() }
    }

    /**
     * A missing purchase limit reads as 0.
     */
    val VariantsData.purchaseLimitOrZero
        get() = this.purchaseLimit ?: 0
}
