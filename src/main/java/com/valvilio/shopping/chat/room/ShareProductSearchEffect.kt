/*
 * A suspend block in the shape Compose's LaunchedEffect expects; when it runs, it searches with
 * the keyword and sort type read from shared state at that moment.
 */
package com.valvilio.shopping.chat.room

import androidx.compose.runtime.MutableState

import com.valvilio.shopping.search.filter.SortType

import kotlinx.coroutines.CoroutineScope

internal class ShareProductSearchEffect(
    private val viewModel: ShareProductViewModel,
    private val sortTypeState: MutableState<SortType>,
    private val keywordState: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.search(keywordState.value, sortTypeState.value)
    }
}
