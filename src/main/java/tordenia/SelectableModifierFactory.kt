/*
 * Builds a selectable Modifier from a fixed selected state and click action, using the indication
 * currently provided by the composition; the element is always enabled and has no role.
 */
package tordenia

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import y.c0_2

private class SelectableModifierFactory(
    private val selected: Boolean,
    private val onClick: () -> Unit
) {
    // The incoming modifier is not chained; a fresh selectable modifier is returned.
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val indication = LocalIndication.current
        // When the indication is a c0_2, no interaction source is created and null is passed.
        // Otherwise a MutableInteractionSource is remembered, so the same instance survives
        // recomposition.
        val interactionSource =
            if (indication is c0_2) null else remember {
                MutableInteractionSource()
            }
        return Modifier.selectable(
            selected = selected,
            indication = indication,
            interactionSource = interactionSource,
            enabled = true,
            role = null,
            onClick = onClick
        )
    }
}
