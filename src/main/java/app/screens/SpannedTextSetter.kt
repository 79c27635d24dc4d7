/*
 * Sets the subtitle to the received string followed by the long-term point label, with only the
 * received part colored dark gray.
 */
package app.screens

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.valvilio.shopping.R
import com.valvilio.shopping.appsettings.CurrencySettingsFragment

class SpannedTextSetter(private val fragment: CurrencySettingsFragment) : (Any?) -> Unit {

    override fun invoke(string: Any?) {
        // A null string or a missing activity leaves the subtitle unchanged.
        if (fragment.activity != null && string != null) {
            val query = fragment.getString(R.string.long_term_point)
            val colorSpan =
                ForegroundColorSpan(ContextCompat.getColor(fragment.requireContext(), R.color.dark_gray))
            val spannableString =
                SpannableString((string as String) + query)

            // The span ends at the string's length, so "120" colors indices 0 to 2 and leaves the
            // appended label uncolored.
            spannableString.setSpan(colorSpan, 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            fragment.dataBinding.subtitleText.text = spannableString
        }
    }
}
