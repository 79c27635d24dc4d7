/*
 * Content of the refresh indicator: a 50 dp CircularSpinner that turns only while refreshing is
 * true. The 30 dp logo icon sits centered on top of it in the same Box.
 */
package app.drawing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LoadingIndicatorColor
import com.valvilio.shopping.R

@Composable
fun RefreshContent(refreshing: Boolean) {
  val modifier1 = Modifier

  Box(modifier1.wrapContentSize(), contentAlignment = Alignment.Center) {
    val modifier = modifier1.size(50.dp)
    CircularSpinner(modifier, refreshing)

    val painter = painterResource(R.drawable.swipe_loading_logo)
    val logoModifier = modifier1.size(30.dp)
    val color = LoadingIndicatorColor
    // The icon is tinted with LoadingIndicatorColor and uses Refresh as its content description.
    Icon(painter, "Refresh", logoModifier, color)
  }
}
