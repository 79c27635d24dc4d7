/*
 * Styles the builder's range from start to end, with end exclusive, as primary red 14 sp text.
 * Letter spacing and the other span attributes are not set.
 */
package com.valvilio.shopping.chat.room

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.sp

import com.valvilio.shopping.common.ui.theme.RakutenColor

private class PrimaryRedTitleStyle(private val builder: AnnotatedString.Builder) :
    (Int, Int) -> Unit {
    override fun invoke(start: Int, end: Int) {
        builder.addStyle(
            SpanStyle(
                color = RakutenColor.primaryRed,
                fontSize = 14.sp
            ),
            start,
            end,
        )
    }
}
