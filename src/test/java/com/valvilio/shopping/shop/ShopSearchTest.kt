package com.valvilio.shopping.shop

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendRule
import backend.idleUntil
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.category.CategoryListActivity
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
 * (job 5.5): the results hold the shop's items the backend's search finds, and no other shop's; a
 * category picked from its categories button narrows them to that shop category.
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

    @Test
    fun categoriesButtonSearchesThePickedShopCategory() {
        MemoryKeyStore.install()
        val intent = ShopTopActivity.ShopTopIntentFactory.createIntent(App.get(), "tea-house")
        val shopTop = Robolectric.buildActivity(ShopTopActivity::class.java, intent).setup().get()
        idleUntil { compose.onAllNodesWithTag("shop_top_category_tab_button").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("shop_top_category_tab_button").assertIsDisplayed().performClick()
        val pick = shadowOf(shopTop).nextStartedActivity
        assertEquals(CategoryListActivity::class.java.name, pick.component?.className)
        assertEquals(Category.Type.CATEGORY, pick.getSerializableExtra("category_type"))

        val picker = Robolectric.buildActivity(CategoryListActivity::class.java, pick).setup()
        idleUntil { picker.get().viewModel.categoryTree.value != null }
        compose.waitForIdle()
        compose.onNodeWithText("Gifts").assertIsDisplayed().performClick()
        compose.onNodeWithText("Select").assertIsDisplayed().performClick()
        val search = shadowOf(picker.get()).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, search.component?.className)
        picker.pause().stop().destroy()

        // the shop's gifts: the pineapple cakes (Gifts) and the two tea gift sets (Gifts > Tea Gift Sets)
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, search).setup().get()
        idleUntil { !results.viewModel.searchProductList.value.isNullOrEmpty() }
        assertEquals(setOf("30001", "30005", "30007"), results.viewModel.searchProductList.value?.map { it.productInfo.itemId }?.toSet())
        compose.waitForIdle()
        compose.onNodeWithText("Pineapple Cake Gift Box 10 pieces").assertIsDisplayed()
    }
}
