package app.util2

import java.util.ConcurrentModificationException

class ArraySetHelper {

    companion object {

        @JvmStatic
        fun u.b_2<*>.initArrays(size: Int) {
            // Both arrays get the same length, because the hash at index i belongs to the key at
            // the same index.
            a = IntArray(size)
            b = arrayOfNulls(size)
        }

        @JvmStatic
        fun u.b_2<*>.indexOfHash(key: Any?, hash: Int): Int {
            val n = c
            if (n == 0) {
                return -1
            }
            val index = try {
                // An index out of range here means the arrays shrank while this ran, so the error
                // is rethrown as a concurrent-modification failure.
                v.a_2.a(
                    a,
                    n,
                    hash
                )
            } catch (_: IndexOutOfBoundsException) {
                throw ConcurrentModificationException()
            }

            // If the hash code wasn't found, then we have no entry for this key.
            if (index < 0) {
                return index
            }

            // If the key at the returned index matches, that's what we want.
            if (key == b[index]) {
                return index
            }

            // Search for a matching key after the index.
            var end: Int
            end = index + 1
            while (end < n && a[end] == hash) {
                if (key == b[end]) return end
                end++
            }

            // Search for a matching key before the index.
            var i: Int
            i = index - 1
            while (i >= 0 && a[i] == hash) {
                if (key == this.b[i]) return i
                i--
            }

            // The bitwise inverse marks a miss and points just past the run of equal hashes, e.g.
            // a run ending at index 4 gives end 5 and returns -6.
            return end.inv()
        }
    }
}
