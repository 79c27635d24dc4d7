/*
 * Pins a composable's start and top edges to its parent's; InputField uses it to place its toggle.
 */
package app.payment.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object TopStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.also {
            it.start.linkTo(it.parent.start)
            it.top.linkTo(it.parent.top)
        }
    }
}
