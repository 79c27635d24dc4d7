package com.valvilio.shopping.productdetail

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import backend.BackendRule
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The product detail screen, opened the way the ranking list opens a product card, loads the item
 * the backend serves for it.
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
    fun detailShowsTheItemTheBackendServes() {
        MemoryKeyStore.install() // the sign-in SDK's key store: the screen asks whether a member is signed in
        val app = App.get()
        // as RankingFragment.openProduct builds it
        val intent = Intent(app, ProductDetailsActivity::class.java)
            .putExtra("product_basic_info", BasicProductInfo("30001", "1001", "Formosa Tea House", "oolong-high-mountain", "tea-house"))
        val screen = Robolectric.buildActivity(ProductDetailsActivity::class.java, intent).setup()
        val activity = screen.get()

        val deadline = System.currentTimeMillis() + 15_000
        while (activity.viewModel.itemResult.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val item = activity.viewModel.itemResult.value
        assertNotNull(item)
        assertEquals("High Mountain Oolong Tea 150g", item!!.name)
        compose.waitForIdle() // the screen settles once loaded
        // in stock and on sale: the catalog's prices, the buttons to buy, and the shop row's own title
        assertEquals("$680 - $1,280", activity.viewModel.displayPrice.value.toString())
        compose.onNodeWithTag("product_detail_add_to_cart_button").assertExists()
        val content = (activity.supportFragmentManager.findFragmentById(R.id.product_detail_container) as ProductDetailFragment).binding
        assertEquals(app.getString(R.string.product_detail_shop_info), content.shopInfoExpandable.binding.titleText.text.toString())
        screen.pause().stop().destroy()
    }
}
