/*
 * Turns a submitted keyword into a search, pairing it with whichever sort type the shared state
 * holds at call time.
 */
package com.valvilio.shopping.chat.room

import androidx.compose.runtime.MutableState

import com.valvilio.shopping.search.filter.SortType

internal class SearchSubmitHandler(
    private val viewModel: ShareProductViewModel,
    private val sortTypeState: MutableState<SortType>,
) : (String) -> Unit {

    override fun invoke(keyword: String) {
        viewModel.search(keyword, sortTypeState.value)
    }
}
