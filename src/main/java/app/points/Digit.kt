/*
 * Holds two digit counts, standard and subsidiary, for Currency.
 */
package app.points

data class Digit(val standard: Int, val subsidiary: Int)
