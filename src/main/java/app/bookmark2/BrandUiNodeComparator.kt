/*
 * Orders triples by their second element, one character at a time. ASCII characters compare
 * case-insensitively and sort before non-ASCII ones. Non-ASCII pairs are ordered by their
 * CharNameLookup order, with characters absent from the lookup placed first. When one name is a
 * prefix of the other, the shorter name sorts first.
 */
package app.bookmark2

import android.util.Log
import kotlin.Triple

internal class BrandUiNodeComparator : Comparator<Triple<String, String, String>> {
    @Suppress("ReturnCount")
    override fun compare(
        o1: Triple<String, String, String>,
        o2: Triple<String, String, String>,
    ): Int {
        val aName = o1.second
        val bName = o2.second
        // Only the shared prefix is compared character by character, and the length breaks the
        // remaining tie.
        val minLength = minOf(aName.length, bName.length)

        for (i in 0 until minLength) {
            val char1 = aName[i]
            val char2 = bName[i]
            // ASCII characters sort before all others; other characters are ordered by their lookup entry
            val char1InRange = char1 in '\u0000'..'\u007F'
            val char2InRange = char2 in '\u0000'..'\u007F'
            val comparisonResult: Int = if (char1InRange && char2InRange) {
                // Example: 'B' vs 'a' compares 'b' to 'a' and returns a positive value, so "apple"
                // sorts before "Banana"; "Ab" vs "ab" compares equal.
                char1.lowercaseChar().compareTo(char2.lowercaseChar())
            } else if (char1InRange && !char2InRange) {
                -1
            } else if (!char1InRange && char2InRange) {
                1
            } else {
                try {
                    val lookup1 = CharNameLookup.lookupByChar(char1)
                    val lookup2 = CharNameLookup.lookupByChar(char2)

                    when {
                        // When neither character is in the lookup, raw character codes decide.
                        lookup1 == null && lookup2 == null -> char1.compareTo(char2)
                        lookup1 == null -> -1
                        lookup2 == null -> 1
                        else -> {
                            // Equal lookup orders fall back to character codes, so two distinct
                            // characters never tie.
                            lookup1.order.compareTo(lookup2.order).takeIf { it != 0 }
                                ?: char1.compareTo(char2)
                        }
                    }
                } catch (e: Exception) {
                    // A lookup failure is logged and the pair is ordered by character code.
                    Log.e("BrandUiNodeComparator", "compare: ", e)
                    char1.compareTo(char2)
                }
            }

            if (comparisonResult != 0) {
                return comparisonResult
            }
        }

        // Example: "ab" vs "abc" has an equal prefix, so 2 vs 3 gives a negative result.
        return aName.length.compareTo(bName.length)
    }
}
