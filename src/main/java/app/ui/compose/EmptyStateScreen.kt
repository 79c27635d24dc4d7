/*
 * Draws an empty-chat indicator inside one Box: a 56 dp white circle with a shadow, then a 28 dp
 * message icon in the centre, then a 44 dp spinning ring around it. Children paint in declaration
 * order, so the ring draws over the icon and the icon over the circle.
 */
package app.ui.compose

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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvilio.shopping.R

object EmptyStateScreen {

    @Composable
    fun EmptyState(
        modifier: Modifier = Modifier,
    ) {
        // The Box gets no modifier of its own and wraps its children. The 56 dp Surface, its
        // largest child, sets the bounds on which the icon and ring are centred.
        Box(contentAlignment = Alignment.TopStart) {
            // The caller's modifier starts the chain for all three children, so any size or
            // padding it carries applies to each of them.
            Surface(
                modifier = modifier.size(56.dp).shadow(5.dp, CircleShape, clip = true),
                shape = CircleShape,
                color = Color.White,
            ) {}
            Image(
                painter = painterResource(id = R.drawable.ic_fbc_empty_message),
                contentDescription = null,
                modifier = modifier.size(28.dp).align(Alignment.Center),
            )
            // With no progress value the indicator is indeterminate and spins continuously.
            CircularProgressIndicator(
                modifier = modifier.align(Alignment.Center).size(44.dp),
                color = colorResource(id = R.color.empty_state_progress),
                strokeWidth = 2.dp,
            )
        }
    }
}
