/*
 * Adapts a debounced click listener for Compose, and because an instance is itself a no-argument
 * function it can be passed as an onClick. Each invocation goes through DebouncedClickListener. An
 * accepted tap launches a coroutine in the given scope that waits before it calls the callback.
 * Both Modifier.clickable overloads wrap the caller's onClick in a new instance of this class.
 */
package com.valvilio.shopping.compose

import androidx.annotation.MainThread
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

import com.valvilio.shopping.widget.DebouncedClickListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ComposeClickListener(viewScope: CoroutineScope, @MainThread onClicked: () -> Unit) : () -> Unit {

    companion object {
        /**
         * Wraps clickable with debounce and interaction.
         *
         * @param onClick [Function0].
         * @receiver [Modifier].
         * @return [Modifier].
         */
        fun Modifier.clickable(
            scope: CoroutineScope,
            interactionSource: MutableInteractionSource,
            indication: Indication?,
            onClick: () -> Unit,
        ): Modifier = clickable(
            interactionSource = interactionSource,
            indication = indication,
            onClick = ComposeClickListener(scope) {
                onClick()
            },
        )

        /**
         * Wraps clickable with debounce.
         *
         * @param onClick [Function0].
         * @receiver [Modifier].
         * @return [Modifier].
         */
        fun Modifier.clickable(
            scope: CoroutineScope,
            enabled: Boolean = true,
            onClick: () -> Unit,
        ): Modifier = clickable(
            enabled = enabled,
            onClick = ComposeClickListener(scope) {
                // Unlike the other overload, this one takes enabled and uses clickable's default
                // interaction source and indication.
                onClick()
            },
        )
    }

    // Debounced taps run onClicked on the main thread after a short delay.
    private val debouncedClickListener = object : DebouncedClickListener({
        viewScope.launch(Dispatchers.Main) {
            // The delay can be cancelled, so if viewScope is cancelled within 225 ms, onClicked
            // never runs.
            delay(225)
            onClicked()
        }
    }) {}

    fun performClick() {
        // Compose has no View here, so the listener receives null.
        debouncedClickListener.onClick(null)
    }

    /**
     * Compose calls this on each tap through the onClick parameter.
     */
    override fun invoke() {
        performClick()
    }
}
