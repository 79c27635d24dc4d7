package app.shop.compose

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A plain click handler. */
fun Modifier.scopedClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

/** A click with the given indication; the handler runs in [scope]. */
fun Modifier.scopedIndicationClickable(
    scope: CoroutineScope,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    onClick: () -> Unit
): Modifier = clickable(interactionSource, indication) { scope.launch { onClick() } }
