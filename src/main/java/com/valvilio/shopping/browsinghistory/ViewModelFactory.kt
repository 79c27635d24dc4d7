package com.valvilio.shopping.browsinghistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bookmark.action2.ProductSearcher
import browsinghistory.HistoryRepository
import browsinghistory.HistoryScreenViewModel

class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every requested class gets a StatusErrorCallback; the unchecked cast only holds when T
        // is StatusErrorCallback.
        return StatusErrorCallback(HistoryRepository(ProductSearcher())) as T
    }
}
