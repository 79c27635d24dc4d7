/*
 * Currency display strings; defaults are "." decimal, "," delimiter, "元" unit.
 */
package app.points

data class Symbols(
    val decimal: String = ".",
    val delimiter: String = ",",
    val subUnit: String = "",
    val unit: String = "元",
)
