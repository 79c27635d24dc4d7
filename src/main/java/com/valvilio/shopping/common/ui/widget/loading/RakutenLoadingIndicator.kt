/*
 * Draws two Compose loading spinners: a branded one that stacks a white shadowed circle, a
 * centered logo image and a thin indeterminate ring, and a plain ring on its own. Both take their
 * ring color from the same color resource.
 */
package com.valvilio.shopping.common.ui.widget.loading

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

@Composable
fun RakutenLoadingIndicator(modifier: Modifier) {
    Box(modifier) {
        // Drawn first, so the image and the ring paint over it. It has no alignment, so it sits at
        // the Box's top-start, and as the largest child it sets the wrapped Box size at 56dp.
        Surface(
            Modifier
                .size(56.dp)
                .shadow(5.dp, CircleShape, clip = true),
            CircleShape,
            color = Color.White,
        ) {}

        Image(
            painterResource(id = R.drawable.ic_r_24dp),
            contentDescription = null,
            modifier = Modifier
                .size(28.dp)
                .align(Alignment.Center)
        )

        // At 44dp inside the 56dp circle, the ring leaves a 6dp white border on each side ((56 -
        // 44) / 2). With no progress value, it spins indeterminately.
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .size(44.dp),
            color = colorResource(id = R.color.background_progress_bar),
            strokeWidth = 2.dp,
            strokeCap = StrokeCap.Butt
        )
    }
}

/**
 * Plain variant with no backdrop or logo: a 40dp ring with a 3dp stroke, centered in whatever
 * space the caller's modifier gives.
 */
@Composable
fun LoadingIndicator(modifier: Modifier) {
    Box(modifier) {
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .size(40.dp),
            color = colorResource(id = R.color.background_progress_bar),
            strokeWidth = 3.dp,
            strokeCap = StrokeCap.Butt
        )
    }
}
