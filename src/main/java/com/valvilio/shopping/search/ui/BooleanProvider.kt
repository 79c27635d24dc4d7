/*
 * Supplies true and then false, so a Compose preview renders once per flag value.
 */
package com.valvilio.shopping.search.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class BooleanProvider : PreviewParameterProvider<Boolean> {
    override val values: Sequence<Boolean>
        get() = listOf(true, false).asSequence()
}
