/*
 * Draws a loading indicator as eight red wedges of rising opacity, with a white disc over their
 * centers so only a thin segmented ring shows. AnimatedLoadingRing produces an endless linear
 * 0–360° value and passes it to LoadingRing as rotation. LoadingRing snaps that rotation to 45°
 * steps, so the brightest slice jumps around the circle instead of gliding.
 */
package com.valvilio.shopping.common.ui.widget.swiperefresh

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.valvilio.shopping.common.ui.theme.RakutenColor
import kotlin.math.roundToInt

/**
 * When isAnimating is false the rotation passed on is 0. The 30° default offset still snaps the
 * ring to 45°, since 30/45 rounds to 1.
 */
@Composable
fun AnimatedLoadingRing(modifier: Modifier = Modifier, isAnimating: Boolean = true) {
    val infiniteTransition = rememberInfiniteTransition("infinite transition for loading ring")
    // Makes one revolution per second; with 45° snapping, the ring moves on one slice every 125
    // ms.
    val animate by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = FULL_DEG,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                delayMillis = 0,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ), label = "loading animate"
    )
    LoadingRing(
        modifier = modifier,
        alpha = 1f,
        rotation = if (isAnimating) animate else 0f
    )
}

/**
 * alpha scales the opacity of every slice. rotation plus offsetRotation picks the snapped angle:
 * for example 20 + 30 = 50, and 50/45 rounds to 1, so the ring turns 45°.
 */
@Composable
fun LoadingRing(
    modifier: Modifier = Modifier,
    alpha: Float = 1f,
    rotation: Float = 0f,
    offsetRotation: Float = 30f,
) {
    val primaryColor = RakutenColor.primaryRed
    val circleSegmentThickness = with(LocalDensity.current) { 2.dp.toPx() }
    val circleMargin = with(LocalDensity.current) { 1.dp.toPx() }
    // Opacity runs from faint to full, and index i belongs to slice i, so the array needs at least
    // eight entries.
    val alphas = remember { floatArrayOf(.08f, .15f, .25f, .4f, .55f, .7f, .85f, 1f) }
    val degreePerPiece = 45f
    val totalSlices = 8f
    val circleSegmentMarginDegree = 6f

    Canvas(modifier = modifier.padding(4.dp)) {
        val boundsRings = Rect(Offset.Zero, size)
        val center = boundsRings.center

        // Rotation snaps to whole segments so the ring steps piece by piece
        rotate(((rotation + offsetRotation) / degreePerPiece).roundToInt() * degreePerPiece, center) {
            // 1. Drawing Rings
            for (i in 0 until totalSlices.toInt()) {
                val alphaMul = alphas[i] * alpha
                // Each slice starts 3° past its 45° boundary and sweeps 42°, ending on the next
                // boundary, which leaves a 3° gap before the next slice.
                val halfMargin = circleSegmentMarginDegree / 2
                // useCenter makes each arc a filled wedge. The white disc drawn afterwards covers
                // the inner part, so it has to come after the slices.
                drawArc(
                    color = primaryColor,
                    startAngle = i * degreePerPiece + halfMargin,
                    sweepAngle = degreePerPiece - halfMargin,
                    useCenter = true,
                    topLeft = Offset(boundsRings.left + circleMargin, boundsRings.top + circleMargin),
                    size = Size(
                        boundsRings.width - circleMargin * 2,
                        boundsRings.height - circleMargin * 2
                    ),
                    alpha = alphaMul
                )
            }

            // 2. Drawing Ring Background
            drawArc(
                color = Color.White,
                startAngle = 0f,
                sweepAngle = FULL_DEG,
                useCenter = true,
                topLeft = Offset(
                    boundsRings.left + circleMargin + circleSegmentThickness,
                    boundsRings.top + circleMargin + circleSegmentThickness
                ),
                size = Size(
                    boundsRings.width - 2 * (circleMargin + circleSegmentThickness),
                    boundsRings.height - 2 * (circleMargin + circleSegmentThickness)
                ),
            )
        }
    }
}

private const val FULL_DEG = 360f
