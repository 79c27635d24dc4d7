package app.search.filter

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.deeplink.ActivityLauncher
import app.search.jobs.OpenSearchFilterAction
import backend.BackendRule
import backend.idleUntil
import com.valvilio.shopping.R
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.category.CategoryListActivity
import com.valvilio.shopping.search.result.SearchResultActivity
import com.valvilio.shopping.search.result.SearchResultViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A price range applied in the filter dialog of a keyword search reloads the results with only the items in it; so
 * does a category picked there.
 */
@RunWith(RobolectricTestRunner::class)
class SearchFilterTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun itemIdsOf(viewModel: SearchResultViewModel): Set<String>? {
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.searchProductList.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel.searchProductList.value?.map { it.productInfo.itemId }?.toSet()
    }

    @Test
    fun priceRangeReloadsTheResultsWithinIt() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openSearchResult(host, ActivityLauncher.SearchParams(null, "tea", SearchSettings()))
        val activity = Robolectric.buildActivity(SearchResultActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(setOf("30001", "30002", "30003", "30004", "30007"), itemIdsOf(activity.viewModel))

        // the filter button's action, then the price range typed and Apply pressed
        OpenSearchFilterAction(activity.resultFragment!!).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        compose.onNodeWithTag("search_filter_price_min_input").performTextInput("400")
        compose.onNodeWithTag("search_filter_price_max_input").performTextInput("1000")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("SearchFilterFragment") as SearchFilterFragment
        val apply = dialog.requireView().findViewById<View>(R.id.applyButton)!!
        assertTrue(apply.isEnabled)
        apply.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // 30001 (up to 1280), 30004 (199) fall outside 400-1000
        assertEquals(setOf("30002", "30003", "30007"), itemIdsOf(activity.viewModel))
    }

    @Test
    fun pickedCategoryReloadsTheResultsInIt() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openSearchResult(host, ActivityLauncher.SearchParams(null, "a", SearchSettings()))
        val activity = Robolectric.buildActivity(SearchResultActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // "a" is in every catalog name
        assertTrue("30001" in itemIdsOf(activity.viewModel)!!)
        compose.waitForIdle()

        // the filter button, then the dialog's category row opens the picker
        compose.onNodeWithTag("search_results_filter_button").assertIsDisplayed().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("SearchFilterFragment") as SearchFilterFragment
        val categoryRow = dialog.requireView().findViewById<View>(R.id.filterSelectedCategory)!!
        assertTrue(categoryRow.isShown)
        categoryRow.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CategoryListActivity::class.java.name, pick.intent.component?.className)
        assertEquals(Category.Type.SEARCH, pick.intent.getSerializableExtra("category_type"))

        val picker = Robolectric.buildActivity(CategoryListActivity::class.java, pick.intent).setup()
        idleUntil { picker.get().viewModel.categoryTree.value != null }
        compose.waitForIdle()
        compose.onNodeWithText("Electronics").assertIsDisplayed().performClick()
        compose.onNodeWithText("Select").assertIsDisplayed().performClick()
        val result = shadowOf(picker.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        picker.pause().stop().destroy()

        // the category back in the dialog, then Apply
        shadowOf(activity).receiveResult(pick.intent, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Electronics", dialog.binding.filterSelectedCategory.text.toString())
        val apply = dialog.requireView().findViewById<View>(R.id.applyButton)!!
        assertTrue(apply.isShown && apply.isEnabled)
        apply.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(setOf("30008", "30009", "30010", "30011", "30012", "30013", "30014"), itemIdsOf(activity.viewModel))
    }
}
