/*
 * Renders a sale price as one bold 14sp line, with the price text in one color followed by the
 * unit suffix in another, and an ellipsis when it overflows.
 */
package app.bookmark

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.style.ColorPalette

/**
 * 售價
 * 前面區塊的統一樣式，用不同的文字樣式呈現。計價單位為「元」
 */
@Composable
fun PriceAnnotatedComposable(text: String?, modifier: Modifier = Modifier) {
    // Two styled spans share one AnnotatedString, so the price and the unit can differ in color
    // yet render in a single BasicText.
    val annotatedString = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = ColorPalette.Palette01,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        ) {
            // A null price appends nothing, which leaves only the unit suffix visible.
            append(text ?: "")
        }
        withStyle(
            SpanStyle(
                color = ColorPalette.Palette05,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        ) {
            append(" \u5143")
        }
    }
    // Padding comes before fillMaxWidth, so the box spans the full width while the text is inset
    // 8dp on each side and 6dp from the bottom.
    Box(modifier = modifier.padding(start = 8.dp, end = 8.dp, bottom = 6.dp).fillMaxWidth()) {
        BasicText(text = annotatedString, overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}
