/*
 * Constraint block for the settings screen's description text: placed 12dp below the title
 * reference and sized to its content.
 */
package com.valvilio.shopping.appsettings.notification

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ActionConstraints(private val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(title.bottom, 12.dp)
        // Bias 0 between the parent's start and end pins the view to the start edge, with no
        // margins.
        scope.linkTo(
            start = scope.parent.start,
            end = scope.parent.end,
            startMargin = 0.dp,
            endMargin = 0.dp,
            startGoneMargin = 0.dp,
            endGoneMargin = 0.dp,
            bias = 0.0f
        )
        scope.width = Dimension.wrapContent
    }
}
