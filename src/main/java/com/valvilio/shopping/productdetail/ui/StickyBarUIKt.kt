/*
 * Stateless Compose pieces for a product-detail sticky bar: an add-to-cart button styled by its
 * type, a cart icon with a count badge, a permanently disabled button showing a message, and a
 * wishlist toggle with a label. Each one draws only from its parameters and reports taps through
 * the lambdas it is given, so any state change is the caller's job. Each has a @Preview whose
 * PreviewParameter provider supplies sample values. Text sizes use nonScaledSp.
 */
package com.valvilio.shopping.productdetail.ui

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
import androidx.compose.material.Badge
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.valvilio.shopping.R
import com.valvilio.shopping.compose.nonScaledSp

/**
 * The type gives the title string and the enabled colors as resource ids. The Maroon border and
 * the disabled colors are the same for every type. No enabled flag is passed, so the button keeps
 * Button's default enabled state.
 */
@Composable
@Preview
fun baseAddToCartButton(
    modifier: Modifier = Modifier,
    @PreviewParameter(OnClickPreviewProvider::class) onClick: () -> Unit,
    type: AddToCartButtonType = AddToCartButtonType.ADD_TO_CART
) {
    // The colors are passed by position in this order: background, content, disabled background,
    // disabled content. Zero default and pressed elevations make the button flat.
    Button(
        onClick = { onClick.invoke() },
        modifier = modifier
            .padding(horizontal = 4.dp)
            .height(44.dp),
        colors = ButtonDefaults.buttonColors(
            colorResource(id = type.backgroundColor),
            colorResource(id = type.contentColor),
            colorResource(id = R.color.buttonDisabledBackground),
            colorResource(id = R.color.buttonDisabledContent)
        ),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp),
        border = BorderStroke(1.dp, colorResource(id = R.color.Maroon))
    ) {
        Text(
            text = stringResource(id = type.title),
            fontWeight = FontWeight.Normal,
            fontSize = 14.nonScaledSp
        )
    }
}

@Composable
@Preview
fun cartIcon(
    @PreviewParameter(CartBadgeProvider::class) cartCount: String?,
    onCartIconClickEvent: () -> Unit = {},
) {
    // A count of "0" shows no badge; the offset depends on the number of digits.
    val cartIconBadgeOffset = when (cartCount?.length) {
        // An empty string has length 0 and shows no badge. A null count matches no branch and
        // falls to else, but the null check below still hides the badge.
        0 -> CartIconAndBadgeOffset.NO_BADGE
        // Only the exact string "0" is hidden, so "00" has length 2 and still gets a badge. For
        // example, "5" picks the one-digit offset, "12" the two-digit offset, and "100" the
        // three-digit one.
        1 -> if (cartCount == "0") CartIconAndBadgeOffset.NO_BADGE else CartIconAndBadgeOffset.ONE_DIGITS_BADGE
        2 -> CartIconAndBadgeOffset.TWO_DIGITS_BADGE
        else -> CartIconAndBadgeOffset.THREE_DIGITS_BADGE
    }
    // The tap target is the whole 48dp box. indication = null removes the ripple, and the
    // remembered interaction source keeps the same instance across recompositions.
    BadgedBox(
        badge = {
            if (cartIconBadgeOffset != CartIconAndBadgeOffset.NO_BADGE && cartCount != null) {
                // The horizontal shift comes from the chosen enum's badgeOffset, so longer counts
                // move the badge by that amount. The vertical shift is fixed at 9dp.
                Badge(
                    modifier = Modifier.offset(
                        x = cartIconBadgeOffset.badgeOffset.dp,
                        y = 9.dp
                    ),
                    backgroundColor = colorResource(id = R.color.Maroon),
                    contentColor = colorResource(id = R.color.White)
                ) {
                    Text(
                        text = cartCount,
                        letterSpacing = 0.nonScaledSp,
                        fontSize = 12.nonScaledSp
                    )
                }
            }
        },
        modifier = Modifier
            .size(48.dp)
            .padding(end = 4.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onCartIconClickEvent.invoke() }
            )
    ) {
        // Color.Unspecified keeps the drawable's own colors instead of tinting them.
        Icon(
            painter = painterResource(id = R.drawable.ic_cart),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }
}

@Composable
@Preview
fun disabledCartButton(@PreviewParameter(DisableCartButtonProvider::class) message: String) {
    // enabled = false means only the last two colors in the list are ever shown, and the empty
    // onClick can't fire. defaultMinSize lets the button grow taller than 44dp for a long message.
    Button(
        onClick = {},
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .defaultMinSize(minHeight = 44.dp)
            .fillMaxWidth(),
        enabled = false,
        colors = ButtonDefaults.buttonColors(
            colorResource(id = R.color.White),
            colorResource(id = R.color.Maroon),
            colorResource(id = R.color.buttonDisabledBackground),
            colorResource(id = R.color.buttonDisabledContent)
        )
    ) {
        Text(
            text = message,
            fontWeight = FontWeight.Normal,
            fontSize = 14.nonScaledSp
        )
    }
}

@Composable
@Preview
fun wishIcon(
    @PreviewParameter(WishListProvider::class) isChecked: Boolean,
    isEnabled: Boolean = true,
    onWishIconClickEvent: () -> Unit = {}
) {
    // The new checked value is ignored. The icon only changes when the caller flips isChecked
    // after handling the event.
    IconToggleButton(
        checked = isChecked,
        onCheckedChange = { onWishIconClickEvent.invoke() },
        modifier = Modifier
            .size(44.dp)
            .offset(x = -2.dp),
        enabled = isEnabled
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The filled drawable is shown for checked and the unfilled one otherwise, and the
            // label below is the same in both states.
            val wishIcon = if (isChecked) {
                painterResource(id = R.drawable.ic_wishlist_filled)
            } else {
                painterResource(id = R.drawable.ic_wishlist_no_fill)
            }
            Icon(
                painter = wishIcon,
                contentDescription = null,
                modifier = Modifier.offset(y = 2.dp),
                tint = Color.Unspecified
            )
            Text(
                text = stringResource(id = R.string.pdp_wishlist_button_title),
                modifier = Modifier.offset(y = 4.dp),
                color = colorResource(id = R.color.Black),
                fontSize = 12.nonScaledSp
            )
        }
    }
}
