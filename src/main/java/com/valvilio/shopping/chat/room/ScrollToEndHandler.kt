/*
 * Sets the shared loading flag to true, then sends its own stored row index to onScrollToEnd,
 * ignoring the value it receives.
 */
package com.valvilio.shopping.chat.room

import androidx.compose.runtime.MutableState

private class ScrollToEndHandler(
    private val index: Int,
    private val onScrollToEnd: (Int) -> Unit,
    private val loading: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        loading.value = true
        onScrollToEnd(index)
    }

}
