package geometry

// Width is kept in the upper 32 bits, height in the lower 32 bits.
@kotlin.jvm.JvmInline
value class IntSize(val packedValue: Long) {

  override fun toString(): String =
    describe(packedValue)

  companion object {
    inline fun isEqual(a: Long, b: Long): Boolean =
      a == b
    // Example: width 1920 and height 1080 pack to 0x0000078000000438 and print "1920 x 1080".
    fun describe(packedValue: Long): String =
      "${(packedValue shr 32).toInt()} x ${packedValue.toInt()}"
  }
}
