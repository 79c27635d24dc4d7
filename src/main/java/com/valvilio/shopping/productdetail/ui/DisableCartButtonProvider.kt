/*
 * Feeds Compose previews two fixed Chinese-language message strings, so the preview renders once
 * per string.
 */
package com.valvilio.shopping.productdetail.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class DisableCartButtonProvider : PreviewParameterProvider<String> {
    override val values: Sequence<String> get() = listOf(
        "目前不在販售期間",
        "將於 2025/10/29 11:03 開賣"
    ).asSequence()
}
