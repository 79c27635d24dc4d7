/*
 * Draws a loading spinner: a 50dp circular logo with a shadow and a surface-colored rim, with a
 * thin spinning ring centered over it. The caller's modifier only places the Box, while the logo
 * and ring keep fixed sizes.
 */
package com.valvilio.shopping.category.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvilio.shopping.R

//This is the loading indicator: a round logo image with a circular progress ring around it.
@Composable
fun RakutenLoadingIndicator(
    modifier: Modifier
) {
    // The Box sizes itself to its largest child, the 50dp image, so the 46dp ring centered in it
    // sits 2dp inside the logo's outer edge.
    Box(modifier = modifier) {
        // Modifier order matters here: the shadow first clips to a circle, the surface background
        // then fills that circle, and the 4dp padding after it shrinks the drawn logo to 42dp,
        // which leaves a surface-colored rim.
        Image(
            painter = painterResource(id = R.drawable.ic_loading_indicator_logo),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(50.dp)
                .shadow(elevation = 5.dp, shape = CircleShape, clip = true)
                .background(color = MaterialTheme.colors.surface, shape = CircleShape)
                .padding(4.dp)
        )
        // No progress value is passed, so the ring spins without end; at 46dp with a 2dp stroke it
        // covers the band from 42dp to 46dp, over the rim around the logo.
        CircularProgressIndicator(
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .size(46.dp),
            color = colorResource(id = R.color.loading_indicator_color),
            strokeWidth = 2.dp
        )
    }
}
