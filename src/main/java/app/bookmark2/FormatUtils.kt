/*
 * Formats counts and numbers for display and shares text through the system chooser; each function
 * stands alone.
 */
package app.bookmark2

import android.content.Context
import android.content.Intent
import com.valvilio.shopping.R
import java.text.DecimalFormat

object FormatUtils {

    fun formatCount(context: Context, count: Int?): String {
        if (count == null) {
            return "0"
        }
        if (count < 10000) {
            // "%,d" groups by the default locale, so 9876 gives "9,876" in English locales.
            return "%,d".format(count)
        }
        // counts from ten thousand up are shown in units of ten thousand with one decimal digit
        val manWon = count / 10000
        // Hundreds and below are dropped, not rounded: 12345 gives "1.2" and 19999 gives "1.9".
        // 10500 gives "1", because its thousands digit is 0.
        val chunked = count % 10000 / 1000

        return context.getString(R.string.manth_bookmark,
            "${"%,d".format(manWon)}${if (chunked > 0) ".$chunked" else ""}")
    }

    fun shareText(context: Context, text: String) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // A null chooser title leaves the system's default title.
        context.startActivity(Intent.createChooser(intent, null))
    }

    fun formatNumber(number: Long): String {
        // Grouping repeats every three digits, so 1234567 gives "1,234,567" with the default
        // locale's separator.
        val formatter = DecimalFormat("#,###,###")
        return formatter.format(number)
    }

}
