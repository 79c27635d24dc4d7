/*
 * Draws a bordered check toggle and a white, padded form field built around it. InputField places
 * three children in a ConstraintLayout. The toggle is pinned to the top start, the icon sits at
 * the bottom centred under the toggle, and the text fills the width between them. The `checked`
 * flag passed in by the caller sets the border colour, icon drawable, label and label colour
 * together. The toggle's tap goes to `onClick` only while `enabled`, but taps on the text or the
 * icon always call `onLinkClick`.
 */
package app.payment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.shop.compose.getNonScaledSp
import app.shop.compose.withTestTag
import app.ui.style.ColorPalette

/**
 * Holds no state of its own, so the caller must flip `checked` in `onClick` and recompose before
 * the look changes.
 */
@Composable
internal fun ToggleButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    checked: Boolean,
    label: String,
    onClick: () -> Unit,
    onText: String,
    offText: String,
) {
    // Clickable is applied before border and padding, so the whole bordered area, including its
    // 8dp inner padding, takes taps and shows the ripple.
    Row(
        modifier = modifier
            .withTestTag(label)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(bounded = true),
                enabled = enabled,
                onClick = { onClick() },
            )
            .border(
                1.dp,
                if (checked) ColorPalette.CheckedBorder else ColorPalette.Unchecked,
                RoundedCornerShape(4.dp),
            )
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so accessibility services read only the label; an
        // Unspecified tint keeps the drawable's own colours.
        Icon(
            painter = painterResource(if (checked) R.drawable.compose_check else R.drawable.compose_uncheck),
            contentDescription = null,
            modifier = Modifier.padding(PaddingValues(end = 4.dp)),
            tint = Color.Unspecified,
        )
        Text(
            text = if (checked) onText else offText,
            color = if (checked) ColorPalette.Palette10 else ColorPalette.Unchecked,
            fontSize = 12.getNonScaledSp(),
        )
    }
}

/**
 * `tag` marks the whole field, `innerTag` marks the text, and `label` becomes the toggle's test
 * tag.
 */
@Composable
internal fun InputField(
    text: String,
    enabled: Boolean,
    checked: Boolean,
    tag: String,
    innerTag: String,
    label: String,
    onLinkClick: () -> Unit,
    onClick: () -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RectangleShape)
            .padding(16.dp)
            .withTestTag(tag),
    ) {

        val (arrow, textRef, group) = createRefs()

        // The toggle passes `enabled` through, so a disabled field ignores toggle taps while its
        // text and icon stay clickable.
        ToggleButton(
            modifier = Modifier.constrainAs(group, TopStartConstraints),
            enabled = enabled,
            checked = checked,
            label = label,
            onClick = onClick,
            onText = stringResource(R.string.compose_ok),
            offText = stringResource(R.string.hide_password),
        )

        Icon(
            painter = painterResource(R.drawable.shape_id_recents),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(arrow) {
                    start linkTo group.start
                    bottom linkTo parent.bottom
                    end linkTo group.end
                }
                .clickable { onLinkClick() },
            tint = Color.Unspecified,
        )

        Text(
            text = text,
            modifier = Modifier
                .constrainAs(textRef) {
                    start linkTo parent.start
                    bottom.linkTo(arrow.top, margin = 8.dp)
                    top.linkTo(group.bottom, margin = 8.dp)
                    end linkTo parent.end
                    width = Dimension.fillToConstraints
                }
                .withTestTag(innerTag)
                .clickable { onLinkClick() },
            color = ColorPalette.Palette10,
            fontSize = 17.getNonScaledSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
        )
    }
}
