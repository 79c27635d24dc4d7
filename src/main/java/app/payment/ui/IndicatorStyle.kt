/*
 * Holds the colors and dot size shared by the pager indicator's dots, each of which is drawn as a
 * circle.
 */
package app.payment.ui

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

class IndicatorStyle(
    val activeColor: Color,
    val inactiveColor: Color,
    val dotWidth: Dp,
    val dotHeight: Dp
) {
    val shape: Shape = CircleShape
}
