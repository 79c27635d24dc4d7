/*
 * Wraps content in RakutenTheme and provides the Dark or Light top colors, chosen by isDark, to
 * every composable inside it.
 */
package com.valvilio.shopping.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.valvilio.shopping.compose.RakutenTheme

@Composable
fun AppTopTheme(
    isDark: Boolean,
    content: @Composable () -> Unit
) {
    RakutenTheme {
        val colors: AppTopColors = if (isDark) AppTopColors.Dark else AppTopColors.Light
        CompositionLocalProvider(
            value = LocalAppTopColors provides colors,
            content = content
        )
    }
}
