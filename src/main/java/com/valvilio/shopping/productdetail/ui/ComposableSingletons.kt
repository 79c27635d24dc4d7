/*
 * Holds the sticky bar's cart content, an icon stacked above its label, as a composable lambda
 * stored in a val, so every use shares one instance instead of building a new lambda.
 */
package com.valvilio.shopping.productdetail.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valvilio.shopping.R
import com.valvilio.shopping.compose.nonScaledSp

internal object ComposableSingletons {
    internal object StickyBarUIKt {
        // Cart icon with its label, shown inside the sticky bar's badged box
        val stickyBarIconLambda: @Composable BoxScope.() -> Unit = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Icon and label both shift down 2dp, so their spacing is kept while the pair sits
                // lower in the box; the Unspecified tint keeps the drawable's own colors.
                Icon(
                    modifier = Modifier.offset(
                        y = 2.dp
                    ),
                    painter = painterResource(
                        id = R.drawable.cart_24px
                    ),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
                // This label is what names the cart for accessibility services, because the icon
                // has a null description; its size of 12 is given through nonScaledSp rather than
                // plain sp.
                Text(
                    modifier = Modifier.offset(
                        y = 2.dp
                    ),
                    text = stringResource(
                        id = R.string.navigation_cart
                    ),
                    color = colorResource(
                        id = R.color.sticky_bar_cart_text
                    ),
                    fontSize = 12.nonScaledSp
                )
            }
        }
    }
}
