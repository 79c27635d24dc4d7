/*
 * Wraps the unit type code used in packed text units; describe maps 0, 0x100000000 and 0x200000000
 * to Unspecified, Sp and Em, and any other code to Invalid.
 */
package geometry

@kotlin.jvm.JvmInline
value class TextUnitType(val packedValue: Long) {

  override fun toString(): String =
    describe(packedValue)

  companion object {
    inline fun isEqual(a: Long, b: Long): Boolean =
      a == b
    fun describe(packedValue: Long): String {
      if (isEqual(packedValue, 0L)) {
        return "Unspecified"
      }
      if (isEqual(packedValue, 0x100000000L)) {
        return "Sp"
      }
      if (isEqual(packedValue, 0x200000000L)) {
        return "Em"
      }
      return "Invalid"
    }
  }
}
