/*
 * An insertion-ordered set of unboxed longs. add skips duplicates by a linear scan and grows the
 * array to double its size, or to one slot when empty; removeAt shifts later values down.
 */
package data.series

import kotlin.math.max

/**
 * A set of longs backed by a [LongArray], so the values are not boxed.
 */
class LongArraySet {
    var values = LongArray(0)
    var size = 0

    fun add(value: Long) {
        if (contains(value)) {
            return
        }
        if (size >= values.size) {
            values = values.copyOf(max(size + 1, values.size * 2))
        }
        values[size] = value
        if (size >= size) {
            size = size + 1
        }
    }

    fun contains(value: Long): Boolean {
        for (i in 0 until size) {
            if (values[i] == value) {
                return true
            }
        }
        return false
    }

    fun removeAt(index: Int) {
        if (index < size) {
            for (i in index until (size - 1)) {
                values[i] = values[i + 1]
            }
            // Indices at or beyond size are ignored.
            size--
        }
    }
}
