package app.search.filter

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.deeplink.ActivityLauncher
import app.search.jobs.OpenSearchFilterAction
import backend.BackendRule
import backend.idleUntil
import com.valvilio.shopping.R
import com.valvilio.shopping.search.filter.BrandListActivity
import com.valvilio.shopping.search.result.SearchResultActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The filter dialog's brand row opens the brand list with the brands found for the keyword; the brand
 * picked there goes back into the filter, and applying it reloads the results with only its items.
 */
@RunWith(RobolectricTestRunner::class)
class BrandFilterTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun pickedBrandFiltersTheResults() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openSearchResult(host, ActivityLauncher.SearchParams(null, "tea", SearchSettings()))
        val activity = Robolectric.buildActivity(SearchResultActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        fun itemIds() = activity.viewModel.searchProductList.value?.map { it.productInfo.itemId }?.toSet()
        idleUntil { itemIds() != null }
        assertEquals(setOf("30001", "30002", "30003", "30004", "30007"), itemIds())

        // the filter button's action; the dialog counts the brands of the results, then its brand row
        OpenSearchFilterAction(activity.resultFragment!!).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("SearchFilterFragment") as SearchFilterFragment
        idleUntil { dialog.filterOptionsViewModel.brandCounts != null }
        dialog.requireView().findViewById<View>(R.id.filterSelectedBrand).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BrandListActivity::class.java.name, pick.intent.component?.className)

        // the brand list shows the brands with their counts; SunMoon picked and applied
        val brands = Robolectric.buildActivity(BrandListActivity::class.java, pick.intent).setup()
        idleUntil { compose.onAllNodes(hasText("SunMoon")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Alishan Leaf").assertExists()
        compose.onNodeWithText("SunMoon").performClick()
        compose.onNodeWithText("Apply").performClick()
        val result = shadowOf(brands.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        brands.pause().stop().destroy()

        // back in the filter: the brand is set, and Apply reloads the results with its items only
        shadowOf(activity).receiveResult(pick.intent, result.resultCode, result.resultIntent)
        assertEquals(listOf(502), dialog.filterOptionsViewModel.filterOptions?.filter?.brandIds)
        dialog.requireView().findViewById<View>(R.id.applyButton).performClick()
        idleUntil { itemIds() == setOf("30003", "30004") }
        assertEquals(setOf("30003", "30004"), itemIds())
    }
}
