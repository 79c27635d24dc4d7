/*
 * Draws a white title bar: a row area with a back icon on the left and a bold title centered at
 * the bottom, then a 1dp divider. Taps on the icon call onBackClick. The icon and title share one
 * Box and are placed by alignment, so the taller of the two sets the bar's height.
 */
package app.compare.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.R

@Composable
fun TitleBar(title: String, onBackClick: () -> Unit) {
    Column(
        modifier = Modifier.background(Color.White)
    ) {
        // Stacking the icon and title in a Box lets the title stay centered across the full width
        // whatever the icon's size.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // remember keeps the same interaction source across recompositions, so clicks on the
            // icon are tracked by one object for the life of the bar.
            val interactionSource = remember { MutableInteractionSource() }
            // Back icon without a ripple
            Image(
                painter = painterResource(R.drawable.ic_navigate_back),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 8.dp, top = 8.dp, bottom = 12.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true,
                        onClick = { onBackClick() }
                    )
            )
            // The 12dp bottom padding matches the icon's bottom padding, so the icon and title
            // share the same bottom inset. A title longer than one line is cut off with an
            // ellipsis.
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 12.dp),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = colorResource(R.color.title_bar_text_color),
                    fontSize = 18.sp
                )
            )
        }
        // The divider sits below the Box inside the white Column, so it spans the bar's width.
        Divider(
            color = colorResource(R.color.divider),
            thickness = 1.dp
        )
    }
}
