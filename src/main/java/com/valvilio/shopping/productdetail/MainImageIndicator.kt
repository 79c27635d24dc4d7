/*
 * Draws a small white counter on a translucent black pill in the bottom-end corner of the
 * enclosing Box, showing which image is shown out of how many.
 */
package com.valvilio.shopping.productdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun BoxScope.MainImageIndicator(
    modifier: Modifier, currentIndex: Int, imageSize: Int
) {
    // currentIndex is zero-based, so the label adds one: index 0 of 5 images reads "1 / 5". The
    // outer padding offsets the pill from the corner, and the inner padding spaces the text inside
    // its background.
    Text(
        modifier = modifier
            .align(Alignment.BottomEnd)
            .padding(end = 16.dp, bottom = 16.dp)
            .background(
                color = Color.Black.copy(alpha = 0.5f),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        text = "${currentIndex + 1} / $imageSize",
        color = Color.White,
        fontSize = 14.sp
    )
}
