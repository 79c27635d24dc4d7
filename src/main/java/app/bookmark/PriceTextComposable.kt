/*
 * Shows an original price with the unit suffix on one struck-through, ellipsized 12sp line, or
 * shows nothing at all when the price is absent.
 */
package app.bookmark

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.style.ColorPalette

/**
 * 原價
 * 前面區塊的統一樣式，價格 + 計價單位「元」，加上刪除線
 *
 */
@Composable
fun PriceTextComposable(
    text: String?,
    modifier: Modifier = Modifier
) {
    // Null or empty text emits no composable, so the row takes no space in the layout.
    text?.takeIf { it.isNotEmpty() }?.let {
        Text(
            text = text + " \u5143",
            modifier = modifier.padding(start = 8.dp, end = 8.dp).fillMaxWidth(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = ColorPalette.Palette09,
                fontSize = 12.sp,
                textDecoration = TextDecoration.LineThrough
            )
        )
    }
}
