/*
 * Decodes packed text units: the byte above the low 32 bits indexes UNIT_TYPES, and the low 32
 * bits hold the Float value, which describe prints with an sp or em suffix.
 */
package geometry

@kotlin.jvm.JvmInline
value class TextUnitEquals(val packedValue: Long) {

  override fun toString(): String =
    describe(packedValue)

  companion object {
    // The unit type index sits in the byte above the 32 value bits.
    inline fun getType(packedValue: Long): Long =
      UNIT_TYPES[((packedValue and UnitMask) ushr 32).toInt()].packedValue
    inline fun isEqual(a: Long, b: Long): Boolean =
      a == b
    inline fun getValue(packedValue: Long): Float =
      Float.fromBits((packedValue and ValueMask).toInt())
    // For TextSizes.spOf(12) the type is 0x100000000 and the value is 12.0, which gives "12.0.sp";
    // a type byte above 2 makes getType throw ArrayIndexOutOfBoundsException.
    fun describe(packedValue: Long): String {
      val type = getType(packedValue)
      if (TextUnitType.isEqual(type, 0L)) {
        return "Unspecified"
      }
      if (TextUnitType.isEqual(type, 0x100000000L)) {
        return "${getValue(packedValue)}.sp"
      }
      if (TextUnitType.isEqual(type, 0x200000000L)) {
        return "${getValue(packedValue)}.em"
      }
      return "Invalid"
    }

    val UNIT_TYPES = arrayOf(
      TextUnitType(0L),
      TextUnitType(0x100000000L),
      TextUnitType(0x200000000L),
    )

    val UnitMask =
      0xFF00000000L

    val ValueMask =
      0xFFFFFFFFL

    // Type 0 with NaN value bits, so describe reports "Unspecified" and TextSizes.isUnspecified
    // returns true.
    val UNSPECIFIED =
      TextSizes.pack(
        type = 0L,
        value = Float.NaN,
      )
  }
}
