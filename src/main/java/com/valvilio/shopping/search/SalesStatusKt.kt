/*
 * Gives a label only for the UNAVAILABLE and SOLD_OUT statuses; every other status yields null,
 * meaning no label.
 */
package com.valvilio.shopping.search

import android.content.Context
import com.valvilio.shopping.R

fun SalesStatus.getStatusLabel(context: Context): String? {
    return when (this) {
        SalesStatus.UNAVAILABLE -> context.getString(R.string.search_result_unavailable)
        SalesStatus.SOLD_OUT -> context.getString(R.string.search_result_soldout)
        else -> null
    }
}
