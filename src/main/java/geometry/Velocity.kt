/*
 * Stores an x/y velocity as the raw bits of two Floats in one Long, x high and y low; the
 * companion helpers unpack both, compute each axis in Float and repack, and describe labels the
 * pair in px/sec.
 */
package geometry

@kotlin.jvm.JvmInline
value class Velocity(val packedValue: Long) {

  override fun toString(): String =
    describe(packedValue)

  companion object {
    inline fun getX(packedValue: Long): Float =
      Float.fromBits((packedValue shr 32).toInt())
    inline fun getY(packedValue: Long): Float =
      Float.fromBits(packedValue.toInt())
    fun minus(a: Long, b: Long): Long {
      val x = getX(packedValue = a) - getX(packedValue = b)
      val y = getY(packedValue = a) - getY(packedValue = b)
      // The mask matters because a negative y such as -1.0f has its sign bit set, and without the
      // mask, sign extension in toLong would fill the x half with ones.
      return ((x.toRawBits().toLong() and 0xFFFFFFFF) shl 32) or
        (y.toRawBits().toLong() and 0xFFFFFFFF)
    }
    fun plus(a: Long, b: Long): Long {
      // For example, (1.5, 2.0) plus (0.5, -1.0) gives (2.0, 1.0).
      val x = getX(packedValue = a) + getX(packedValue = b)
      val y = getY(packedValue = a) + getY(packedValue = b)
      return ((x.toRawBits().toLong() and 0xFFFFFFFF) shl 32) or
        (y.toRawBits().toLong() and 0xFFFFFFFF)
    }
    // Infinity times 0 gives NaN on that axis.
    inline fun times(a: Long, operand: Float): Long {
      val x = getX(packedValue = a) * operand
      val y = getY(packedValue = a) * operand
      return ((x.toRawBits().toLong() and 0xFFFFFFFF) shl 32) or
        (y.toRawBits().toLong() and 0xFFFFFFFF)
    }
    fun describe(packedValue: Long): String =
      "(${getX(packedValue = packedValue)}, ${getY(packedValue = packedValue)}) px/sec"

    inline fun copy(a: Long, x: Float = getX(packedValue = a), y: Float = getY(packedValue = a)): Long =
      ((x.toRawBits().toLong() and 0xFFFFFFFF) shl 32) or
        (y.toRawBits().toLong() and 0xFFFFFFFF)
  }
}
