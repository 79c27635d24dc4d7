/*
 * Full-screen loading state that fills all available space with a background, white by default,
 * and centers the branded indicator in it.
 */
package com.valvilio.shopping.common.ui.widget.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun RakutenMaxSizeLoadingView(backgroundColor: Color = Color.White) {
    Box(Modifier
        .fillMaxSize()
        .background(color = backgroundColor)
    ) {
        // The align modifier comes from this Box's scope, so the indicator is placed in the middle
        // of the full-size area.
        RakutenLoadingIndicator(modifier = Modifier.align(Alignment.Center))
    }
}
