/*
 * Draws the header bar above carousel images, with a centered position counter and a close icon at
 * the right edge. The caller owns the current index and the close action. This composable only
 * reads the index, and it calls onClose when the icon is tapped.
 */
package com.valvilio.shopping.productdetail.carousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.R

@Composable
fun galleryHeader(
    modifier: Modifier,
    currentIndex: Int,
    imageSize: Int,
    hasMultipleItem: Boolean,
    onClose: () -> Unit
) {
    // The bar is 44dp tall, and its end padding keeps the close icon 16dp from the right edge.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(end = 16.dp)
            .height(44.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The position counter is only shown when there is more than one image
        if (hasMultipleItem)
            // currentIndex is zero-based, so index 0 of 5 images shows "1 / 5".
            Text(
                modifier = modifier.align(Alignment.Center),
                text = "${currentIndex + 1} / $imageSize",
                color = Color.White,
                fontSize = 17.sp
            )
        // Both children set their own alignment, so the Box's TopStart content alignment does not
        // place either of them.
        Image(
            modifier = modifier
                .size(24.dp)
                .align(Alignment.CenterEnd)
                .clickable {
                    onClose()
                },
            painter = painterResource(id = R.drawable.ic_close_small_white),
            contentDescription = null
        )
    }
}
