/*
 * Wraps snackbar content in a full-width, bottom-aligned box. The content slides up from below
 * when the host state gains snackbar data and slides back down when that data clears, each over
 * 300 ms.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun SnackbarHost(
    modifier: Modifier,
    snackBarHostState: SnackbarHostState,
    snackBarContent: @Composable (SnackbarHostState) -> Unit
) {
    val currentSnackbarData = snackBarHostState.currentSnackbarData
    val isVisible = remember { mutableStateOf(false) }
    // The effect restarts whenever the current snackbar data changes and sets visibility from
    // whether any data is present.
    LaunchedEffect(currentSnackbarData) {
        isVisible.value = currentSnackbarData != null
    }
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
        AnimatedVisibility(
            visible = isVisible.value,
            enter = slideInVertically(animationSpec = tween(durationMillis = 300)) { it },
            exit = slideOutVertically(animationSpec = tween(durationMillis = 300)) { it }
        ) {
            snackBarContent(snackBarHostState)
        }
    }
}
