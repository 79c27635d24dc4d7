package com.valvilio.shopping.search.advancesearch

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.deeplink.ActivityLauncher
import app.ui.UiState
import backend.BackendRule
import backend.idleUntil
import com.valvilio.shopping.common.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A search link with a compare item (pc=shop,base SKU) opens the price comparison: the compared item
 * heads the screen, and the list holds the same product from every shop that sells it, cheapest first.
 */
@RunWith(RobolectricTestRunner::class)
class PriceComparisonTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun compareLinkListsTheProductFromEveryShop() {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openUrl(page, UrlConfig.mallUrlWithScheme + "/search/?pc=gadget-lab,led-lantern")
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(AdvanceSearchActivity::class.java.name, intent.component?.className)
        assertEquals(AdvanceSearchActivity.ScreenType.PRODUCT_COMPARISON, intent.getSerializableExtra("KEY_ADVANCE_SEARCH_TYPE"))

        val controller = Robolectric.buildActivity(AdvanceSearchActivity::class.java, intent).setup()
        val viewModel = controller.get().viewModel
        idleUntil { viewModel.uiState.value is UiState.HasData<*> && viewModel.hasReachedEnd }

        // the header: Gadget Lab's lantern, looked up by its shop and base SKU
        assertEquals("30021", viewModel.headerItem.value?.itemId)
        // the list: the same lantern from Gadget Lab (650) and Mountain Outdoor (690), and nothing else
        assertEquals(listOf("30021" to "1002", "30017" to "1003"), viewModel.items.map { it.productInfo.itemId to it.productInfo.shopId })
        compose.waitForIdle()
        assertEquals(3, compose.onAllNodesWithText("LED Camping Lantern").fetchSemanticsNodes().size)

        controller.pause().stop().destroy()
        compose.waitForIdle()
    }
}
