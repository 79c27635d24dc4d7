package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.R

/**
 * Styled text component for action bar
 * @param modifier Modifier for styling
 * @param text Text to display
 * @param active Whether this element is active
 * @param activeStyle Style for active state
 * @param inactiveStyle Style for inactive state
 */
@Composable
fun StyledText(
    modifier: Modifier,
    text: String,
    active: Boolean,
    activeStyle: ButtonStyle,
    inactiveStyle: ButtonStyle
) {
    // Border and background share the 4dp rounded shape, so the fill stays inside the outline
    // corners. Padding comes last, so it insets only the text and leaves the border and fill at
    // the full bounds.
    Text(
        text = text,
        modifier = modifier
            .border(
                1.dp,
                if (active) activeStyle.borderColor else inactiveStyle.borderColor,
                RoundedCornerShape(4.dp)
            )
            .background(
                if (active) activeStyle.backgroundColor else inactiveStyle.backgroundColor,
                RoundedCornerShape(4.dp)
            )
            .padding(vertical = 13.dp),
        style = TextStyle(
            color = if (active) activeStyle.fontColor else inactiveStyle.fontColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Get primary button style
 * @return ButtonStyle for primary buttons
 */
@Composable
fun primaryStyle(): ButtonStyle {
    // Filled style: the same colour resource is used for both container and border, so the border
    // cannot be seen against the fill.
    return ButtonStyle(
        fontColor = Color.White,
        backgroundColor = colorResource(id = R.color.action_button_primary),
        borderColor = colorResource(id = R.color.action_button_primary)
    )
}

/**
 * Get secondary button style
 * @return ButtonStyle for secondary buttons
 */
@Composable
fun secondaryStyle(): ButtonStyle {
    // Outlined counterpart of the primary style: that colour moves to text and border on a white
    // container.
    return ButtonStyle(
        fontColor = colorResource(id = R.color.action_button_primary),
        backgroundColor = Color.White,
        borderColor = colorResource(id = R.color.action_button_primary)
    )
}

/**
 * Get accent button style
 * @return ButtonStyle for accent buttons
 */
@Composable
fun accentStyle(): ButtonStyle {
    // Container and border share one resource, so only the text colour differs.
    return ButtonStyle(
        fontColor = colorResource(id = R.color.action_button_accent_text),
        backgroundColor = colorResource(id = R.color.action_button_accent),
        borderColor = colorResource(id = R.color.action_button_accent)
    )
}

/**
 * Get inverse button style
 * @return ButtonStyle for inverse buttons
 */
@Composable
fun inverseStyle(): ButtonStyle {
    // White container with the border taken from the accent container colour.
    return ButtonStyle(
        fontColor = colorResource(id = R.color.action_button_inverse_text),
        backgroundColor = Color.White,
        borderColor = colorResource(id = R.color.action_button_accent)
    )
}
