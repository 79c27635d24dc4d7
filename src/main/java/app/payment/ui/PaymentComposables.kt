/*
 * Provides Material controls for the payment screen: a bordered action button, a cart icon with a
 * count badge, a disabled button that shows an error text, and a toggle icon button. Each passes
 * its modifier through withTestTag with a caller-supplied string. The two icon controls share a
 * layout of a 24 dp icon over a small label. Clicks go straight to the caller's callbacks, and
 * ErrorMessage ignores them.
 */
package app.payment.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.BadgedBox
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.shop.compose.withTestTag
import app.shop.compose.getNonScaledSp
import com.valvilio.shopping.R
import com.valvilio.shopping.productdetail.ui.AddToCartButtonType
import com.valvilio.shopping.productdetail.ui.CartIconAndBadgeOffset

@Composable
fun PaymentButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    style: AddToCartButtonType,
    testTag: String,
) {
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = colorResource(id = style.backgroundColor),
        contentColor = colorResource(id = style.contentColor),
        disabledBackgroundColor = colorResource(id = R.color.action_button_accent),
        disabledContentColor = colorResource(id = R.color.action_button_accent_text)
    )
    // Zero elevation in both states keeps the button flat, so the 1 dp border alone outlines it.
    val elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp)
    val border = BorderStroke(1.dp, colorResource(id = R.color.action_button_primary))

    Button(
        onClick = { onClick() },
        modifier = withTestTag(modifier.padding(horizontal = 4.dp).height(44.dp), tag = testTag),
        elevation = elevation,
        border = border,
        colors = colors
    ) {
        // ButtonIconContent(style) returns a content lambda, which is invoked at once inside the
        // button.
        ButtonIconContent(style)()
    }
}

@Composable
fun NotificationBadge(
    text: String?,
    modifier: Modifier = Modifier,
    hint: String,
    onClick: () -> Unit
) {
    // "7" gives ONE_DIGITS_BADGE, "12" gives TWO_DIGITS_BADGE, and "150" or any longer text gives
    // THREE_DIGITS_BADGE. An empty string or "0" gives NO_BADGE.
    val content =
        when (text?.length) {
            0 -> CartIconAndBadgeOffset.NO_BADGE
            1 -> if (text == "0") CartIconAndBadgeOffset.NO_BADGE // Hide badge for 0
                 else CartIconAndBadgeOffset.ONE_DIGITS_BADGE
            2 -> CartIconAndBadgeOffset.TWO_DIGITS_BADGE
            else -> CartIconAndBadgeOffset.THREE_DIGITS_BADGE
        }

    // The badge's BoxScope is passed explicitly to the lambda BadgedBoxContent returns. The click
    // has no indication, so the 48 dp area reacts without a ripple, and the remembered source
    // survives recomposition.
    BadgedBox(
        badge = { BadgedBoxContent(content, text)(this) },
        modifier = withTestTag(modifier.size(48.dp), tag = hint)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() }
            )
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Color.Unspecified leaves the drawable's own colors untinted, and the label below is
            // nudged up 1 dp toward it.
            Icon(
                painter = painterResource(id = R.drawable.ic_cart),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 6.dp)
                    .size(24.dp),
                tint = Color.Unspecified
            )
            Text(
                text = stringResource(id = R.string.product_detail_cart_label),
                modifier = Modifier.offset(y = (-1).dp),
                color = colorResource(id = R.color.icon_label_text),
                fontSize = getNonScaledSp(12)
            )
        }
    }
}

/**
 * The button is permanently disabled, so the disabled colors are the ones drawn and the empty
 * onClick never runs.
 */
@Composable
fun ErrorMessage(
    message: String, hint: String
) {
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = colorResource(id = R.color.white),
        contentColor = colorResource(id = R.color.action_button_primary),
        disabledBackgroundColor = colorResource(id = R.color.action_button_accent),
        disabledContentColor = colorResource(id = R.color.action_button_accent_text)
    )

    // Unlike PaymentButton's fixed height, defaultMinSize lets a long message wrap and grow the
    // button past 44 dp.
    Button(
        onClick = {},
        modifier = withTestTag(
            Modifier
                .padding(horizontal = 4.dp)
                .defaultMinSize(minHeight = 44.dp)
                .fillMaxWidth(),
            tag = hint
        ),
        enabled = false,
        colors = colors
    ) {
        Text(
            text = message,
            fontSize = getNonScaledSp(14),
            fontWeight = FontWeight.Bold
        )
    }
}


@Composable
fun ToggleSwitch(
    checked: Boolean,
    modifier: Modifier = Modifier,
    label: String,
    enabled: Boolean,
    onToggle: () -> Unit
) {
    // The new value from onCheckedChange is dropped. The caller must flip its own state in
    // onToggle, because both the toggle and the filled or outline icon follow the checked
    // parameter.
    IconToggleButton(
        checked = checked,
        onCheckedChange = { onToggle() },
        modifier = withTestTag(modifier, tag = label),
        enabled = enabled
    ) {
        Column(
            modifier = Modifier.size(48.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id =
                    if (checked) R.drawable.ic_wishlist_filled
                    else R.drawable.ic_wishlist_no_fill
                ),
                contentDescription = null,
                modifier           = Modifier
                    .padding(top = 6.dp)
                    .size   (size = 24.dp),
                tint = Color.Unspecified
            )
            Text(
                text = stringResource(id = R.string.product_detail_wishlist_label),
                modifier = Modifier.offset(y = (-1).dp),
                color = colorResource(id = R.color.icon_label_text),
                fontSize = getNonScaledSp(12)
            )
        }
    }
}
