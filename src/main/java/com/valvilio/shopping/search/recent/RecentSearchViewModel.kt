/*
 * Keeps a screen's recent-search list in step with the search database. Construction starts
 * observing the stored searches through the given lifecycle owner, and each emission replaces the
 * history and posts both the display mode and the list. Clearing and removing update the visible
 * list on the main thread and delete rows on the IO dispatcher.
 */
package com.valvilio.shopping.search.recent

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvilio.shopping.search.db.SearchDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecentSearchViewModel(lifecycleOwner: LifecycleOwner) : ViewModel() {
    @VisibleForTesting
    lateinit var recentSearchHistory: List<String>
    val mode = MutableLiveData<RecentSearchMode>()
    var data = MutableLiveData<List<String>>()
    private var loadState = LOAD_STATE_NOT_LOADED

    companion object {
        private const val LOAD_STATE_NOT_LOADED = -1
        private const val LOAD_STATE_LOADING = 1

        /**
         * postValue lets this run from any thread; EMPTY is chosen only when the emitted list has
         * no entries, otherwise SHOW.
         */
        private fun onHistoryLoaded(model: RecentSearchViewModel, history: List<String>) {
            model.run {
                recentSearchHistory = history
                mode.postValue(
                    if (history.isEmpty()) {
                        RecentSearchMode.EMPTY
                    } else {
                        RecentSearchMode.SHOW
                    }
                )
                data.postValue(this.recentSearchHistory)
            }
        }
    }

    init {
        // Sets defined values so observers see SHOW and an empty list before the first database
        // emission.
        mode.value = RecentSearchMode.SHOW
        data.value = emptyList()
        observeHistory(lifecycleOwner)
    }

    fun observeHistory(lifecycleOwner: LifecycleOwner) {
        loadState = LOAD_STATE_LOADING
        SearchDatabase.getDatabase().getRecentSearches()
            .observe(lifecycleOwner) { RecentSearchViewModel.onHistoryLoaded(this, it) }
    }

    fun clearHistory() {
        // These two coroutines run on separate dispatchers, so the list update and the table wipe
        // are not ordered.
        this.viewModelScope.launch(Dispatchers.Main) {
            data.value = mutableListOf()
        }
        this.viewModelScope.launch(Dispatchers.IO) {
            SearchDatabase.getDatabase().deleteAll()
        }
    }

    fun removeHistoryItem(position: Int) {
        // Works on a copy and returns when data holds no value; an out-of-range position makes
        // history[position] throw.
        val history = data.value?.toMutableList() ?: return
        val query = history[position]
        this.viewModelScope.launch(Dispatchers.Main) {
            history.removeAt(position)
            data.value = history
        }
        this.viewModelScope.launch(Dispatchers.IO) {
            SearchDatabase.getDatabase().deleteByKeyword(query)
        }
    }

    enum class RecentSearchMode {
        EMPTY,
        SHOW
    }
}
