package com.valvilio.shopping.search.filter

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Matcher
import java.util.regex.Pattern

class DecimalDigitsInputFilter(digitsAfterZero: Int = 2) : InputFilter {

    /**
     * Input filter pattern
     */
    private var pattern: Pattern =
        Pattern.compile("[0-9]*(\\.[0-9]{0," + (digitsAfterZero - 1) + "})?")

    /**
     * Filter the input.
     * If the input does not pass the match pattern, return an empty string.
     * If not, return null, Android will decide to take the original source.
     */
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // The check runs on the text before the edit. With the default of 2, "1.2" still accepts
        // another digit, but "1.23" rejects further input.
        val matcher: Matcher = pattern.matcher(dest)
        if (!matcher.matches()) return ""
        return null
    }
}
