/*
 * Turns a launching Intent into a category tree UI state and publishes it through LiveData.
 * initialize must run first: it picks a CategoryLoadStrategy, stores it in strategy, and starts a
 * coroutine. That coroutine rebuilds the tree once per second until the result is non-null or ten
 * retries have failed, and then it hands off to CategoryJobService.
 */
package com.valvilio.shopping.category

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import categoryui.CategoryUiState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * The dispatcher is injectable so the loading coroutine can run on a test dispatcher instead of
 * Dispatchers.Default.
 */
class CategoryListViewModel(private val dispatcher: CoroutineDispatcher = Dispatchers.Default) : ViewModel() {
    private val categoryUiRootData = MutableLiveData<CategoryUiState>()
    val categoryUiRoot: LiveData<CategoryUiState> = categoryUiRootData
    lateinit var strategy: CategoryLoadStrategy

    fun createStrategy(intent: Intent): CategoryLoadStrategy {
        val t = intent.getSerializableExtra("category_type") as? RakutenCategory.CategoryType
        // A missing or unrecognised category_type extra falls back to SearchStrategy.
        return when (t) {
            RakutenCategory.CategoryType.RANKING -> RankingStrategy(intent)
            RakutenCategory.CategoryType.SEARCH -> SearchStrategy(intent)
            RakutenCategory.CategoryType.SHOP -> ShopStrategy(intent)
            else -> SearchStrategy(intent)
        }
    }

    fun initialize(ctx: Context, intent: Intent) {
        strategy = createStrategy(intent)
        loadCategories(ctx, strategy)
    }

    fun loadCategories(ctx: Context, strategy: CategoryLoadStrategy) {
        viewModelScope.launch(dispatcher) {
            // Counts null builds, not elapsed time: each null result adds one and waits one second
            // before the next attempt.
            var retryInterval = 0
            var uiState: CategoryUiState?
            do {
                uiState = CategoryLoadStrategy.buildUiTree(
                    strategy,
                    categoryTreeRoot = strategy.categoryTreeRoot
                ) { strategy.onCategorySelected(it) }
                // After 10 retries, hand over to the job service
                if (retryInterval >= 10) {
                    // On the eleventh pass, after ten nulls, the job is enqueued and the loop
                    // exits, so the value posted below is whatever that last build returned.
                    val serviceIntent = Intent(ctx, CategoryJobService::class.java).apply {
                        putExtra("category_id", 0)
                    }
                    CategoryJobService.enqueueWork(ctx, serviceIntent)
                    break
                }
                if (uiState == null) {
                    retryInterval++
                    delay(1.seconds)
                }
            } while (uiState == null)
            // postValue is used because this coroutine runs off the main thread.
            categoryUiRootData.postValue(uiState)
        }
    }
}
