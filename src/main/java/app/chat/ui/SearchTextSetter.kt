/*
 * Writes each given text into the state, replacing its current value.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState

class SearchTextSetter(private val textState: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        textState.value = text
    }
}
