package com.valvilio.shopping.chat.room

import androidx.compose.runtime.MutableState

import com.valvilio.shopping.search.filter.SortType

/**
 * Reloads through refresh rather than search, using the keyword and sort type held in state when
 * it is called.
 */
internal class SortRefreshOnChange(
    private val viewModel: ShareProductViewModel,
    private val keywordState: MutableState<String>,
    private val sortTypeState: MutableState<SortType>,
) : (Int) -> Unit {

    // The passed index is not used; the current keyword and sort type are reloaded.
    override fun invoke(it: Int) {
        viewModel.refresh(keywordState.value, sortTypeState.value)
    }
}
