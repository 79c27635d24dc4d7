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
        Pattern.compile("[0-9]*(\\.[0-9]{0," + digitsAfterZero + "})?")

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
        // The check runs on the text after the edit. With the default of 2, "1.23" is accepted,
        // but "1.234" is rejected.
        val result = dest.subSequence(0, dstart).toString() +
            source.subSequence(start, end) + dest.subSequence(dend, dest.length)
        val matcher: Matcher = pattern.matcher(result)
        if (!matcher.matches()) return ""
        return null
    }
}
