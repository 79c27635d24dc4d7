/*
 * Groups point-spending settings: a unit string plus max and min bounds.
 */
package app.points

data class PointSpend(
    val unit: String = "1",
    val maxPoint: PointSpendMinMaxPoint,
    val minPoint: PointSpendMinMaxPoint,
)
