/*
 * Wraps RefreshContent in a white circular Surface with 8 dp elevation. RefreshWithState applies
 * pullRefreshIndicatorTransform to that surface, so a PullRefreshState moves and scales it.
 */
package app.drawing

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefreshIndicatorTransform
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun RefreshSurface(modifier: Modifier, refreshing: Boolean) {
  // The 1 dp padding comes before the Surface draws, which keeps the circle and its shadow 1 dp
  // inside the wrapped bounds.
  val surfaceModifier = modifier.wrapContentSize().padding(1.dp)
  val color = Color.White
  Surface(surfaceModifier, CircleShape, color, elevation = 8.dp) {
    RefreshContent(refreshing)
  }
}

/**
 * pullRefreshIndicatorTransform belongs to the experimental Material API and needs this opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RefreshWithState(modifier: Modifier, refreshState: PullRefreshState, refreshing: Boolean) {
  RefreshSurface(
    modifier = modifier.pullRefreshIndicatorTransform(refreshState),
    refreshing = refreshing
  )
}
