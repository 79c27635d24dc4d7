/*
 * Groups the spend unit string with maximum and minimum point limits.
 */
package com.valvilio.shopping.common.mall

data class PointSpend(
    val unit: String,
    val maxPoint: PointSpendMinMaxPoint,
    val minPoint: PointSpendMinMaxPoint
)
