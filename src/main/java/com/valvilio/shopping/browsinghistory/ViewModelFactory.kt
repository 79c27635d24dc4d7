package com.valvilio.shopping.browsinghistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bookmark.action2.ProductSearcher
import browsinghistory.HistoryRepository
import browsinghistory.HistoryScreenViewModel

class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every requested class gets a HistoryScreenViewModel; the unchecked cast only holds when T
        // is HistoryScreenViewModel.
        return HistoryScreenViewModel(HistoryRepository(ProductSearcher())) as T
    }
}
