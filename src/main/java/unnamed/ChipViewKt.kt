/*
 * Draws a ChipInfo as a rounded, clickable surface. Its background, border and text color come
 * from the chip's selection state, its priority and an IconStyle theme. One remembered interaction
 * source follows the press state, and that state drives the pressed background color. A trailing
 * icon with its own click handler appears only when onIconClick is passed.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.style.ColorPalette
import app.ui.style.IconStyle
import com.valvilio.shopping.R

/**
 *   This is a composable function for displaying a chip, which is a clickable UI element.
 *   @param modifier Modifier for styling and positioning of the chip.
 *   @param chipInfo ChipInfo object containing information about the chip.
 *   @param chipTheme IconStyle defining the theme of the chip, including the icon, border and background colors.
 *   @param onClick Callback for handling the click event on the chip.
 *   @param onIconClick Callback for handling the click event on the icon inside the chip. null - optional, the icon is shown only when it is set
 */
@Composable
fun Chip(
    modifier: Modifier,
    chipInfo: ChipInfo,
    chipTheme: IconStyle,
    onClick: ((ChipInfo) -> Unit)?,
    onIconClick: ((ChipInfo) -> Unit)? = null
) {
    // Remembered so the same source, and the press state collected from it, survives
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The click target is always enabled, so a chip without onClick still registers presses but
    // invokes nothing. Indication is null, so the background color below is the only press
    // feedback.
    val chipModifier = modifier
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = true,
            onClick = { onClick?.invoke(chipInfo) }
        )

    // Branch order matters: a press overrides the selected color only when a click handler exists.
    // For example, a selected chip pressed while onClick is null keeps the theme background.
    val backgroundColor = when {
        isPressed && onClick != null -> ColorPalette.Palette20
        chipInfo.isSelected -> chipTheme.backgroundColor
        else -> Color.White
    }

    // A selected chip takes its border from the theme's iconColor, and an unselected one uses
    // Palette15. Zero elevation draws no shadow.
    Surface(
        modifier = chipModifier,
        shape = RoundedCornerShape(20.dp),
        color = backgroundColor,
        border = BorderStroke(
            1.dp,
            if (chipInfo.isSelected) chipTheme.iconColor else ColorPalette.Palette15
        ),
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only priority 1 selects on_primary; every other value, including 0 or negative
            // numbers, falls to app_deep_blue.
            val textColor = when (chipInfo.priority){
                1 -> R.color.on_primary
                else -> R.color.app_deep_blue
            }
            val textStyle = TextStyle(
                color = colorResource(id = textColor),
                fontSize = 14.sp,
                baselineShift = BaselineShift(0.2f),
                lineHeight = 18.sp
            )
            // When the theme is visible, a non-filling weight lets the text shrink to leave room
            // for other row content without stretching past its own width.
            val maxLineModifier = when {
                chipTheme.visible -> Modifier.weight(1f, fill = false)
                else -> Modifier
            }
            // Width is kept between 24dp and the theme's borderWidth read as dp. For example,
            // borderWidth 120 caps the text at 120dp, and a longer name is cut with an ellipsis on
            // its single line.
            val textModifier = Modifier
                .widthIn(min = 24.dp, max = chipTheme.borderWidth.dp)
                .height(18.dp)
                .offset(y = 0.5.dp)
                .then(maxLineModifier)
            Text(
                text = chipInfo.name,
                modifier = textModifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle
            )
            // The icon appears only when onIconClick is non-null. Its clickable is separate from
            // the chip's, so tapping it calls onIconClick with the same ChipInfo.
            onIconClick?.let {
                Image(
                    painter = painterResource(id = chipTheme.iconResId),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                        .padding(start = 8.dp)
                        .align(Alignment.CenterVertically)
                        .clickable(
                            onClick = {
                                onIconClick.invoke(chipInfo)
                            }
                        )
                )
            }
        }
    }
}
