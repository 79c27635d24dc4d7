/*
 * Gives Compose previews a single click callback that only prints a line to standard output.
 */
package com.valvilio.shopping.productdetail.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class OnClickPreviewProvider : PreviewParameterProvider<() -> Unit> {
    private fun onClick() = println("on click")

    override val values: Sequence<() -> Unit> get() = listOf(
        { onClick() }
    ).asSequence()
}
