/*
 * Supplies Compose previews with cart badge values: no badge (null), "0", one digit, two digits
 * and "99+".
 */
package com.valvilio.shopping.productdetail.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class CartBadgeProvider : PreviewParameterProvider<String?> {
    override val values: Sequence<String?>
        get() = listOf(
            null,
            "0",
            "9",
            "99",
            "99+",
        ).asSequence()
}
