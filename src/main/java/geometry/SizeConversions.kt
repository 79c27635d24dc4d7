/*
 * Packs width into the high 32 bits and height into the low 32 bits; toSize splits the input and
 * repacks it, which returns the same bits.
 */
package geometry

object SizeConversions {
  fun packInts(width: Int, height: Int): Long =
    ((width.toLong() and 0xFFFFFFFF) shl 32) or
    (height.toLong() and 0xFFFFFFFF)

  fun toSize(packed: Long): Long = packInts(
    (packed shr 32).toInt(),
    packed.toInt(),
  )
}
