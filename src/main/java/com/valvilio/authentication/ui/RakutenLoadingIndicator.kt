/*
 * Draws a branded busy indicator by stacking three layers in a Box: a white, shadowed 56dp circle,
 * a 28dp logo, and a 44dp red progress ring. Box paints children in declaration order, so the ring
 * is drawn over the logo and both are drawn over the circle. The caller's modifier only sizes and
 * places the outer Box.
 */
package com.valvilio.authentication.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvilio.shopping.R

/**
 * Branded loading indicator: a logo inside a circular progress ring.
 */
@Composable
fun RakutenLoadingIndicator(modifier: Modifier) {
    // The Box has no size of its own, so it takes the largest child, the 56dp circle at top-start,
    // and the centered logo and ring line up with that circle only while the Box keeps that size.
    Box(modifier = modifier) {
        // Background circle
        Surface(
            shape = CircleShape,
            color = Color.White,
            modifier = Modifier
                .size(56.dp)
                .shadow(5.dp, CircleShape, clip = true)
        ) { }

        // Logo
        Image(
            painter = painterResource(id = R.drawable.ic_rakuten_red),
            contentDescription = null,
            modifier = Modifier
                .size(28.dp)
                .align(Alignment.Center)
        )

        // Progress indicator
        CircularProgressIndicator(
            color = colorResource(R.color.red),
            modifier = Modifier
                .align(Alignment.Center)
                .size(44.dp),
            strokeWidth = 2.dp,
            strokeCap = StrokeCap.Butt
        )
    }
}
