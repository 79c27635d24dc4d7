package app.ranking

import androidx.lifecycle.MutableLiveData
import app.bookmark.action2.CompositeProduct
import app.bookmark2.BaseViewModel
import com.valvilio.shopping.category.Category
import app.errordialog.NetworkErrorHandler
import app.result.ApiError
import app.result.ApiSuccess
import com.valvilio.rakutenapi.model.common.APIHttpException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * ViewModel for the ranking screen managing product data and loading state.
 *
 * This ViewModel handles:
 * - Paginated loading of ranking products
 * - Loading state management
 * - Error handling
 *
 * @property rankingService Repository for fetching ranking data
 */
class RankingViewModel(
    private val rankingService: RankingRepository,
) : BaseViewModel() {
    private var loadJob: Job? = null
    private var loadCount: Int = 0

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    // 検索結果
    private val _productsState = MutableStateFlow(emptyList<CompositeProduct>())
    val products: StateFlow<List<CompositeProduct>> = _productsState.asStateFlow()

    // エラー
    private val _errorState = MutableStateFlow<NetworkErrorHandler?>(null)

    // 全件読み込み完了/未完了
    private val _endReachedState = MutableStateFlow(false)
    val endReached = _endReachedState.asStateFlow()

    // 読み込み中判定
    private val _loadingState = MutableStateFlow(false)
    val isLoading = _loadingState.asStateFlow()

    // 期間
    private val _periodState = MutableStateFlow(RankingRepository.Frequency.DAILY)
    val period = _periodState.asStateFlow()

    // 選択された商品
    internal val selectedItemState = MutableStateFlow<Category?>(null)
    val selectedItem = selectedItemState.asStateFlow()

    // スロトーをスクロール可能かどうか判定する
    private val _canScrollState = MutableStateFlow(value = false)
    val canScroll = _canScrollState.asStateFlow()

    internal val refreshState = MutableStateFlow(value = false)
    val isRefreshing = refreshState.asStateFlow()

    internal val initialState = MutableStateFlow(value = true)
    val isInitial: StateFlow<Boolean> = initialState.asStateFlow()

    /** LiveData of error events from ViewModel operations */
    val errorLiveData = MutableLiveData<NetworkErrorHandler>()

    internal val refreshMutex = Mutex()

    private var isEndReached = false

    override fun onCleared() {
        super.onCleared()
        loadJob?.cancel()
    }

    /**
     * Shows the ranking of the period and category from its first page again.
     */
    fun refresh(period: RankingRepository.Frequency, key: String) {
        loadJob?.cancel()
        loadCount = 0
        isEndReached = false
        _productsState.value = emptyList()
        _endReachedState.value = false
        _periodState.value = period
        _loadingState.value = true
        loadJob = launch(ioDispatcher) { GuardedLoadCoroutine(this@RankingViewModel, period, key).run() }
    }

    /**
     * Loads the next page unless one is loading or the end is reached.
     */
    fun loadMore(key: String) {
        if (_loadingState.value || isEndReached) return
        _loadingState.value = true
        loadJob = launch(ioDispatcher) { fetchPage(_periodState.value, key, true) }
    }

    internal suspend fun fetchPage(
        period: RankingRepository.Frequency,
        searchCondition: String,
        isGenreNoRequired: Boolean,
    ) {
        // Paging stops after five successful pages (offset 0..40, ten items each); past that no
        // request is made and the loading flag is just cleared.
        if (loadCount >= 5) {
            updateEndReached()
            _loadingState.value = false
            return
        }
        val offset = loadCount * 10
        when (val result = rankingService.fetchPage(this, period, searchCondition, isGenreNoRequired, offset, 10)) {
            is ApiSuccess -> {
                val page = result.data
                loadCount++
                _productsState.update { it + page.products }
                // End is reached when this page covers the reported total or the 50-item cap; e.g.
                // offset 40 gives 50 >= 50 even if total is larger.
                isEndReached = offset + 10 >= page.total || offset + 10 >= 50
                _canScrollState.value = isEndReached
                // Fewer than three products and more available: fetch the next page at once so the
                // list has enough rows to scroll and trigger load-more.
                if (_productsState.value.size < 3 && !isEndReached) {
                    // 一定数までデータを読み込む
                    fetchPage(period, searchCondition, isGenreNoRequired)
                } else {
                    if (_productsState.value.size < 3) {
                        _endReachedState.value = true
                    }
                    _loadingState.value = false
                }
            }
            is ApiError -> {
                // A cancelled request is not reported as an error, but end-reached and loading are
                // still updated below while this load is still active.
                if (result.exception.cause !is CancellationException) {
                    val e = result.exception.cause
                    // 404の場合はエラーとしない
                    if (e !is APIHttpException || e.statusCode != 404) {
                        val errorHandler =
                            NetworkErrorHandler(
                                Exception(result.exception),
                            )
                        _errorState.value = errorHandler
                        errorLiveData.postValue(errorHandler)
                    }
                }
                // Runs on every error path of an active load, so a failed first page with no products
                // shows the end state instead of loading forever.
                if (!currentCoroutineContext().isActive) return
                updateEndReached()
                _loadingState.value = false
            }
        }
    }

    /**
     * End is only flagged while fewer than three products are shown; a longer list keeps its
     * footer state.
     */
    private fun updateEndReached() {
        if (_productsState.value.size < 3) {
            _endReachedState.value = true
        }
    }
}
