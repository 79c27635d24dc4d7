/*
 * Holds order and month values as strings; month may be null.
 */
package app.points

data class PointSpendMinMaxPoint(val order: String, val month: String?)
