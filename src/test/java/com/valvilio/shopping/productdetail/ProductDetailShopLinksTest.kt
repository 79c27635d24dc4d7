package com.valvilio.shopping.productdetail

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import app.search3.SearchSuggestion
import backend.BackendRule
import backend.tapShown
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.campaigns.shop.ShopCampaignListActivity
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.category.CategoryListActivity
import com.valvilio.shopping.search.result.SearchResultActivity
import com.valvilio.shopping.shop.ShopTopActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From a product's detail screen the shopper opens its shop: the shop tabs under the product open the
 * shop's products, campaigns and categories, each for the shop the backend found for the product, and the
 * shop's name in the title bar above the product opens the shop's top page.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailShopLinksTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun shopTabsOpenTheProductsShop() {
        MemoryKeyStore.install()
        val screen = openOolongDetail(compose)
        val activity = screen.get()
        val started = shadowOf(activity)

        // the shop tabs row under the product's content
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasTestTag("product_detail_shop_tabs_section"))
        val tabs = activity.shopTabs()!!
        tapShown(tabs.allProductsTab, "All products")
        val products = started.nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, products.component?.className)
        assertEquals(SearchSuggestion.InShopSuggest("tea-house", null), products.getParcelableExtra<SearchSuggestion>("search_mode"))

        tapShown(tabs.campaignsTab, "Campaigns")
        val campaigns = started.nextStartedActivity
        assertEquals(ShopCampaignListActivity::class.java.name, campaigns.component?.className)
        assertEquals(listOf("tea-house", "1001", "2001"), listOf("shop_url", "shop_id", "merchant_id").map { campaigns.getStringExtra(it) })

        tapShown(tabs.categoriesTab, "Categories")
        val categories = started.nextStartedActivity
        assertEquals(CategoryListActivity::class.java.name, categories.component?.className)
        assertEquals(Category.Type.CATEGORY, categories.getSerializableExtra("category_type"))
        assertEquals(listOf("tea-house", "1001", "2001"), listOf("shop_url", "shop_id", "merchant_id").map { categories.getStringExtra(it) })

        // the shop's name in the title bar above the product opens the shop's top page
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToIndex(0)
        compose.onNodeWithText("Formosa Tea House").assertIsDisplayed().performClick()
        val shop = started.nextStartedActivity
        assertEquals(ShopTopActivity::class.java.name, shop.component?.className)
        assertEquals("tea-house", shop.getStringExtra("shop_url"))
        screen.pause().stop().destroy()
    }
}
