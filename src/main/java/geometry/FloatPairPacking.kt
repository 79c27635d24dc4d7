/*
 * Packs the raw bits of x into the high 32 bits of a Long and the raw bits of y into the low 32
 * bits.
 */
package geometry

object FloatPairPacking {
  fun packFloats(x: Float, y: Float): Long =
    ((x.toRawBits().toLong() and 0xFFFFFFFF) shl 32) or
    (y.toRawBits().toLong() and 0xFFFFFFFF)
}
