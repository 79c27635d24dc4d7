/*
 * Packs a unit type above the low 32 bits and a Float's bits below them; spOf uses type
 * 0x100000000, which TextUnitType describes as Sp.
 */
package geometry

object TextSizes {
  fun isUnspecified(packed: Long): Boolean {
    return (packed and 0xFF00000000L) == 0L
  }

  fun spOf(value: Int): Long =
    pack(0x100000000L, value.toFloat())

  fun spOf(value: Double): Long =
    pack(0x100000000L, value.toFloat())

  @PublishedApi
  internal fun pack(type: Long, value: Float): Long =
    type or
    (value.toBits().toLong() and 0xFFFFFFFF)
}
