package com.valvilio.shopping.productdetail

import android.text.Spanned
import android.text.style.StrikethroughSpan
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import backend.BackendRule
import backend.assertShown
import backend.idleUntil
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The product detail screen, opened from the product's link, shows the item the backend serves for it:
 * the shop's title bar, the item's name and price, the buttons to buy, and the shop tabs with their words.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun linkOpensThePageWithTheItemsNamePriceShopAndTabs() {
        MemoryKeyStore.install() // the sign-in SDK's key store: the screen asks whether a member is signed in
        val screen = openDetailFromLink(compose, "/shop/mountain-outdoor/product/sleeping-bag/")
        val activity = screen.get()
        assertEquals("30016", activity.viewModel.itemResult.value!!.itemId)

        compose.onNodeWithText("Mountain Outdoor").assertIsDisplayed()
        compose.onNodeWithText("Follow").assertIsDisplayed()
        compose.onNodeWithText("Peakline Sleeping Bag").assertIsDisplayed()
        compose.onNodeWithText("Add to cart").assertIsDisplayed()
        compose.onNodeWithText("Buy now").assertIsDisplayed()
        assertEquals("$2,680 - $2,980", activity.viewModel.displayPrice.value.toString())
        val content = (activity.supportFragmentManager.findFragmentById(R.id.product_detail_container) as ProductDetailFragment).binding
        assertEquals(App.get().getString(R.string.product_detail_shop_info), content.shopInfoExpandable.binding.titleText.text.toString())

        // the shop tabs under the product's content; the shop takes no chats, so there is no contact tab
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasTestTag("product_detail_shop_tabs_section"))
        val tabs = activity.shopTabs()!!
        assertShown(tabs.allProductsTab, "All products")
        assertShown(tabs.campaignsTab, "Campaigns")
        assertShown(tabs.shareTab, "Share")
        idleUntil { activity.viewModel.hasShopChat.value != null }
        assertFalse(tabs.chatTab.isShown)
        screen.pause().stop().destroy()
    }

    @Test
    fun listPriceShowsStruckThroughOnlyWhenAboveTheSalePrice() {
        MemoryKeyStore.install()
        // the price views in the page's content, scrolled to
        fun priceViews(screen: ActivityController<ProductDetailsActivity>) =
            (screen.get().supportFragmentManager.findFragmentById(R.id.product_detail_container) as ProductDetailFragment).binding.priceBinding
                .also { compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasTestTag("product_detail_content_section")) }

        // the poles' list price (990) is below their sale price: only the sale price shows
        val poles = openDetailFromLink(compose, "/shop/mountain-outdoor/product/trekking-poles/")
        val polesPrice = priceViews(poles)
        assertShown(polesPrice.salePriceView, "$1,190")
        assertFalse(polesPrice.listPriceView.isShown)
        poles.pause().stop().destroy()

        // the tea's list prices (1,500) are above its sale prices: the list price shows struck through
        val tea = openDetailFromLink(compose, "/shop/tea-house/product/oolong-high-mountain/")
        val teaPrice = priceViews(tea)
        assertShown(teaPrice.salePriceView, "$680 - $1,280")
        assertShown(teaPrice.listPriceView, "$1,500")
        assertEquals(1, (teaPrice.listPriceView.text as Spanned).getSpans(0, 6, StrikethroughSpan::class.java).size)
        tea.pause().stop().destroy()
    }
}
