package com.valvilio.shopping.shop

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import backend.BackendRule
import backend.idleUntil
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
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
 * The shop top's all-products button (ShopTabCallback.openShopSearch) searches inside the shop
 * (job 5.5): the results hold the shop's items the backend's search finds, and no other shop's.
 */
@RunWith(RobolectricTestRunner::class)
class ShopSearchTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun allProductsButtonListsTheShopsItems() {
        MemoryKeyStore.install()
        val intent = ShopTopActivity.ShopTopIntentFactory.createIntent(App.get(), "tea-house")
        val shopTop = Robolectric.buildActivity(ShopTopActivity::class.java, intent).setup().get()
        idleUntil { compose.onAllNodesWithTag("shop_top_all_products_tab_button").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("shop_top_all_products_tab_button").performClick()
        val search = shadowOf(shopTop).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, search.component?.className)

        val viewModel = Robolectric.buildActivity(SearchResultActivity::class.java, search).setup().get().viewModel
        idleUntil { !viewModel.searchProductList.value.isNullOrEmpty() }
        val itemIds = viewModel.searchProductList.value?.map { it.productInfo.itemId }
        assertEquals(setOf("30001", "30002", "30003", "30004", "30005", "30006", "30007"), itemIds?.toSet())
    }
}
