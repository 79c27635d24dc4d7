/*
 * Renders a horizontally scrolling breadcrumb trail in which each label is single-line clickable
 * text that runs its own callback. An arrow separator follows every label except the last. The
 * caller's SpanStyle values are turned into TextStyle by a private extension, which keeps only
 * color, font size and decoration. Padding is added on top of the caller's modifier.
 */
package com.valvilio.shopping.common.ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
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

import com.valvilio.shopping.common.ui.theme.RakutenColor

/**
 * Each pair is a label and its click action, shown in list order. An empty list renders only the
 * padded, empty row. Both styles default to 12sp theme colors.
 */
@Composable
fun ComposeBreadCrumb(
    modifier: Modifier,
    items: List<Pair<String, () -> Unit>>,
    textStyle: SpanStyle = SpanStyle(
        color = RakutenColor.primaryRed,
        fontSize = 12.sp
    ),
    arrowStyle: SpanStyle = SpanStyle(
        color = RakutenColor.silverChalice,
        fontSize = 12.sp
    )
) {
    LazyRow(
        modifier = modifier.padding(
            horizontal = 15.dp,
            vertical = 10.dp
        )
    ) {
        // The index is needed only to decide whether a separator follows the label. With three
        // items, separators appear after index 0 and 1 but not after 2.
        items.forEachIndexed { index, item ->
            val (text, onClick) = item
            // A crumb and its trailing separator share one lazy item, laid out side by side in a
            // row, so they scroll as a unit.
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The fixed 18dp box centers the label vertically inside the row. Only the
                    // label is clickable, not the separator.
                    Box(
                        modifier = Modifier.height(18.dp)
                    ) {
                        BasicText(
                            text = text,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .clickable(onClick = onClick),
                            style = textStyle.toTextStyle(),
                            maxLines = 1
                        )
                    }
                    // Separator after every crumb except the last one
                    if (index < items.size - 1) {
                        BasicText(
                            text = "  ❯  ",
                            style = arrowStyle.toTextStyle()
                        )
                    }
                }
            }
        }
    }

}

/**
 * Any SpanStyle field other than color, font size and decoration, such as font weight, is dropped.
 * A null decoration becomes TextDecoration.None.
 */
private fun SpanStyle.toTextStyle(): TextStyle {
    return TextStyle(
        color = color,
        fontSize = fontSize,
        textDecoration = textDecoration ?: TextDecoration.None
    )
}
