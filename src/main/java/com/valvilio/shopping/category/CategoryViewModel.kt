/*
 * Loads category trees for the category list screen and publishes them through one LiveData. The
 * strategy path polls the strategy's root until buildNode yields a tree, and enqueues a background
 * job if it never does. The shop path resolves a shop id from the strategy or the intent, reads
 * that shop's tree from a shared cache or loads it, and then builds it. applySearchSettings fills
 * a search strategy's facet data at most once. Failure cases post null, so observers must handle a
 * null tree.
 */
package com.valvilio.shopping.category

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.categorylist.CategoryClickHandler
import app.categorylist.CategoryRepository
import app.categorylist.CategoryResultCallback
import app.categorylist.FacetCache
import app.categorylist.MerchantShopIdLambda
import app.categorylist.SearchCategoryFilter
import app.categorylist.ShopCategoryCache
import com.valvilio.shopping.category.data.CategoryNode
import category.tree.CategoryUiNode
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import app.search.filter.SearchFilterOptionData
import app.search.filter.SearchFilterOptionsLoader
import app.viewmodel.LifecycleScope
import app.search.filter.SearchFilterRepository
import app.search.filter.SearchSettings
import app.search3.SearchSuggestion
import kotlin.time.Duration.Companion.seconds

class CategoryViewModel : ViewModel() {

    val dispatcher: CoroutineDispatcher = Dispatchers.Default
    private val filterOptionDataService: SearchFilterRepository = SearchFilterRepository()
    private val shopIdResolver = MerchantShopIdLambda()
    private val _categoryTree = MutableLiveData<CategoryUiNode>()
    /**
     * Same object as _categoryTree. Values are set with postValue, so they reach observers on the
     * main thread even when these suspend functions run elsewhere.
     */
    val categoryTree: MutableLiveData<CategoryUiNode> = _categoryTree
    private val categoryRepository = CategoryRepository()

    var categoryStrategy: CategoryTreeStrategy? = null

    suspend fun loadCategoryTree(context: CategoryListActivity, strategy: CategoryTreeStrategy) {
        val node = retryBuildTree(context, strategy)
        _categoryTree.postValue(node)
    }

    suspend fun loadCategoryForIntent(intent: Intent, strategy: ShopTabStrategy) {
        val shopId = resolveShopId(intent, strategy)
        if (shopId.isNullOrEmpty()) {
            _categoryTree.postValue(null)
            return
        }

        // The lock guards only the cache read. On a miss the load runs outside the lock.
        val shopTree: CategoryNode? = synchronized(ShopCategoryCache) {
            ShopCategoryCache.cache[shopId]
        } ?: run {
            val deferred = CompletableDeferred<CategoryNode?>()
            val callback = CategoryResultCallback(deferred, shopId)
            categoryRepository.loadShopCategories(
                scope = viewModelScope,
                shopId = shopId,
                shopCategoryId = null,
                includeAdult = false,
                listener = callback
            )
            // Suspends until the deferred handed to the callback is completed. A null result leads
            // to a null tree being posted.
            deferred.await()
        }

        val tree = shopTree?.let { root ->
            CategoryTreeStrategy.CategoryTreeBuilder.buildNode(
                strategy = strategy,
                parent = null,
                node = root,
                depth = 0,
                isLast = false,
                onSelectedNodeFound = CategoryClickHandler(strategy, 0)
            )
        }
        _categoryTree.postValue(tree)
    }

    suspend fun applySearchSettings(intent: Intent, strategy: CategoryTreeStrategy) {
        // Runs only for strategies implementing SearchCategoryFilter, and only while facetFields
        // is still null and the saved settings have active filters. Once facets are stored, later
        // calls return early.
        if (strategy !is SearchCategoryFilter) return

        val searchSettings = intent.getParcelableExtra<SearchSettings>("user_search_settings") ?: return
        if (strategy.facetFields != null || !searchSettings.hasActiveFilters()) return

        val searchMode = intent.getParcelableExtra<SearchSuggestion>("search_mode") ?: SearchSuggestion.EmptyItem
        val result: SearchFilterOptionData = SearchFilterOptionsLoader(
            searchMode,
            searchSettings,
            false,
            filterOptionDataService,
            LifecycleScope(viewModelScope.coroutineContext)
        ).load()

        strategy.facetFields = result.facetFields
        // facetHolder wraps the same facet fields in a FacetCache and is null when the loader
        // returned none.
        strategy.facetHolder = result.facetFields?.let(::FacetCache)
    }

    private suspend fun resolveShopId(intent: Intent, strategy: ShopTabStrategy): String? {
        // Lookup order is a non-empty shopId on the strategy, then a non-empty compareShopUrl from
        // the intent's settings, then a non-empty strategy.shopUrl. With none of them the result
        // is null and the caller posts a null tree.
        if (strategy.shopId.isNotEmpty()) {
            return strategy.shopId
        }

        val searchSettings = intent.getParcelableExtra<SearchSettings>("user_search_settings")
        val shopUrl = searchSettings?.compareShopUrl?.takeIf { it.isNotEmpty() }
            ?: strategy.shopUrl.takeIf { it.isNotEmpty() }
            ?: return null

        val resolvedShopId: String? = shopIdResolver.invoke(shopUrl, viewModelScope)

        // A resolved id is written back to the settings object read here and to the intent's
        // shop_id extra. A null result leaves both untouched.
        if (resolvedShopId != null) {
            searchSettings?.genreName = resolvedShopId
            intent.putExtra("shop_id", resolvedShopId)
        }

        return resolvedShopId
    }

    // Waits up to ten seconds for the mall tree, then asks the job service to fetch it.
    private suspend fun retryBuildTree(
        context: Context,
        strategy: CategoryTreeStrategy
    ): CategoryUiNode? {
        // Ten attempts, with a one-second pause after each failure including the last, so about
        // ten seconds pass before the job is enqueued.
        repeat(times = 10) {
            val node = CategoryTreeStrategy.CategoryTreeBuilder.buildNode(
                strategy = strategy,
                parent = null,
                node = strategy.getRootCategory(),
                depth = 0,
                isLast = false,
                onSelectedNodeFound = CategoryClickHandler(strategy, 0)
            )
            if (node != null) {
                return node
            }
            delay(1.seconds)
        }

        // The job is asked for category id 0. Null is then returned, so loadCategoryTree posts
        // null.
        CategoryJobService.JobEnqueuer.enqueueWork(
            context,
            Intent(context, CategoryJobService::class.java).apply {
                putExtra("category_id", 0)
            }
        )

        return null
    }
}
