package com.valvilio.shopping.search.filter

import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bookmark2.BaseActivity
import brandlist.BrandListScreen
import app.brands.list.BrandListTestTags
import brandlist.sortBrands
import brandmodel.Brand
import brandmodel.SortOrder
import callbacks.ActivityCallbacks
import com.valvilio.shopping.R
import app.loading.TitleBarMessageScreen
import searchfilter.BrandListCallbacks
import searchfilter.BrandListCloseCallback
import searchfilter.BrandListTestTagsProvider
import app.search.filter.BrandListViewModel
import app.search.filter.ZeroArgAdapter

class BrandListActivity : BaseActivity() {
    private val viewModel by viewModels<BrandListViewModel> {
        BrandListViewModelFactory()
    }

    private val brandLazy = lazy(ZeroArgAdapter(this, 0))

    private val stateLazy = lazy(BrandListTestTagsProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty content is set first so the activity has a Compose root before any brand list
        // arrives.
        setContent {}

        // A missing extra gives null here, which is passed on to the view model as is.
        val itemsList = intent.getIntegerArrayListExtra("key_initial_selected_brand")
        val isBrandTabEnabled = intent.getBooleanExtra("has_only_brand_filter", false)
        // Launched with only the brand filter, brands are fetched; otherwise the list is built
        // from the caller's search settings and updated counts.
        if (isBrandTabEnabled) {
            viewModel.fetchLaunchBrands(itemsList)
        } else {
            val updatedCountBundle = intent.getBundleExtra("key_updated_brand_counts")
            // The counts map travels serialized inside a nested bundle; anything that is not a
            // Map, or an absent bundle, becomes null.
            val updatedBrandCounts = updatedCountBundle?.getSerializable("key_updated_brand_counts_map") as? Map<*, *>

            viewModel.buildBrandList(
                userSettings = intent.getParcelableExtra("user_search_settings"),
                updatedBrandCounts = updatedBrandCounts,
                itemsList = itemsList,
                argSearchMode = intent.getParcelableExtra("search_mode")
            )
        }

        // Every new brand list replaces the whole Compose content through renderBrandList.
        viewModel.brands.observe(this, ::renderBrandList)
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker.trackScreen(AnalyticsTracker.Screen.SEARCH, "search-options-brand")
    }

    private fun renderBrandList(brandList: List<Brand>) {
        setContent {
            // A fresh state list is built on each render and sorted alphabetically in place before
            // being shown.
            val sortedBrandList = brandList.toMutableStateList()
            sortBrands(sortedBrandList, SortOrder.ALPHABET)
            // An empty list shows a title-bar message screen instead of the brand list.
            sortedBrandList.isEmpty().let {
                if (!it) {
                    val title = getString(R.string.shop_detail_brand_title)
                    // Remembered against the activity so the same callback instance survives
                    // recomposition.
                    val done = remember(this) { BrandListCallbacks(this, 0) }
                    val selectedBrandSet = viewModel.selected
                    val brandListTestTags = stateLazy.value as BrandListTestTags?
                    val brandCheckBoxClicked = remember(this) { ActivityCallbacks(this, 1) }
                    BrandListScreen(
                        modifier = null,
                        title = title,
                        done = done,
                        selectedBrandSet = selectedBrandSet,
                        orderedBrandList = sortedBrandList,
                        brandListTestTags = brandListTestTags,
                        onEvent = brandCheckBoxClicked
                    )
                } else {
                    val changed = getString(R.string.shop_detail_brand_title)
                    val line1 = getString(R.string.no_brand_in_search_error_message)
                    // A null test-tag provider gives a null screen name rather than failing.
                    val title = (stateLazy.value as BrandListTestTags?)?.screen
                    val nowIs = remember(this) { BrandListCloseCallback(this) }
                    TitleBarMessageScreen(
                        named = changed,
                        line1 = line1,
                        screenName = title,
                        nowIs = nowIs
                    )
                }
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    class BrandListViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(aClass: Class<T>): T {
            // Always returns BrandListViewModel whatever class is asked for; the unchecked cast
            // only holds for that type.
            return BrandListViewModel() as T
        }
    }
}
