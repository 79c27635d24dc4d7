/*
 * Constraint block for the settings title: 35dp below the parent's top, spanning to the switch's
 * start, with a fixed 43dp height matching the switch's.
 */
package com.valvilio.shopping.appsettings.notification

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TitleConstraints(
    private val toggleButton: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, 35.dp)

        // Title spans from the parent's start up to the toggle button
        scope.linkTo(
            start = scope.parent.start,
            end = toggleButton.start,
            startMargin = 0.dp,
            endMargin = 0.dp,
            startGoneMargin = 0.dp,
            endGoneMargin = 0.dp,
            bias = 0.0f
        )
        // Fill-to-constraints sets the width to whatever lies between those anchors, so long
        // titles wrap instead of running under the switch.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.value(43.dp)
    }
}
