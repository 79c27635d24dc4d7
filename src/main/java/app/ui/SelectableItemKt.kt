/*
 * Draws one row of a selectable list and a matching divider. selectableItem shows an item's
 * description and optional count, then either a check mark or a fixed gap, and tints its
 * background while pressed; a tap passes the item to onSelected. itemTextColor picks the text
 * color from two flags, and selectableItem passes it the row's isVisible and isSelected in that
 * order.
 */
package app.ui

import com.valvilio.shopping.common.ui.model.BasicListItemData
import app.shop.compose.withTestTag
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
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

/**
 * paddingStart is the start padding in dp (default 16).
 */
@Composable
fun selectableItem(
    displayItem: BasicListItemData,
    isVisible: Boolean,
    isSelected: Boolean = true,
    paddingStart: Int = 16,
    accessibilityText: String?,
    onSelected: (BasicListItemData) -> Unit
) {
    // A remembered interaction source lets the row read its own pressed state. Because indication
    // is null, the pressed background replaces the default ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // isSelected also decides whether the row responds to taps, so a row with isSelected false
    // cannot be clicked at all.
    val modifier =
        Modifier.defaultMinSize(minHeight = 44.dp).withTestTag(accessibilityText).clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = isSelected,
            onClick = { onSelected(displayItem) })
            .background(if (isPressed) colorResource(R.color.pressed_background) else Color.Transparent)
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Row(modifier = Modifier.weight(1f).padding(start = paddingStart.dp, top = 11.5.dp, bottom = 11.5.dp)) {
            // With fill = false the description takes only the width it needs. Long text shrinks
            // and ends in an ellipsis, which leaves room for the count beside it.
            Text(
                text = displayItem.desc,
                modifier = Modifier.weight(1f, fill = false),
                color = itemTextColor(isVisible, isSelected),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // A null count shows nothing; a count of 3 shows as "(3)".
            displayItem.num?.let { count ->
                Text(
                    text = "($count)",
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp).alignByBaseline(),
                    color = itemTextColor(isVisible, isSelected),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        if (isVisible) {
            Image(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
            )
        } else {
            // The 44 dp gap takes the check mark's place, so unchecked rows still keep a fixed
            // space at the end.
            Spacer(modifier = Modifier.width(44.dp))
        }
    }
}


@Composable
fun itemDivider(modifier: Modifier) {
    Divider(color = colorResource(R.color.divider), thickness = 1.dp, modifier = modifier)
}

@Composable
fun itemTextColor(isSelected: Boolean, itemToShow: Boolean) = when {
    itemToShow -> {
        when {
            isSelected -> colorResource(R.color.selectable_item_text_selected)
            else -> colorResource(R.color.text_main_black)
        }
    }
    else -> colorResource(R.color.selectable_item_text_hidden)
}
