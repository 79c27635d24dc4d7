package extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged

/**
 * Remembers the height in pixels of the node the returned modifier is applied to; null until it
 * is first measured.
 */
@Composable
fun rememberMeasuredHeight(): Pair<State<Int?>, Modifier> {
    val height = remember { mutableStateOf<Int?>(null) }
    return height to Modifier.onSizeChanged { height.value = it.height }
}
