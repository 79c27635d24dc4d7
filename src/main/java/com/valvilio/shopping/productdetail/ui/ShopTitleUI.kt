/*
 * Draws a shop header: a shop icon and a bold shop name on the left that share one click callback,
 * and a bordered follow toggle pinned to the top-right. ShopTitleBar places these with
 * ConstraintLayout and passes ShopBookmarkIcon its enabled and checked flags, its callback and two
 * string-resource labels. ShopBookmarkIcon keeps no checked state of its own. Its look changes
 * only when the caller passes a new isChecked, usually after handling onShopBookmarkClicked. Every
 * parameter has a default, so both @Preview functions render without arguments.
 */
package com.valvilio.shopping.productdetail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.theme.RakutenColor
import com.valvilio.shopping.compose.nonScaledSp

/**
 * shop book mark icon
 *
 * @param isEnable is bookmark enable
 *
 * @param isChecked is bookmark checked
 *
 * @param onShopBookmarkClicked call back listener
 *
 * @param followedText checked state text
 *
 * @param unfollowedText unchecked state text
 */
@Composable
@Preview
fun ShopBookmarkIcon(
    modifier: Modifier = Modifier,
    isEnable: Boolean = true,
    isChecked: Boolean = false,
    onShopBookmarkClicked: () -> Unit = {},
    followedText: String = "",
    unfollowedText: String = "",
) {
    // The interaction source is remembered so the same instance, and the ripple's press state,
    // carries over across recompositions. A bounded ripple stays inside the row's bounds.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple(bounded = true)

    // clickable is applied before border and padding, so the touch area and ripple cover the
    // border and the 8dp inset. When isEnable is false, clicks are ignored but the row still draws
    // in its checked or unchecked style.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = isEnable,
                onClick = onShopBookmarkClicked
            )
            .border(
                width = 1.dp,
                color = if (isChecked) RakutenColor.spanishGray else RakutenColor.primaryRed,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // Color.Unspecified keeps the drawable's own colors. No content description is set; the
        // Text beside the icon supplies the readable label.
        Icon(
            painter = painterResource(
                if (isChecked) R.drawable.ic_checked_bookmark else R.drawable.ic_unchecked_bookmark
            ),
            contentDescription = null, tint = Color.Unspecified,
            modifier = Modifier.padding(end = 4.dp)
        )

        // Border and text color switch together. If isChecked is true, the border is spanishGray
        // and followedText is drawn in charcoalGray. If it is false, both are primaryRed and
        // unfollowedText is shown.
        Text(
            text = if (isChecked) followedText else unfollowedText,
            fontSize = 12.nonScaledSp,
            color = if (isChecked) RakutenColor.charcoalGray
            else RakutenColor.primaryRed
        )
    }
}

/**
 * shop title bar
 *
 * @param shopNameStr shop name
 *
 * @param isBookmarkIconEnable is bookmark icon enable
 *
 * @param isBookmarkChecked is bookmark checked
 *
 * @param onShopIconAndTextClick call back event
 *
 * @param onShopBookmarkClicked call back event
 */
@Composable
@Preview
fun ShopTitleBar(
    shopNameStr: String = "",
    isBookmarkIconEnable: Boolean = true,
    isBookmarkChecked: Boolean = false,
    onShopIconAndTextClick: () -> Unit = {},
    onShopBookmarkClicked: () -> Unit = {},
) {
    // ConstraintLayout lets the name take exactly the width left between the icon and the bookmark
    // button.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(16.dp)
    ) {
        val (shopIcon, shopName, shopBookmarkIcon) = createRefs()

        // The button is anchored to the top-end corner, and its height sets the band the shop icon
        // is centered in.
        ShopBookmarkIcon(
            modifier = Modifier.constrainAs(shopBookmarkIcon) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            isEnable = isBookmarkIconEnable,
            isChecked = isBookmarkChecked,
            onShopBookmarkClicked = onShopBookmarkClicked,
            followedText = stringResource(id = R.string.follow__shop_followed_title),
            unfollowedText = stringResource(id = R.string.follow__shop_unfollowed_title)
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_shop_small),
            contentDescription = null, tint = Color.Unspecified,
            modifier = Modifier
                .constrainAs(shopIcon) {
                    // Linking both top and bottom to the bookmark button centers the icon
                    // vertically against it rather than against the whole bar.
                    top.linkTo(shopBookmarkIcon.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(shopBookmarkIcon.bottom)
                }
                .clickable(onClick = onShopIconAndTextClick),
        )

        Text(
            text = shopNameStr,
            color = RakutenColor.charcoalGray,
            fontSize = 17.nonScaledSp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .constrainAs(shopName) {
                    // Top and bottom are linked to the parent, so the name is vertically centered
                    // in the bar and can grow taller when it wraps.
                    top.linkTo(parent.top)
                    start.linkTo(shopIcon.end, 8.dp)
                    end.linkTo(shopBookmarkIcon.start, 8.dp)
                    bottom.linkTo(parent.bottom)
                    // fillToConstraints sets the text width to the gap from the icon's end plus
                    // 8dp to the button's start minus 8dp. On a 360dp-wide bar, 16dp padding on
                    // each side leaves 328dp. The name then gets 328dp minus the icon width, the
                    // button width and 16dp of margins, so a long name wraps instead of
                    // overlapping the button.
                    width = Dimension.fillToConstraints
                }
                .clickable(onClick = onShopIconAndTextClick),
        )
    }
}
