/*
 * Compose spinner made of eight fading pie segments. CircularSpinner runs an infinite linear
 * 0-to-360 transition every 1000 ms and passes its value to SpinnerWithProgress only while
 * startRotation is true, otherwise 0. SpinnerWithProgress converts dp sizes to pixels and draws
 * through SpinnerArcFunction on a Canvas padded by 4 dp.
 */
package app.drawing

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.theme.LoadingIndicatorColor

@Composable
fun CircularSpinner(modifier: Modifier, startRotation: Boolean) {
  // The transition keeps running even when startRotation is false; only its value is replaced by
  // 0.
  val rotation = rememberInfiniteTransition().animateFloat(
    initialValue = 0f,
    targetValue = 360f,
    animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing), repeatMode = RepeatMode.Restart)
  )
  val progress = if (startRotation) rotation.value else 0f
  SpinnerWithProgress(modifier, progress)
}

@Composable
fun SpinnerWithProgress(modifier: Modifier, progress: Float, strokeWidth: Float = 0f) {
  // Fixed rotation offset added to the progress.
  val Footprint = 30f

  val density = LocalDensity.current
  val strokeWidthPx = with(density) { 2.dp.toPx() }
  val inset = with(density) { 1.dp.toPx() }

  // One alpha per segment in drawing order, from faintest to opaque. The array is remembered so
  // recompositions do not rebuild it.
  val arcAlphas = remember { floatArrayOf(0.08f, 0.15f, 0.25f, 0.4f, 0.55f, 0.7f, 0.85f, 1.0f) }

  val color = LoadingIndicatorColor
  val paddedModifier = modifier.padding(4.dp)

  Canvas(paddedModifier) {
    // The color's value is passed as a Long and turned back into a Color inside
    // SpinnerArcFunction.
    val drawArcFunction = SpinnerArcFunction(
      startRotation = progress,
      endRotation = Footprint,
      arcAlphas = arcAlphas,
      inset = inset,
      color = color.value.toLong(),
      strokeWidth = strokeWidthPx
    )
    drawArcFunction.invoke(this)
  }
}
