/*
 * Orders map entries by key length, longest first, because the arguments are swapped. Keys of
 * length 4 and 2 compare as negative, so the longer key sorts ahead; equal lengths tie.
 */
package app.bookmark2

import java.util.Comparator

class KeyLengthComparator<T> : Comparator<Map.Entry<String, T>> {
    override fun compare(o1: Map.Entry<String, T>, o2: Map.Entry<String, T>): Int {
        return compareValues(o2.key.length, o1.key.length)
    }
}
