/*
 * Applies the primary red caption style to the builder's text from start to end. The style is 12
 * sp text with 0.5 em letter spacing.
 */
package com.valvilio.shopping.chat.room

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.valvilio.shopping.common.ui.theme.RakutenColor

private class PrimaryRedCaptionStyle(private val builder: AnnotatedString.Builder) :
    (Int, Int) -> Unit {
    override fun invoke(start: Int, end: Int) {
        // The end position is exclusive, so (0, 5) styles the first five characters.
        builder.addStyle(
            SpanStyle(
                color = RakutenColor.primaryRed,
                fontSize = 12.sp,
                letterSpacing = 0.5.em
            ),
            start,
            end,
        )
    }
}
