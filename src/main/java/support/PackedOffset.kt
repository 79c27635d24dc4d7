package support

/**
 * Reads the two floats of an offset packed into one Long (x bits high, y bits low), the layout
 * geometry.FloatPairPacking.packFloats writes.
 */
object PackedOffset {
  fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

  fun y(packed: Long): Float = Float.fromBits(packed.toInt())
}
