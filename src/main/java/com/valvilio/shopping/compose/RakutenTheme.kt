/*
 * Wraps content in the default MaterialTheme and supplies a ripple theme through LocalRippleTheme,
 * so ripples are black and appear only on press, at 0.26 alpha. The file-level suppression lets
 * the ripple-theme API, which is deprecated at error level, compile.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valvilio.shopping.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

/**
 * Material theme whose ripple uses [RakutenRippleTheme].
 */
@Composable
fun RakutenTheme(content: @Composable () -> Unit) {
    MaterialTheme {
        // This is nested inside MaterialTheme so that it replaces the ripple theme MaterialTheme
        // provides.
        CompositionLocalProvider(
            LocalRippleTheme provides RakutenRippleTheme,
            content = content
        )
    }
}

private object RakutenRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() = Color.Black

    /**
     * Zero alpha for focus, drag and hover means those states show no ripple.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleAlpha(
            pressedAlpha = 0.26f,
            focusedAlpha = 0f,
            draggedAlpha = 0f,
            hoveredAlpha = 0f
        )
}
