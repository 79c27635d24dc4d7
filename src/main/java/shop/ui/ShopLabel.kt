/*
 * Draws a full-width 48 dp row with a text label at the start and a small forward-arrow icon at
 * the end, tappable only when a click handler is given.
 */
package shop.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import testtag.testTagRoot
import com.valvilio.shopping.R

/**
 * Passing null for onClick still draws the row but disables clickable, so taps do nothing and no
 * ripple shows.
 */
@Composable
fun ShopLabel(label: String, onClick: (() -> Unit)?){
    // clickable comes before padding, so the tap area and ripple span the whole row width,
    // including the 16 dp side insets.
    Row(
        modifier = Modifier
            .testTagRoot()
            .fillMaxWidth()
            .height(48.dp)
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // SpaceBetween pushes the label to the start and the arrow to the end, and each is centred
        // vertically in the 48 dp height.
        Text(
            text = label,
            modifier = Modifier.align(Alignment.CenterVertically),
            fontSize = 17.sp
        )
        // With a null content description, accessibility services treat the arrow as decorative.
        Image(
            painter = painterResource(id = R.drawable.arrow_forward_24px),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(12.dp)
        )
    }
}
