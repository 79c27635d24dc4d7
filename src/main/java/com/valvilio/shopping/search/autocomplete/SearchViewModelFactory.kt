/*
 * Builds the suggestion view model for the search screen: always a SuggestViewModel on a new
 * AutoCompleteRepository, whatever class is requested.
 */
package com.valvilio.shopping.search.autocomplete

import app.search3.SuggestViewModel
import app.search.autocomplete.AutoCompleteRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(aClass: Class<T>): T =
        SuggestViewModel(AutoCompleteRepository()) as T
}
