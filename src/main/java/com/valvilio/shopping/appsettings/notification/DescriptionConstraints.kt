/*
 * Constraint block the settings screen applies to its switch, 35dp below the parent's top and
 * beside the title; its fixed 43dp height equals the title's, so both sit on one row.
 */
package com.valvilio.shopping.appsettings.notification

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DescriptionConstraints(
    private val title: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, 35.dp)

        // Placed after the title, pushed to the parent's end
        scope.linkTo(
            start = title.end,
            end = scope.parent.end,
            startMargin = 0.dp,
            endMargin = 0.dp,
            startGoneMargin = 0.dp,
            endGoneMargin = 0.dp,
            bias = 1.0f
        )
        // Wrap-content width keeps the switch at its natural size; the fill-to-constraints title
        // takes the remaining space.
        scope.width = Dimension.wrapContent
        scope.height = Dimension.value(43.dp)
    }
}
