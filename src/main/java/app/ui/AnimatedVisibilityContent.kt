/*
 * Runs the given composable content inside an AnimatedVisibilityScope, adding nothing else.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

@Composable
fun AnimatedVisibilityScope.AnimatedVisibilityContent(
    content: @Composable () -> Unit,
) {
    content()
}
