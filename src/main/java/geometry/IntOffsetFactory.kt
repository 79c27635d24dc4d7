/*
 * Builds packed Long offsets, x high and y low, either from Ints or by rounding the coordinates of
 * a packed offset.
 */
package geometry

import support.PackedOffset

object IntOffsetFactory {
  fun packInts(x: Int, y: Int): Long =
    ((x.toLong() and 0xFFFFFFFF) shl 32) or
    (y.toLong() and 0xFFFFFFFF)

  fun roundPacked(packed: Long): Long {
    // Math.round sends halves upward: 2.5 becomes 3 and -2.5 becomes -2.
    val x = Math.round(
        PackedOffset.x(packed),
    )

    val y = Math.round(
        PackedOffset.y(packed),
    ).toLong()

    return ((x.toLong() and 0xFFFFFFFF) shl 32) or
      (y and 0xFFFFFFFF)
  }
}
