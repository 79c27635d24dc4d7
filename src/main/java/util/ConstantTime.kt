package util

/** Comparisons whose time does not depend on where the inputs differ. */
object ConstantTime {
    /** 0 when [length] bytes of [a] from [offset] equal the first [length] bytes of [b]. */
    fun compare(offset: Int, length: Int, a: ByteArray, b: ByteArray): Int {
        var diff = 0
        for (i in 0 until length) diff = diff or (a[offset + i].toInt() xor b[i].toInt())
        return diff
    }
}
