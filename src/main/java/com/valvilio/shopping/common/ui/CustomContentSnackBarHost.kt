/*
 * Shows caller-supplied content in place of the standard snackbar whenever the given
 * SnackbarHostState holds a current snackbar, sliding it up from the bottom and dismissing that
 * snackbar after three seconds. A LaunchedEffect keyed on the current data drives a local visible
 * flag, which AnimatedVisibility follows for the enter and exit slides.
 */
package com.valvilio.shopping.common.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

@Composable
fun CustomContentSnackBarHost(
    modifier: Modifier = Modifier,
    snackBarHostState: SnackbarHostState,
    snackBarContent: @Composable () -> Unit
) {
    val currentSnackbarData = snackBarHostState.currentSnackbarData
    // Keeping this flag apart from the snackbar data lets the exit slide play. It stays false
    // after dismissal, because the effect rerun with null data does nothing.
    var visible by remember { mutableStateOf(false) }

    // Show the content for a fixed time, then hide it and dismiss the snackbar
    LaunchedEffect(currentSnackbarData) {
        if (currentSnackbarData != null) {
            visible = true
            delay(3000)
            visible = false
            // Dismissing lets the waiting showSnackbar call return and clears the current data,
            // which restarts this effect.
            currentSnackbarData.dismiss()
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter
    ) {
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(
                animationSpec = tween(durationMillis = 300),
                initialOffsetY = { it }
            ),
            exit = slideOutVertically(
                animationSpec = tween(durationMillis = 300),
                targetOffsetY = { it }
            )
        ) {
            snackBarContent()
        }
    }
}
