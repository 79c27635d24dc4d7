/*
 * Maps a sales status to the buy-button label for sold-out or time-over items; every other status
 * yields null.
 */
package app.search3

import android.content.Context
import com.valvilio.shopping.R
import com.valvilio.shopping.search.SalesStatus

fun SalesStatus.statusText(context: Context): String? {
    return when (this) {
        SalesStatus.SOLD_OUT -> context.getString(R.string.search_item_buy_button_stock_over)
        SalesStatus.UNAVAILABLE -> context.getString(R.string.search_item_buy_button_time_over)
        else -> null
    }
}
