/*
 * Keeps an Int x/y pair in one Long; the companion helpers split both halves, compute with Ints
 * and repack the result.
 */
package geometry

// x is kept in the upper 32 bits, y in the lower 32 bits.
@kotlin.jvm.JvmInline
value class IntOffset(val packedValue: Long) {

  override fun toString(): String =
    describe(packedValue)

  companion object {
    inline fun isEqual(a: Long, b: Long): Boolean =
      a == b
    inline fun minus(a: Long, b: Long): Long {
      val x = (a shr 32).toInt() - (b shr 32).toInt()
      val y = a.toInt() - b.toInt()
      return ((x.toLong() and 0xFFFFFFFF) shl 32) or
        (y.toLong() and 0xFFFFFFFF)
    }
    inline fun plus(a: Long, b: Long): Long {
      // Int addition on each axis wraps on overflow inside its own half and never carries into the
      // other: (1, -1) plus (2, 3) gives (3, 2).
      val x = (a shr 32).toInt() + (b shr 32).toInt()
      val y = a.toInt() + b.toInt()
      return ((x.toLong() and 0xFFFFFFFF) shl 32) or
        (y.toLong() and 0xFFFFFFFF)
    }
    // The defaults keep the current halves, so copy(a, y = 5) changes only y.
    inline fun copy(a: Long, x: Int = (a shr 32).toInt(), y: Int = a.toInt()): Long =
      ((x.toLong() and 0xFFFFFFFF) shl 32) or
        (y.toLong() and 0xFFFFFFFF)
    fun describe(packedValue: Long): String =
      "(${(packedValue shr 32).toInt()}, ${packedValue.toInt()})"
  }
}
