package browsinghistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bookmark.action2.CompositeProduct
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The browsing-history screen's state: the products of the history, whether a load or a delete
 * is running, and the errors to show.
 */
class HistoryScreenViewModel(val repository: HistoryRepository) : ViewModel() {

    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    val dispatcher: CoroutineDispatcher get() = ioDispatcher

    /** False once the screen asked for the history. */
    var isFirstLoad = true

    val historyItems = MutableStateFlow<List<CompositeProduct>>(emptyList())

    val mutableHistoryItems: MutableStateFlow<List<CompositeProduct>> get() = historyItems

    val isLoading = MutableStateFlow(false)

    val loadingState: MutableStateFlow<Boolean> get() = isLoading

    val errorEvent = MutableLiveData<Exception>()

    /** The errors of the loads and deletes, for the screen to show. */
    val errors: LiveData<Exception> get() = errorEvent
}
