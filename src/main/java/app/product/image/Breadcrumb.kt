/*
 * Draws a horizontally scrolling row of single-line labels built from title and callback pairs,
 * where tapping a label runs its callback and a chevron separator sits between neighbouring
 * labels. The row and each label carry the given test tags, and the SpanStyle defaults become
 * TextStyle values through toTextStyle because BasicText takes a TextStyle.
 */
package app.product.image

import app.ui.style.ColorPalette
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shop.compose.withTestTag

@Composable
fun Breadcrumb(
    modifier: Modifier,
    items: ArrayList<Pair<String, () -> Unit>>,
    tagParam: String?,
    itemTag: String?,
    itemStyle: SpanStyle = SpanStyle(color = ColorPalette.secondary, fontSize = 12.sp),
    separatorStyle: SpanStyle = SpanStyle(color = ColorPalette.separator, fontSize = 12.sp),
) {
    LazyRow(
        modifier = modifier
            .padding(horizontal = 15.dp, vertical = 10.dp)
            .withTestTag(tagParam),
    ) {
        // Each pair becomes one lazy item holding its label and, when present, the separator after
        // it, so the two always scroll together.
        items.forEachIndexed { i, (title, onClick) ->
            item {
                Box(modifier = Modifier.height(18.dp), contentAlignment = Alignment.TopStart) {
                    BasicText(
                        title,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .withTestTag(itemTag)
                            .clickable {
                                onClick()
                            },
                        style = itemStyle.toTextStyle(),
                        maxLines = 1,
                    )
                }
                // With three items, indexes 0 and 1 get a separator and index 2 does not; a single
                // item gets none.
                if (i != items.lastIndex) // separator except last item
                    BasicText("  \u276f  ", style = separatorStyle.toTextStyle())
            }
        }
    }
}

/**
 * Only color, font size and decoration are carried over, and a null decoration becomes None.
 */
fun SpanStyle.toTextStyle() =
    TextStyle(
        color = this.color,
        fontSize = this.fontSize,
        textDecoration = this.textDecoration ?: TextDecoration.None
    )
