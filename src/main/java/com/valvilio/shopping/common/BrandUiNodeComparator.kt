/*
 * Orders triples by their String component only, ignoring both Ints. Strings are compared
 * character by character: ASCII characters sort before non-ASCII ones, ASCII pairs compare
 * case-insensitively, and non-ASCII pairs compare by the serialNumber from charToZhuyin. If one
 * string is a prefix of the other, the shorter one comes first.
 */
package com.valvilio.shopping.common

import java.util.Comparator

class BrandUiNodeComparator : Comparator<Triple<Int, String, Int>> {
    override fun compare(
        a: Triple<Int, String, Int>,
        b: Triple<Int, String, Int>,
    ): Int {
        val s1 = a.second
        val s2 = b.second

        for (index in 0 until minOf(s1.length, s2.length)) {
            val comparisonResult = compareChar(s1[index], s2[index])
            if (comparisonResult != 0) {
                return comparisonResult
            }
        }
        // All shared positions are equal, so length decides; e.g. "ab" sorts before "abc".
        return s1.length.compareTo(s2.length)
    }

    private fun compareChar(
        a: Char,
        b: Char,
    ): Int {
        val isAscii1 = isAscii(a)
        val isAscii2 = isAscii(b)

        return when {
            // Case-insensitive: 'B' vs 'a' compares 'b' with 'a' and gives a positive result.
            isAscii1 && isAscii2 -> a.lowercaseChar().compareTo(b.lowercaseChar())
            isAscii1 && !isAscii2 -> -1
            !isAscii1 && isAscii2 -> 1
            else -> compareZhuyin(a, b)
        }
    }

    private fun compareZhuyin(
        a: Char,
        b: Char,
    ): Int {
        try {
            val aInfo = charToZhuyin(a)
            val bInfo = charToZhuyin(b)

            if (aInfo != null && bInfo != null) {
                val compareResult = aInfo.serialNumber.compareTo(bInfo.serialNumber)
                if (compareResult != 0) {
                    return compareResult
                } else {
                    // Equal serial numbers fall back to the raw character code, so distinct
                    // characters never compare as 0.
                    return a.compareTo(b)
                }
            }

            if (aInfo == null && bInfo == null) {
                return a.compareTo(b)
            } else {
                // A character without charToZhuyin info sorts before one that has it.
                return if (aInfo == null) -1 else 1
            }
        } catch (ex: Exception) {
            // Any exception from charToZhuyin falls back to plain character-code order.
            return a.compareTo(b)
        }
    }

    private fun isAscii(c: Char): Boolean {
        return c.code in 0..0x7F
    }
}
