/*
 * Two loading spinners drawn in the primary action button colour. The plain one is a 40dp ring
 * centred in the given box. The branded one stacks a white shadowed circle, a logo and a spinner,
 * and later children draw on top.
 */
package app.composeui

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
fun LoadingIndicator(modifier: Modifier) {
    Box(modifier = modifier) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center).size(40.dp),
            color = colorResource(R.color.action_button_primary),
            strokeWidth = 3.dp,
            strokeCap = StrokeCap.Butt
        )
    }
}

@Composable
fun BrandedLoadingIndicator(modifier: Modifier) {
    // Children draw in order, so the spinner ring is painted over the logo and the circle.
    Box(modifier = modifier) {
        // Round shadowed backdrop behind the logo and the spinner
        Surface(
            modifier = Modifier.size(56.dp).shadow(5.dp, CircleShape, true),
            shape = CircleShape,
            color = Color.White
        ) {}
        Image(
            painter = painterResource(R.drawable.ic_loading_indicator_logo),
            contentDescription = null,
            modifier = Modifier.size(28.dp).align(Alignment.Center)
        )
        // At 44dp the ring sits inside the 56dp circle and around the 28dp logo.
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center).size(44.dp),
            color = colorResource(R.color.action_button_primary),
            strokeWidth = 2.dp,
            strokeCap = StrokeCap.Butt
        )
    }
}
