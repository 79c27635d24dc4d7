/*
 * A mutable time and value pair, both defaulting to zero.
 */
package data.series

data class DataPointAtTime constructor(var time: Long = 0, var dataPoint: Float = 0f)
