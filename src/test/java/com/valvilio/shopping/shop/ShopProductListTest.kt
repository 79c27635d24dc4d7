package com.valvilio.shopping.shop

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import backend.BackendRule
import backend.idleUntil
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.home.contenttile.TileSection
import com.valvilio.shopping.shop.newarrivals.ShopProductListActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shop.top.OpenShopTileListener
import shop.top.ShopTopFragment
import shop.top.ShopTopViewModel

/**
 * A shop top's new-arrivals tile (job 5.4) opens the shop's product list, which lists the shop's
 * products the backend's search finds.
 */
@RunWith(RobolectricTestRunner::class)
class ShopProductListTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun newArrivalsTileListsTheShopsProducts() {
        MemoryKeyStore.install()
        val intent = ShopTopActivity.ShopTopIntentFactory.createIntent(App.get(), "tea-house")
        val shopTop = Robolectric.buildActivity(ShopTopActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(shopTop)[ShopTopViewModel::class.java]
        idleUntil { viewModel.merchantId != null && viewModel.productListUiLiveData.value != null }

        // the tile's "see all", as the shop top screen is given it (its onSeeAllClick)
        val fragment = shopTop.supportFragmentManager.findFragmentByTag("shopTop") as ShopTopFragment
        OpenShopTileListener(fragment)(TileSection.Type.NEW_ARRIVALS, "New arrivals")
        val list = shadowOf(shopTop).nextStartedActivity
        assertEquals(ShopProductListActivity::class.java.name, list.component?.className)
        assertEquals("1001", list.getStringExtra("shop_id"))
        assertEquals("2001", list.getStringExtra("merchant_id"))

        Robolectric.buildActivity(ShopProductListActivity::class.java, list).setup()
        idleUntil { compose.onAllNodesWithText("Oolong and Black Tea Sampler").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Oolong and Black Tea Sampler").assertExists()
        compose.onNodeWithText("Pineapple Cake Gift Box 10 pieces").assertExists()
    }
}
