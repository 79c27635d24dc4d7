/*
 * Makes a Compose preview render twice, once with the flag true and once false.
 */
package com.valvilio.shopping.productdetail.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class WishListProvider() : PreviewParameterProvider<Boolean> {
    override val values: Sequence<Boolean> get() = listOf(
        true,
        false,
    ).asSequence()
}
