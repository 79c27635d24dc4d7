/*
 * Draws a clickable, single-line list row with a description and an optional count in brackets.
 * The row ends with a check icon when selected, or a fixed 44dp blank when not. Pressing the row
 * shows a grey background instead of a ripple. Both labels get their colour from
 * getProductTextColor, so they always match. HorizontalDivider supplies a 1dp grey line for
 * separating rows.
 */
package com.valvilio.shopping.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.model.BasicListItemData

@Composable
fun BasicListItem(
    displayItem: BasicListItemData,
    selected: Boolean = false,
    isEnable: Boolean = true,
    startIndent: Int = 16,
    onSelected: (BasicListItemData) -> Unit
) {
    // Remember keeps the same source across recompositions, and passing it to clickable lets the
    // press state be read back on the next line.
    val interactionSource = remember { MutableInteractionSource() }
    // Holds true only while a touch is down, which switches the background to black_050; with
    // isEnable false the click is disabled and no press registers.
    val isPressed by interactionSource.collectIsPressedAsState()
    Row(
        modifier = Modifier
            .defaultMinSize(minHeight = 44.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isEnable,
                onClick = {
                    onSelected(displayItem)
                }
            )
            .background(
                color = if (isPressed)
                    colorResource(id = R.color.black_050)
                else
                    Color.Transparent
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The inner row takes all the width left after the trailing icon or spacer, and only its
        // text is inset by startIndent.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = startIndent.dp,
                    top = 11.5.dp,
                    bottom = 11.5.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // With fill = false, a short description takes only its own width, so the count sits
            // right after it; a long one shrinks and ends in an ellipsis, leaving room for the
            // count.
            Text(
                text = displayItem.desc,
                modifier = Modifier.weight(1f, fill = false),
                color = getProductTextColor(selected, isEnable),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The count appears only when num is non-null; for example, num 3 shows "(3)" in a
            // smaller 14sp font.
            displayItem.num?.let { number ->
                Text(
                    text = "($number)",
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .align(Alignment.CenterVertically),
                    color = getProductTextColor(selected, isEnable),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        if (selected) {
            Image(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
            )
        } else {
            // When the row is not selected, this reserves a fixed 44dp gap on the right where the
            // check would sit.
            Spacer(
                modifier = Modifier.width(44.dp)
            )
        }
    }
}

@Composable
internal fun HorizontalDivider(modifier: Modifier = Modifier) {
    // A startIndent of 0 lets the line span the full width allowed by the caller's modifier.
    Divider(
        modifier = modifier,
        color = colorResource(id = R.color.divider_grey),
        thickness = 1.dp,
        startIndent = 0.dp
    )
}

/**
 * A disabled row always gets black_100, even when selected; an enabled row gets red_100 if
 * selected and purple_500 otherwise.
 */
@Composable
fun getProductTextColor(selected: Boolean, isEnable: Boolean): Color {
    return if (isEnable) {
        if (selected) {
            colorResource(id = R.color.red_100)
        } else {
            colorResource(id = R.color.purple_500)
        }
    } else {
        colorResource(id = R.color.black_100)
    }
}
