/*
 * Shows a list of brands for the search filter and lets the user pick from it. onCreate reads the
 * launch extras and asks BrandListViewModel to load the brands, either freshly or with counts
 * supplied by the caller. It then observes brandUiNodeList and passes every emission to
 * renderBrandList. renderBrandList replaces the Compose content with BrandListScreen, or with a
 * title-bar message when the list is empty. The view model comes from the nested factory, and a
 * screen-view event is sent on each resume.
 */
package com.valvilio.shopping.search.filter

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bookmark2.BaseActivity
import app.loading.showTitleBarMessage
import app.search.filter.BackPressOrInvokeAction
import app.search.filter.OnBackPressedAction
import app.search.filter.BrandListTestTagsFactory
import app.tracking.AnalyticsTracker2
import callbacks.ActivityCallbacks
import com.valvilio.shopping.R
import com.valvilio.shopping.search.filter.data.BrandSortType
import com.valvilio.shopping.search.filter.data.BrandUiNode
import com.valvilio.shopping.search.filter.ui.BrandListScreen
import com.valvilio.shopping.search.filter.ui.sortBrandList

class BrandListActivity : BaseActivity() {
    /**
     * The view model is scoped to the activity through viewModels, so it outlives configuration
     * changes, and ViewModelFactory supplies the instance.
     */
    private val viewModel by viewModels<BrandListViewModel> {
        ViewModelFactory()
    }

    // Test tags are only given when the screen was opened from the search filter.
    @JvmField
    val brandLazy = lazy { intent?.getStringExtra("from") == "from_search_filter" }

    private val stateLazy = lazy(BrandListTestTagsFactory(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets empty content so the window has a Compose root until the view model delivers its
        // first list.
        setContent {}

        // This may be null when the caller passed no initial selection, and it is forwarded as it
        // is on both paths.
        val itemsList = intent.getIntegerArrayListExtra("key_initial_selected_brand")
        val isBrandTabEnabled = intent.getBooleanExtra("has_only_brand_filter", false)
        // Launched with only the brand filter, brands are fetched; otherwise the list is built
        // from the caller's updated counts.
        if (isBrandTabEnabled) {
            viewModel.loadInitialBrands(itemsList)
        } else {
            val updatedCountBundle = intent.getBundleExtra("key_updated_brand_counts")
            // The safe cast gives null when the bundle or its entry is missing or is not a Map. It
            // cannot check the key and value types, because they are erased at runtime.
            @Suppress("UNCHECKED_CAST")
            val updatedBrandCounts = updatedCountBundle?.getSerializable("key_updated_brand_counts_map") as? Map<String, Int>

            viewModel.loadBrandsWithCounts(itemsList, updatedBrandCounts)
        }

        // Observation is tied to this activity's lifecycle. A null value becomes an empty list,
        // which takes the empty-message branch below.
        viewModel.brandUiNodeList.observe(this) { renderBrandList(it.orEmpty()) }
    }

    override fun onResume() {
        super.onResume()

        // This is sent on every resume, so coming back to the screen counts as another view.
        AnalyticsTracker2.trackScreen(AnalyticsTracker2.Section.SEARCH, "search-options-brand")
    }

    private fun renderBrandList(brandList: List<BrandUiNode>) {
        // Each new list replaces the whole composition.
        setContent {
            val sortedBrandList = brandList.toMutableStateList()
            // The sort runs on this state-list copy, so the list emitted by the view model keeps
            // its own order.
            sortedBrandList.sortBrandList(BrandSortType.ALPHABET)
            sortedBrandList.isEmpty().let {
                if (!it) {
                    val title = getString(R.string.shop_detail_brand_title)
                    // Keyed on the activity, so the same action object is kept across
                    // recompositions of this content.
                    val done = remember(this) { BackPressOrInvokeAction(this, 0) }
                    val selectedBrandSet = viewModel.initialedList
                    val brandCheckBoxClicked = remember(this) { ActivityCallbacks(this) }
                    BrandListScreen(
                        titleBarText = title,
                        onBackPressed = done,
                        initialSelectedBrand = selectedBrandSet,
                        brandList = sortedBrandList,
                        onCompleteSelection = brandCheckBoxClicked
                    )
                } else {
                    val titleBarText = getString(R.string.shop_detail_brand_title)
                    val message = getString(R.string.no_brand_in_search_error_message)
                    val screenTestTag = stateLazy.value?.screen
                    val backPressedAction = remember(this) { OnBackPressedAction(this) }
                    showTitleBarMessage(
                        titleBarText = titleBarText,
                        message = message,
                        testTag = screenTestTag,
                        onBackPressed = backPressedAction
                    )
                }
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(aClass: Class<T>): T {
            return BrandListViewModel() as T
        }
    }
}
